/*
 * Wraps the database-module closure as a definition function that yields the menu database
 * service.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService

import org.koin.core.parameter.ParameterList

internal class MenuDBServiceDefinition(private val databaseModule: DIDatabaseModuleClosure): Function1<ParameterList, MenuDBService> {
    /**
     * Ignores the parameter list and calls provideMenuDbService on the closure's DI.
     */
    override fun invoke(it: ParameterList): MenuDBService = databaseModule.di.provideMenuDbService()

}
