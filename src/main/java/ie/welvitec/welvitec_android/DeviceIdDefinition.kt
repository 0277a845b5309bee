/*
 * Supplies a device identifier string to Koin from provideDeviceId on restModule's di, ignoring
 * injection parameters.
 */
package ie.welvitec.welvitec_android

internal class DeviceIdDefinition(private val restModule : DIRestModuleClosure) : Function1<org.koin.core.parameter.ParameterList, kotlin.String> {

    override fun invoke(it : org.koin.core.parameter.ParameterList) : kotlin.String { return this.restModule. di.provideDeviceId(); }

}
