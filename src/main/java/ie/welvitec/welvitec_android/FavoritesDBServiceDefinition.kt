/*
 * Wraps the database-module closure as a definition function that yields the favorites database
 * service.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService

import org.koin.core.parameter.ParameterList

internal class FavoritesDBServiceDefinition(private val databaseModule: DIDatabaseModuleClosure): Function1<ParameterList, FavoritesDBService> {
    /**
     * Ignores the parameter list and asks the DI instance behind the closure.
     */
    override fun invoke(it: ParameterList): FavoritesDBService = databaseModule.di.provideFavoritesDBService()

}
