/*
 * Chooses the screen for a selected restaurant. Only a restaurant flagged with concession stores
 * that has both a menu id and a version triggers a menu download, and the stores in that menu then
 * pick the store list or the menu. Any error other than unauthorized also opens the menu.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.dao.model.ConcessionStore
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.presentation.view.ConcessionStoreMvpView
import ie.welvitec.welvitec_android.service.rest.RestaurantRestServiceRx

import io.reactivex.Observable

import org.koin.standalone.inject

/**
 * Opens a restaurant: the list of its concession stores when its menu has some, else its menu
 */
@InjectViewState
class ConcessionStorePresenter : BasePresenter<ConcessionStoreMvpView>() {

    private val restaurantRestService: RestaurantRestServiceRx by inject()

    fun onSelectRestaurant(restaurant: Restaurant) {
        // A null hasConcessionStore counts as false.
        if (restaurant.hasConcessionStore != true || restaurant.menuId == null || restaurant.versionGuid == null) {
            viewState.openRestaurantMenu(restaurant)
            return
        }
        // Missing data or missing stores become an empty list, which opens the menu.
        rxExecutor.execute(
            method = restaurantRestService.getMenu(restaurant.menuId, restaurant.versionGuid)
                .flatMap { response ->
                    Observable.just(response.data?.toLocalModel()?.concessionStores ?: emptyList<ConcessionStore>())
                },
            onNext = { stores: List<ConcessionStore> ->
                if (stores.isEmpty()) {
                    viewState.openRestaurantMenu(restaurant)
                } else {
                    viewState.openConcessionStoreList(restaurant, ArrayList(stores))
                }
            },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    // Reached for any error except unauthorized; an unauthorized error opens no
                    // screen here.
                    viewState.openRestaurantMenu(restaurant)
                }
            })
    }
}
