/*
 * Fills a Koin module definition with seven bean definitions for the database layer, one per type:
 * five greendao database services, AppDatabase and RestaurantDao. Koin calls invoke with the
 * module being built. Each entry is a lazy singleton, so its definition runs on the first request
 * for that type and the same instance is returned after that. Six entries hand creation to
 * definition classes built with this closure. The DAO entry instead uses an inline lambda that
 * resolves AppDatabase from the module's registry.
 */
package ie.welvitec.welvitec_android

import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

// Registers the database services, the app database and the restaurant DAO as singletons.
internal class DIDatabaseModuleClosure(val di : ie.welvitec.welvitec_android.DI) : Function1<org.koin.dsl.context.ModuleDefinition, Unit> {

    /**
     * Only appends to module.definitions and creates nothing here, because isEager is false on
     * every entry. Since allowOverride is also false on each, Koin does not let another definition
     * of the same type replace one of these.
     */
    override fun invoke(module : org.koin.dsl.context.ModuleDefinition) { 
        module.definitions.add(BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService>("", ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = ie.welvitec.welvitec_android.RestaurantDBServiceDefinition(this)))
        module.definitions.add(BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService>("", ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = ie.welvitec.welvitec_android.RestaurantDetailsDBServiceDefinition(this)))
        module.definitions.add(BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.MenuDBService>("", ie.welvitec.welvitec_android.service.db.greendao.MenuDBService::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = ie.welvitec.welvitec_android.MenuDBServiceDefinition(this)))
        module.definitions.add(BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService>("", ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = ie.welvitec.welvitec_android.FavoritesDBServiceDefinition(this)))
        module.definitions.add(BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService>("", ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = ie.welvitec.welvitec_android.CuisineTypeDBServiceDefinition(this)))
        // The database gets its own singleton entry so that the DAO below can resolve it by class
        // instead of building a second database.
        module.definitions.add(BeanDefinition<ie.welvitec.welvitec_android.model.data_base.AppDatabase>("", ie.welvitec.welvitec_android.model.data_base.AppDatabase::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = ie.welvitec.welvitec_android.RoomDatabaseDefinition(this)))
        // The lambda looks up AppDatabase only when the DAO is first requested, so that lookup may
        // create the database through its definition first; the result is passed to
        // provideRestaurantsDao on di.
        module.definitions.add(BeanDefinition<ie.welvitec.welvitec_android.model.data_base.RestaurantDao>("", ie.welvitec.welvitec_android.model.data_base.RestaurantDao::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = { di.provideRestaurantsDao(module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", ie.welvitec.welvitec_android.model.data_base.AppDatabase::class, org.koin.core.parameter.emptyParameterDefinition())) as ie.welvitec.welvitec_android.model.data_base.AppDatabase) }))
    }

}
