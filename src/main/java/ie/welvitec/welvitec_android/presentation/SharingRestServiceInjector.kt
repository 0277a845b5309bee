/*
 * Resolves a SharingRestServiceRx from the Koin container on demand. The constructor keeps the
 * component, qualifier name and parameter supplier, and each invoke call reaches the container
 * through the component and asks its instance registry for the service, so presenters can wrap it
 * in a lazy delegate.
 */
package ie.welvitec.welvitec_android.presentation

import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.standalone.KoinComponent
import org.koin.standalone.getKoin

/**
 * Arity 0 matches Function0, so this object can be used wherever a no-argument supplier is
 * expected.
 */
class SharingRestServiceInjector(receiver: KoinComponent, name: String, parameters: Function0<ParameterList>) : Lambda<SharingRestServiceRx>(0), Function0<SharingRestServiceRx> {
    val receiver: KoinComponent
    val name: String
    val parameters: Function0<ParameterList>

    operator override fun invoke(): SharingRestServiceRx {
        val koin = receiver.getKoin()
        return koin.instanceRegistry.resolve<SharingRestServiceRx>(InstanceRequest(name, SharingRestServiceRx::class, parameters))
    }

    init {
        this.receiver = receiver
        this.name = name
        this.parameters = parameters
    }
}
