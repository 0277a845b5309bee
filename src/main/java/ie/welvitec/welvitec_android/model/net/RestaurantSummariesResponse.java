/*
 * Pairs a list of local ids with a list of restaurant ids, storing and returning both lists
 * exactly as given. The protected fields let subclasses read or replace them directly.
 */
package ie.welvitec.welvitec_android.model.net;

import java.util.List;

public class RestaurantSummariesResponse {

    protected List<Long> mLocalIds;
    protected List<Long> mRestaurantIds;

    public RestaurantSummariesResponse(List<Long> localIds, List<Long> restaurantIds) {
        mLocalIds = localIds;
        mRestaurantIds = restaurantIds;
    }

    public List<Long> getLocalIds() {
        return mLocalIds;
    }

    public  List<Long> getRestaurantIds(){
        return mRestaurantIds;
    }
}
