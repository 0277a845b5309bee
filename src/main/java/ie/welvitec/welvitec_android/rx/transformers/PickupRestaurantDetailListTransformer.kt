/*
 * Turns upstream lists of PickupRestaurantDetails into one list of RestaurantDetails, converting
 * each element with toLocalModel.
 */
package ie.welvitec.welvitec_android.rx.transformers

import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.model.net.restaurant.PickupRestaurantDetails
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class PickupRestaurantDetailListTransformer : ObservableTransformer<List<PickupRestaurantDetails>, List<RestaurantDetails>> {

    override fun apply(upstream: Observable<List<PickupRestaurantDetails>>): ObservableSource<List<RestaurantDetails>> {
        // toList never emits unless upstream completes, and an error from upstream or from
        // toLocalModel ends the stream with no list.
        return upstream
                .flatMapIterable { it }
                .map(PickupRestaurantDetails::toLocalModel)
                .toList()
                .toObservable()
    }
}
