/*
 * Wraps the database-module closure as a definition function that yields the restaurant details
 * database service.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService

import org.koin.core.parameter.ParameterList

internal class RestaurantDetailsDBServiceDefinition(private val databaseModule: DIDatabaseModuleClosure): Function1<ParameterList, RestaurantDetailsDBService> {
    /**
     * Ignores the parameter list and asks the DI instance behind the closure for the service.
     */
    override fun invoke(it: ParameterList): RestaurantDetailsDBService = databaseModule.di.provideRestaurantDetailsDBService()

}
