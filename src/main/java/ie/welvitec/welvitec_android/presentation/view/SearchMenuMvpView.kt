package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ie.welvitec.welvitec_android.dao.model.ConcessionStore
import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.dao.model.SectionItem
import ie.welvitec.welvitec_android.misc.RestaurantInfo

interface SearchMenuMvpView : BaseMvpVeiw {

    //when menu is loaded
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onSearchMenuSuccess(menu: Menu,restaurantInfo: RestaurantInfo)

    //when menu is loading failed
    @StateStrategyType(SkipStrategy::class)
    fun onSearchMenuFailed(throwable: Throwable)

    //show that user must select item or one of Iteam option
    @StateStrategyType(SkipStrategy::class)
    fun showSelectItemError()

    //show that user is outside the delivery zone
    @StateStrategyType(SkipStrategy::class)
    fun showUserOutsideDeliveryZoneError()

    //show that restaurant is closed
    @StateStrategyType(SkipStrategy::class)
    fun showRestaurantClosedError()

    //show that we want to clear current cart and add other item
    @StateStrategyType(SkipStrategy::class)
    fun showBasketHaveOtherRestaurantError(sectionItem: SectionItem)

    //When a simple dish item is added
    @StateStrategyType(SkipStrategy::class)
    fun onSimpleDishAdded(sectionItemId: Long)

    //When a dish is removed
    @StateStrategyType(SkipStrategy::class)
    fun onDishRemoved(sectionItemId: Long)
    /**
     * Opens the components screen for a dish that has components
     */
    @StateStrategyType(SkipStrategy::class)
    fun openDishComponentsScreen(sectionItem: SectionItem, restaurant: Restaurant)

    @StateStrategyType(SkipStrategy::class)
    fun openConcessionStores(concessionStores: List<ConcessionStore>)
}
