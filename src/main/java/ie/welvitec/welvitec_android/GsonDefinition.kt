/*
 * Supplies Gson to Koin from provideGson on restModule's di, ignoring any injection parameters.
 */
package ie.welvitec.welvitec_android

internal class GsonDefinition(private val restModule : DIRestModuleClosure) : Function1<org.koin.core.parameter.ParameterList, com.google.gson.Gson> {

    override fun invoke(it : org.koin.core.parameter.ParameterList) : com.google.gson.Gson { return this.restModule. di.provideGson(); }

}
