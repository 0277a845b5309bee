/*
 * Declares navigation callbacks for the concession store step. Both use SkipStrategy, so a
 * navigation request made while no view is attached is dropped rather than replayed.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.dao.model.ConcessionStore
import ie.welvitec.welvitec_android.dao.model.Restaurant

interface ConcessionStoreMvpView : BaseMvpVeiw {
    @StateStrategyType(SkipStrategy::class)
    fun openConcessionStoreList(restaurant: Restaurant, concessionStores:ArrayList<ConcessionStore>)

    @StateStrategyType(SkipStrategy::class)
    fun openRestaurantMenu(restaurant: Restaurant)
}
