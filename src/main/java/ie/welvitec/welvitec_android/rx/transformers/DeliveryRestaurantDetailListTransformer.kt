/*
 * Flattens each upstream list of DeliveryRestaurantDetails, converts every element with
 * toLocalModel and gathers the results back into a list of RestaurantDetails.
 */
package ie.welvitec.welvitec_android.rx.transformers

import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantDetails
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class DeliveryRestaurantDetailListTransformer : ObservableTransformer<List<DeliveryRestaurantDetails>, List<RestaurantDetails>> {

    override fun apply(upstream: Observable<List<DeliveryRestaurantDetails>>): ObservableSource<List<RestaurantDetails>> {
        // toList emits only when upstream completes, so every list received merges into one output
        // list, and an upstream with no items gives one empty list.
        return upstream
                .flatMapIterable { it }
                .map(DeliveryRestaurantDetails::toLocalModel)
                .toList()
                .toObservable()
    }
}
