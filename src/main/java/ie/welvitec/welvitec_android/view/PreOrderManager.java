/*
 * Keeps the list of time slots and answers questions about it using the Basket singleton, which
 * supplies the current restaurant and the stored pre-order key. setDeliverySlots refills the list
 * in place and posts true to a LiveData so observers can reload, and the query methods read that
 * same list. The title and prefix string resources depend on whether the basket's restaurant is a
 * pickup type. Restaurant details come from a DAO query on every call and are not cached.
 */
package ie.welvitec.welvitec_android.view;

import androidx.lifecycle.MutableLiveData;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.data_base.DaoProvider;
import ie.welvitec.welvitec_android.view.pre_order_view_slots.DeliverySlot;

import java.util.ArrayList;
import java.util.List;

public class PreOrderManager {
    /**
     * Every call to getDeliverySlots returns this same list object, so references that callers
     * hold reflect later refills.
     */
    private List<DeliverySlot> deliverySlots = new ArrayList<>();
    private MutableLiveData<Boolean> slotsChanged = new MutableLiveData<>();

    public MutableLiveData<Boolean> observeSlotsDataChanged() {
        return slotsChanged;
    }

    private boolean restaurantDoesNotExist() {
        return Basket.getInstance().getRestaurant() == null;
    }

    /**
     * Returns false when no key is stored or when the key matches none of the current slots.
     */
    public boolean isSelectedPreOrderTimeFull() {
        String preOrderKey = Basket.getInstance().getPreorderKey();

        if (preOrderKey != null) {
            for (DeliverySlot deliverySlot : getDeliverySlots()) {
                if (preOrderKey.equals(deliverySlot.getKey())) {
                    return deliverySlot.isFull();
                }
            }
        }

        return false;
    }

    /**
     * Returns null when the basket has no restaurant. Otherwise it prefers the slot matching the
     * stored key, and without a key it takes the first slot that isn't full; when either search
     * fails it falls back to index 0, so the slot list must not be empty.
     */
    public DeliverySlot getInitialPreOrderTime() {
        String preOrderKey = Basket.getInstance().getPreorderKey();

        List<DeliverySlot> deliverySlots = getDeliverySlots();

        int position = 0;

        if (restaurantDoesNotExist()) {
            return null;
        }

        if (preOrderKey != null) {
            position = getPositionOfStoredPreOrderKey(preOrderKey, deliverySlots, position);
        } else {
            // getting index of the earliest slot available
            position = getTheEarliestSlotAvailable(deliverySlots, position);
        }

        return deliverySlots.get(position);
    }

    /**
     * The position passed in is the default result when every slot is full: full flags [true,
     * false, true] give 1, while [true, true] give the passed 0.
     */
    private int getTheEarliestSlotAvailable(List<DeliverySlot> deliverySlots, int position) {
        for (int i = 0; i <= deliverySlots.size() - 1; i++) {
            if (!deliverySlots.get(i).isFull()) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * A key that matches no slot leaves the passed default position unchanged.
     */
    private int getPositionOfStoredPreOrderKey(String preOrderKey, List<DeliverySlot> deliverySlots, int position) {
        for (int i = 0; i <= deliverySlots.size() - 1; i++) {
            if (preOrderKey.equals(deliverySlots.get(i).getKey())) {
                position = i;
                break;
            }
        }

        return position;
    }

    public Restaurant getRestaurant() {
        return Basket.getInstance().getRestaurant();
    }

    public RestaurantDetails getRestaurantDetails() {
        // Creates a new DaoProvider and runs a query on every call.
        return new DaoProvider().getRestaurantDao().restaurantDetailsByRestaurant(getRestaurant());
    }

    public List<DeliverySlot> getDeliverySlots() {
        return deliverySlots;
    }

    public void setDeliverySlots(List<DeliverySlot> deliverySlots) {
        this.deliverySlots.clear();
        this.deliverySlots.addAll(deliverySlots);
        // LiveData.setValue must be called on the main thread.
        slotsChanged.setValue(true);
    }

    public boolean canShowTimesForPreOrder() {
        // Both stored restaurant details and at least one slot are required.
        return getRestaurantDetails() != null && (deliverySlots.size() > 0);
    }

    public int getStringResourceTitle() {
        boolean isPickUp = false;

        Restaurant restaurant = getRestaurant();

        // Delivery wording is the default whenever the basket has no restaurant or the restaurant
        // isn't a pickup type.
        if (restaurant != null && restaurant.getIsPickupType()) {
            isPickUp = true;
        }

        int textViewID = isPickUp ? R.string.Select_Collection_Time : R.string.Select_Delivery_Time;

        return textViewID;
    }

    public int getTimePrefix() {
        Restaurant restaurant = getRestaurant();
        int textViewID = R.string.Deliver;

        if (restaurant != null && restaurant.getIsPickupType()) {
            textViewID = R.string.Collect_X;
        }

        return textViewID;
    }

    public boolean areAllPreOrderSlotsFull() {
        int index = getDeliverySlots().size() - 1;
        List<DeliverySlot> deliverySlots = getDeliverySlots();

        boolean isAllFull = false;

        // The loop continues only while slots are full, so it reaches the last index only when
        // every slot is full. For example, [true, true] reaches index 1 and returns true, [true,
        // false] stops at index 1 and returns false, and an empty list gives index -1 and returns
        // false.
        for (int i = 0; i <= index && deliverySlots.get(i).isFull(); i++) {
            if (deliverySlots.get(i).isFull() && i == index) {
                isAllFull = true;
            }
        }

        return isAllFull;
    }

    public void clearPreOrderKey() {
        Basket.getInstance().setPreorderKey(null);
    }
}
