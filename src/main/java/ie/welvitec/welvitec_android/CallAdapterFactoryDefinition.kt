/*
 * Supplies the Retrofit call adapter factory to Koin from provideCallAdapterFactory on
 * restModule's di, ignoring injection parameters.
 */
package ie.welvitec.welvitec_android

internal class CallAdapterFactoryDefinition(private val restModule : DIRestModuleClosure) : Function1<org.koin.core.parameter.ParameterList, retrofit2.CallAdapter.Factory> {

    override fun invoke(it : org.koin.core.parameter.ParameterList) : retrofit2.CallAdapter.Factory { return this.restModule. di.provideCallAdapterFactory(); }

}
