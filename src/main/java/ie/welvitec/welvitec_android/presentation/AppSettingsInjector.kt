/*
 * Resolves AppSettings from the Koin container on demand. The constructor keeps the component,
 * qualifier name and parameter supplier, and invoke uses them to look the settings up in the
 * container's instance registry.
 */
package ie.welvitec.welvitec_android.presentation

import ie.welvitec.welvitec_android.model.AppSettings

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.standalone.KoinComponent
import org.koin.standalone.getKoin

class AppSettingsInjector(receiver: KoinComponent, name: String, parameters: Function0<ParameterList>) : Lambda<AppSettings>(0), Function0<AppSettings> {
    val receiver: KoinComponent
    val name: String
    val parameters: Function0<ParameterList>

    /**
     * Each call does a fresh registry lookup; whether the same AppSettings object comes back
     * depends on how it is declared in the Koin module.
     */
    operator override fun invoke(): AppSettings {
        val koin = receiver.getKoin()
        return koin.instanceRegistry.resolve<AppSettings>(InstanceRequest(name, AppSettings::class, parameters))
    }

    init {
        this.receiver = receiver
        this.name = name
        this.parameters = parameters
    }
}
