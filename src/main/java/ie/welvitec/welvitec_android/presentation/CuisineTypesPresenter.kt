/*
 * Fetches cuisine types from the REST service, converts each to the local model, replaces the
 * stored set in the database and hands the list to the view. getCuisineTypes serves the stored
 * rows when there are any and only goes to the network when the store is empty. A failed fetch
 * schedules another full fetch 3 seconds later.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState
import ie.welvitec.welvitec_android.dao.model.CuisineType
import ie.welvitec.welvitec_android.presentation.view.CuisineTypesMvpView
import ie.welvitec.welvitec_android.service.db.greendao.CuisineTypeDBService
import ie.welvitec.welvitec_android.service.rest.RestaurantRestServiceRx
import org.koin.standalone.inject
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

@InjectViewState
class CuisineTypesPresenter : BasePresenter<CuisineTypesMvpView>() {

    companion object {
        const val TAG = "cuisine_types_presenter"
    }

    private val restaurantRestService: RestaurantRestServiceRx by inject()
    private val cuisineTypeDBService: CuisineTypeDBService by inject()

    fun loadCuisineTypes() {
        // Collecting into one list means the database is wiped and refilled once per fetch, and
        // the view receives the whole list in a single onNext.
        rxExecutor.execute(
            restaurantRestService.getCuisineTypes()
                .flatMapIterable { it.data }
                .map { it.toLocalModel() }
                .toList().toObservable()
                .map {
                    // Deleting before saving keeps types that are missing from the latest response
                    // out of the store.
                    cuisineTypeDBService.deleteAll()
                    cuisineTypeDBService.saveAll(it)
                    it
                },
            onNext = { cuisineTypes: List<CuisineType> -> viewState.onLoadCuisineTypes(cuisineTypes) },
            onError = {
                // retry after a short delay
                rxExecutor.execute(Observable.timer(3000, TimeUnit.MILLISECONDS)) {
                    loadCuisineTypes()
                }
            }

        )
    }


    fun getCuisineTypes() {
        val cuisineTypes = cuisineTypeDBService.readAll()
        // Both a null and an empty result count as no cached data and trigger a network load.
        if (cuisineTypes != null && cuisineTypes.isNotEmpty()) {
            viewState.onLoadCuisineTypes(cuisineTypes)
        } else {
            loadCuisineTypes()
        }
    }
}
