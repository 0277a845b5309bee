package ie.welvitec.welvitec_android

import ie.welvitec.welvitec_android.service.db.greendao.RestaurantDBService

import org.koin.core.parameter.ParameterList

internal class DIDatabaseModuleClosure1x1(private val databaseModule: DIDatabaseModuleClosure): Function1<ParameterList, RestaurantDBService> {
    override fun invoke(it: ParameterList): RestaurantDBService = databaseModule.di.provideRestaurantDBService()

}
