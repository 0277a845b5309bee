/*
 * Builds the order REST service for Koin from the Retrofit instance resolved by class from the
 * module's registry, via createOrderRestService on restModule's di.
 */
package ie.welvitec.welvitec_android

internal class OrderRestServiceDefinition(private val restModule : DIRestModuleClosure, private val module: org.koin.dsl.context.ModuleDefinition) : Function1<org.koin.core.parameter.ParameterList,  ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx> {

    /**
     * Injection parameters are unused.
     */
    override fun invoke(it : org.koin.core.parameter.ParameterList) :  ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx { return this.restModule. di.createOrderRestService(module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", retrofit2.Retrofit::class, org.koin.core.parameter.emptyParameterDefinition())) as retrofit2.Retrofit); }

}
