/*
 * Wraps a Koin lookup of Gson as a no-argument function. It keeps a component, a definition name
 * and a parameter supplier, and asks Koin's instance registry for Gson only when invoked.
 */
package ie.welvitec.welvitec_android.presentation

import com.google.gson.Gson

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.standalone.KoinComponent
import org.koin.standalone.getKoin

/**
 * The 0 given to Lambda is the arity and matches Function0.
 */
class GsonInjector(receiver: KoinComponent, name: String, parameters: Function0<ParameterList>) : Lambda<Gson>(0), Function0<Gson> {
    val receiver: KoinComponent
    val name: String
    val parameters: Function0<ParameterList>

    operator override fun invoke(): Gson {
        // Koin is fetched from the receiver on every call instead of being stored at construction.
        val koin = receiver.getKoin()
        return koin.instanceRegistry.resolve<Gson>(InstanceRequest(name, Gson::class, parameters))
    }

    init {
        this.receiver = receiver
        this.name = name
        this.parameters = parameters
    }
}
