/*
 * Maps lists of PickupRestaurantSummary to lists of Restaurant, element by element, through
 * toLocalModel.
 */
package ie.welvitec.welvitec_android.rx.transformers

import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.model.net.restaurant.PickupRestaurantSummary
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class PickupRestaurantSummaryListTransformer : ObservableTransformer<List<PickupRestaurantSummary>, List<Restaurant>> {

    override fun apply(upstream: Observable<List<PickupRestaurantSummary>>): ObservableSource<List<Restaurant>> {
        // Element order is kept, and all upstream emissions are joined into a single list that is
        // emitted when upstream completes.
        return upstream
                .flatMapIterable { it }
                .map(PickupRestaurantSummary::toLocalModel)
                .toList()
                .toObservable()
    }
}
