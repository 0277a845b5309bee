/*
 * Wraps the database-module closure as a definition function that builds the Room database through
 * DI.
 */
package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.model.data_base.AppDatabase

import org.koin.core.parameter.ParameterList

internal class RoomDatabaseDefinition(private val databaseModule: DIDatabaseModuleClosure): Function1<ParameterList, AppDatabase> {
    /**
     * Passes DI's own stored context, so the parameter list is ignored.
     */
    override fun invoke(it: ParameterList): AppDatabase = databaseModule.di.provideRoomDatabase(databaseModule.di.context)
}
