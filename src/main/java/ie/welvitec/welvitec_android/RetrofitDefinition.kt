/*
 * Supplies Retrofit to Koin. It resolves three dependencies by class from the module's registry: a
 * converter factory, a call adapter factory and an OkHttp client. It passes them in that order to
 * provideRetrofit on restModule's di.
 */
package ie.welvitec.welvitec_android

internal class RetrofitDefinition(private val restModule : DIRestModuleClosure, private val module: org.koin.dsl.context.ModuleDefinition) : Function1<org.koin.core.parameter.ParameterList, retrofit2.Retrofit> {

    /**
     * Resolving any of the three may first create it, and through its own definition the types it
     * needs.
     */
    override fun invoke(it : org.koin.core.parameter.ParameterList) : retrofit2.Retrofit { return this.restModule. di.provideRetrofit(module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", retrofit2.Converter.Factory::class, org.koin.core.parameter.emptyParameterDefinition())) as retrofit2.Converter.Factory, module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", retrofit2.CallAdapter.Factory::class, org.koin.core.parameter.emptyParameterDefinition())) as retrofit2.CallAdapter.Factory, module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", okhttp3.OkHttpClient::class, org.koin.core.parameter.emptyParameterDefinition())) as okhttp3.OkHttpClient); }

}
