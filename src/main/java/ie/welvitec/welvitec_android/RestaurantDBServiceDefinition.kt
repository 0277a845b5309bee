/*
 * Wraps the database-module closure as a definition function that yields the restaurant database
 * service.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService

import org.koin.core.parameter.ParameterList

internal class RestaurantDBServiceDefinition(private val databaseModule: DIDatabaseModuleClosure): Function1<ParameterList, RestaurantDBService> {
    /**
     * Ignores the parameter list and asks the DI instance behind the closure.
     */
    override fun invoke(it: ParameterList): RestaurantDBService = databaseModule.di.provideRestaurantDBService()

}
