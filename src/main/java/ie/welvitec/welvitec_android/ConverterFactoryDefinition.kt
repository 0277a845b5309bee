/*
 * Supplies the Retrofit converter factory to Koin by resolving Gson by class from the module's
 * registry and handing it to provideConverterFactory on restModule's di.
 */
package ie.welvitec.welvitec_android

internal class ConverterFactoryDefinition(private val restModule : DIRestModuleClosure, private val module: org.koin.dsl.context.ModuleDefinition) : Function1<org.koin.core.parameter.ParameterList, retrofit2.Converter.Factory> {

    /**
     * Parameters passed at injection are ignored.
     */
    override fun invoke(it : org.koin.core.parameter.ParameterList) : retrofit2.Converter.Factory { return this.restModule. di.provideConverterFactory(module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", com.google.gson.Gson::class, org.koin.core.parameter.emptyParameterDefinition())) as com.google.gson.Gson); }

}
