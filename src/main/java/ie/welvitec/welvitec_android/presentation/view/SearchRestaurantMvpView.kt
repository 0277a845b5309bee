/*
 * Screen contract for restaurant search and reorder.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.dao.model.Restaurant

interface SearchRestaurantMvpView : BaseMvpVeiw {
    /**
     * The latest result list is kept for views that attach later, and each new list replaces the
     * earlier one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onSearchRestaurantsSuccess(restaurants: List<Restaurant>)

    /**
     * The price, fee and tip values reach only the views attached at the time of the call.
     */
    @StateStrategyType(SkipStrategy::class)
    fun onReorder(minimumPrice: Double, deliveryFee: Double, currency: String, tipAmount: Double)
}
