/*
 * Supplies the Google Places API client to Koin: it resolves the Retrofit instance by class from
 * the module's registry and passes it to provideGooglePlacesApi on restModule's di.
 */
package ie.welvitec.welvitec_android

internal class GooglePlacesApiDefinition(private val restModule : DIRestModuleClosure, private val module: org.koin.dsl.context.ModuleDefinition) : Function1<org.koin.core.parameter.ParameterList,  ie.welvitec.welvitec_android.service.rest.GooglePlacesApi> {

    override fun invoke(it : org.koin.core.parameter.ParameterList) :  ie.welvitec.welvitec_android.service.rest.GooglePlacesApi { return this.restModule. di.provideGooglePlacesApi(module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", retrofit2.Retrofit::class, org.koin.core.parameter.emptyParameterDefinition())) as retrofit2.Retrofit); }

}
