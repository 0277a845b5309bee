/*
 * Supplies an okhttp3.Interceptor to Koin from provideRequestInterceptor on restModule's di,
 * ignoring injection parameters.
 */
package ie.welvitec.welvitec_android

internal class RequestInterceptorDefinition(private val restModule : DIRestModuleClosure) : Function1<org.koin.core.parameter.ParameterList, okhttp3.Interceptor> {

    override fun invoke(it : org.koin.core.parameter.ParameterList) : okhttp3.Interceptor { return this.restModule. di.provideRequestInterceptor(); }

}
