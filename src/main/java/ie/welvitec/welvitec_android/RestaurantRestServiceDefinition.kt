/*
 * Builds the restaurant REST service for Koin, passing the Retrofit instance resolved by class
 * from the module's registry to createRestaurantRestService on restModule's di.
 */
package ie.welvitec.welvitec_android

internal class RestaurantRestServiceDefinition(private val restModule : DIRestModuleClosure, private val module: org.koin.dsl.context.ModuleDefinition) : Function1<org.koin.core.parameter.ParameterList,  ie.welvitec.welvitec_android.service.rest.RestaurantRestServiceRx> {

    /**
     * The parameter list is not read, so any parameters given at injection are dropped.
     */
    override fun invoke(it : org.koin.core.parameter.ParameterList) :  ie.welvitec.welvitec_android.service.rest.RestaurantRestServiceRx { return this.restModule. di.createRestaurantRestService(module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", retrofit2.Retrofit::class, org.koin.core.parameter.emptyParameterDefinition())) as retrofit2.Retrofit); }

}
