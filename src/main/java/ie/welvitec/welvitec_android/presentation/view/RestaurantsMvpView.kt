/*
 * Screen contract for listing restaurants and showing one restaurant's menu. Both results are
 * marked SkipStrategy, so views attached after a call never see it.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.Restaurant

interface RestaurantsMvpView : BaseMvpVeiw {
    @StateStrategyType(SkipStrategy::class)
    fun onLoadRestaurantsSuccess(restaurants: List<Restaurant>)

    @StateStrategyType(SkipStrategy::class)
    fun onLoadMenuSuccess(menu: Menu)
}
