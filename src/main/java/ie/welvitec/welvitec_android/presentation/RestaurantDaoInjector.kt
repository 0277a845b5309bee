/*
 * Wraps a Koin lookup of RestaurantDao as a no-argument function. It keeps a component, a
 * definition name and a parameter supplier, and resolves the DAO from Koin's instance registry
 * only when invoked.
 */
package ie.welvitec.welvitec_android.presentation

import ie.welvitec.welvitec_android.model.data_base.RestaurantDao

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.standalone.KoinComponent
import org.koin.standalone.getKoin

class RestaurantDaoInjector(receiver: KoinComponent, name: String, parameters: Function0<ParameterList>) : Lambda<RestaurantDao>(0), Function0<RestaurantDao> {
    val receiver: KoinComponent
    val name: String
    val parameters: Function0<ParameterList>

    operator override fun invoke(): RestaurantDao {
        // Koin is fetched from the receiver on every call instead of being stored at construction.
        val koin = receiver.getKoin()
        // The request carries both the name and the RestaurantDao class, with the parameter
        // supplier passed as is.
        return koin.instanceRegistry.resolve<RestaurantDao>(InstanceRequest(name, RestaurantDao::class, parameters))
    }

    init {
        this.receiver = receiver
        this.name = name
        this.parameters = parameters
    }
}
