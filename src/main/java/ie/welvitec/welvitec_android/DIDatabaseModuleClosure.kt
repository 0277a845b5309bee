package ie.welvitec.welvitec_android

import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

// Registers the database services, the app database and the restaurant DAO as singletons.
internal class DIDatabaseModuleClosure(val di : ie.welvitec.welvitec_android.DI) : Function1<org.koin.dsl.context.ModuleDefinition, Unit> {

    override fun invoke(module : org.koin.dsl.context.ModuleDefinition) { 
        val function: Function1<org.koin.core.parameter.ParameterList, ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService> = ie.welvitec.welvitec_android.DIDatabaseModuleClosure1x1(this)
        val kind: Kind = org.koin.dsl.definition.Kind.Single
        val definition: BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService> = org.koin.dsl.definition.BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService>("", ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService::class, kind = kind, isEager = false, allowOverride = false, definition = function)
        module.definitions.add(definition)
        val function_1: Function1<org.koin.core.parameter.ParameterList, ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService> = ie.welvitec.welvitec_android.DIDatabaseModuleClosure1x2(this)
        val kind_1: Kind = org.koin.dsl.definition.Kind.Single
        val definition_1: BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService> = org.koin.dsl.definition.BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService>("", ie.welvitec.welvitec_android.service.db.greendao.RestaurantDetailsDBService::class, kind = kind_1, isEager = false, allowOverride = false, definition = function_1)
        module.definitions.add(definition_1)
        val function_2: Function1<org.koin.core.parameter.ParameterList, ie.welvitec.welvitec_android.service.db.greendao.MenuDBService> = ie.welvitec.welvitec_android.DIDatabaseModuleClosure1x3(this)
        val kind_2: Kind = org.koin.dsl.definition.Kind.Single
        val definition_2: BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.MenuDBService> = org.koin.dsl.definition.BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.MenuDBService>("", ie.welvitec.welvitec_android.service.db.greendao.MenuDBService::class, kind = kind_2, isEager = false, allowOverride = false, definition = function_2)
        module.definitions.add(definition_2)
        val function_3: Function1<org.koin.core.parameter.ParameterList, ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService> = ie.welvitec.welvitec_android.DIDatabaseModuleClosure1x4(this)
        val kind_3: Kind = org.koin.dsl.definition.Kind.Single
        val definition_3: BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService> = org.koin.dsl.definition.BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService>("", ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService::class, kind = kind_3, isEager = false, allowOverride = false, definition = function_3)
        module.definitions.add(definition_3)
        val function_4: Function1<org.koin.core.parameter.ParameterList, ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService> = ie.welvitec.welvitec_android.DIDatabaseModuleClosure1x5(this)
        val kind_4: Kind = org.koin.dsl.definition.Kind.Single
        val definition_4: BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService> = org.koin.dsl.definition.BeanDefinition<ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService>("", ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService::class, kind = kind_4, isEager = false, allowOverride = false, definition = function_4)
        module.definitions.add(definition_4)
        val function_5: Function1<org.koin.core.parameter.ParameterList, ie.welvitec.welvitec_android.model.data_base.AppDatabase> = ie.welvitec.welvitec_android.DIDatabaseModuleClosure1x6(this)
        val kind_5: Kind = org.koin.dsl.definition.Kind.Single
        val definition_5: BeanDefinition<ie.welvitec.welvitec_android.model.data_base.AppDatabase> = org.koin.dsl.definition.BeanDefinition<ie.welvitec.welvitec_android.model.data_base.AppDatabase>("", ie.welvitec.welvitec_android.model.data_base.AppDatabase::class, kind = kind_5, isEager = false, allowOverride = false, definition = function_5)
        module.definitions.add(definition_5)
        val function_6: Function1<org.koin.core.parameter.ParameterList, ie.welvitec.welvitec_android.model.data_base.RestaurantDao> = { di.provideRestaurantsDao(module. koinContext.instanceRegistry.resolve(org.koin.core.instance.InstanceRequest("", ie.welvitec.welvitec_android.model.data_base.AppDatabase::class, org.koin.core.parameter.emptyParameterDefinition())) as ie.welvitec.welvitec_android.model.data_base.AppDatabase) }
        val kind_6: Kind = org.koin.dsl.definition.Kind.Single
        val definition_6: BeanDefinition<ie.welvitec.welvitec_android.model.data_base.RestaurantDao> = org.koin.dsl.definition.BeanDefinition<ie.welvitec.welvitec_android.model.data_base.RestaurantDao>("", ie.welvitec.welvitec_android.model.data_base.RestaurantDao::class, kind = kind_6, isEager = false, allowOverride = false, definition = function_6)
        module.definitions.add(definition_6)
    }

}
