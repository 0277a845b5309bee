/*
 * Converts lists of DeliveryRestaurantSummary into lists of Restaurant by mapping each element
 * through toLocalModel.
 */
package ie.welvitec.welvitec_android.rx.transformers

import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantSummary
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class DeliveryRestaurantSummaryListTransformer : ObservableTransformer<List<DeliveryRestaurantSummary>, List<Restaurant>> {

    override fun apply(upstream: Observable<List<DeliveryRestaurantSummary>>): ObservableSource<List<Restaurant>> {
        // The result appears once, when upstream completes: two emitted lists of 2 and 3 items
        // give one list of 5.
        return upstream
                .flatMapIterable { it }
                .map(DeliveryRestaurantSummary::toLocalModel)
                .toList()
                .toObservable()
    }
}
