/*
 * Supplies the OkHttp client to Koin: an okhttp3.Interceptor is resolved by class from the
 * module's registry and passed to provideOkHttpClient on restModule's di.
 */
package ie.welvitec.welvitec_android

internal class OkHttpClientDefinition(private val restModule : DIRestModuleClosure, private val module: org.koin.dsl.context.ModuleDefinition) : Function1<org.koin.core.parameter.ParameterList, okhttp3.OkHttpClient> {

    override fun invoke(it : org.koin.core.parameter.ParameterList) : okhttp3.OkHttpClient { return this.restModule. di.provideOkHttpClient(module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", okhttp3.Interceptor::class, org.koin.core.parameter.emptyParameterDefinition())) as okhttp3.Interceptor); }

}
