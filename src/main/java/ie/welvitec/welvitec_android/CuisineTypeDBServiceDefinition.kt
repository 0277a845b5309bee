/*
 * Wraps the database-module closure as a definition function that yields the cuisine type database
 * service.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService

import org.koin.core.parameter.ParameterList

internal class CuisineTypeDBServiceDefinition(private val databaseModule: DIDatabaseModuleClosure): Function1<ParameterList, CuisineTypeDBService> {
    /**
     * Ignores the parameter list and asks the DI instance behind the closure.
     */
    override fun invoke(it: ParameterList): CuisineTypeDBService = databaseModule.di.provideCuisineTypeDBService()

}
