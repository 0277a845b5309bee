/*
 * Header view that shows the restaurant's background image and, when the restaurant is closed, a
 * reopening-time message, which may be followed by a pre-order-only note. Each constructor that
 * calls init inflates the layout and binds the annotated fields through ButterKnife. render fills
 * those views from RestaurantDetails, setScrollProgress fades the header background, and
 * getZoomView hands the background image view to the caller.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.util.AsyncImageLoader;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE_COMBINATION;

import java.text.NumberFormat;

public class RestaurantLogoHeaderView extends FrameLayout {

    @BindView(R.id.backgroundRestaurant)
    ImageView backgroundRestaurant;

    @BindView(R.id.groupWhenOpen)
    View groupWebOpened;

    @BindView(R.id.whenOpenText)
    TextView tvTimeOpenRestaurant;

    /**
     * This id comes from a different R class than the other bindings.
     */
    @BindView(ie.welvitec.fd10817.R.id.headerBackground)
    View headerBackground;

    public RestaurantLogoHeaderView(Context context) {
        super(context);
        init();
    }

    public RestaurantLogoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RestaurantLogoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RestaurantLogoHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflating with this view as the root makes the layout's views its children, and binding has
     * to follow inflation because the fields are looked up among those children.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_restaurant_logo, this);
        ButterKnife.bind(this, this);
    }

    public View getZoomView() {
        return backgroundRestaurant;
    }

    public void render(RestaurantDetails restaurantDetails, NumberFormat numberFormat) {
        AsyncImageLoader.loadImage(backgroundRestaurant, restaurantDetails.getPppImageUrl());

        // The message group is shown only for a closed restaurant and hidden otherwise, so a
        // reused view doesn't keep an old message.
        if (!restaurantDetails.getOpen()) {
            groupWebOpened.setVisibility(View.VISIBLE);

            // With a null format the text isn't set, but the group is still shown with its
            // previous text; a format padded to two digits would turn hour 9 and minute 5 into
            // "09:05".
            if (numberFormat != null) {
                String minsStrSuffix = numberFormat.format(restaurantDetails.getOpenTimeHour()) + ":" + numberFormat.format(restaurantDetails.getOpenTimeMinute());
                String closeTxt = getContext().getString(R.string.CLOSED_UNTIL_time, minsStrSuffix);
                tvTimeOpenRestaurant.setText(closeTxt);
            }

            boolean isValidPreOrderTimes = restaurantDetails.getTimesForPreorderIfConsist() != null && restaurantDetails.getTimesForPreorderIfConsist().size() > 0;

            boolean isPreOrderAllowedInConfigs = false;

            // A null setting counts as pre-orders not allowed.
            Boolean allowPreOrdersAndTableService = restaurantDetails.getAllowPreOrdersAndTableService();

            if (allowPreOrdersAndTableService != null) {
                isPreOrderAllowedInConfigs = allowPreOrdersAndTableService;
            }

            PICKUP_TYPE_COMBINATION diningOption = PICKUP_TYPE_COMBINATION.fromValue(restaurantDetails.getPickupLocationTypeCodes(),restaurantDetails.getRestaurantType() == Restaurant.RestaurantType.PHYSICAL);

            // The pre-order note is suppressed only when the restaurant offers table service alone
            // and its settings don't allow pre-orders; the second argument to fromValue tells
            // whether the restaurant is physical.
            boolean isTableServiceOnlyAvailable = diningOption == PICKUP_TYPE_COMBINATION.TABLE_SERVICE_ONLY && !isPreOrderAllowedInConfigs;

            boolean isAnyPreOrderAvailable = isValidPreOrderTimes && !isTableServiceOnlyAvailable;

            if (isAnyPreOrderAvailable) {
                // Appends to whatever text the view holds now, so this has to run after the
                // closed-until text is set.
                String currentPlaceholder = tvTimeOpenRestaurant.getText().toString();
                String preOrderPlaceholder = getContext().getString(R.string.PREORDER_ONLY);
                tvTimeOpenRestaurant.setText(currentPlaceholder + " " + preOrderPlaceholder);
            }

        } else {
            groupWebOpened.setVisibility(View.GONE);
        }

    }

    public void setScrollProgress(float scrollProgress) {
        // Expects progress from 0 to 100; for example, 50 gives an alpha of 0.5.
        headerBackground.setAlpha(scrollProgress / 100);
    }
}
