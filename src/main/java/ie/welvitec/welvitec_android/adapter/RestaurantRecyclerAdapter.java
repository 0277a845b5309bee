/*
 * Feeds a RecyclerView one list made of three blocks: previous orders at the top, then header
 * rows, then restaurants. getItemViewType, getModel, getItemCount and the restaurant click handler
 * all share the same offset arithmetic over mPreviousOrders, mHeaders and mData.
 * doCreateViewHolder picks one of three holders by view type, and each holder's updateView fills
 * its row from the model that getModel returns. Basket ids set through setBasketCount decide which
 * restaurant row shows an item count. setPreviousOrdersList is the only method here that refreshes
 * rows; the other setters only change state that is read at the next bind.
 */
package ie.welvitec.welvitec_android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderItemDm;
import ie.welvitec.welvitec_android.util.CuisineResourceIconHelper;
import ie.welvitec.welvitec_android.util.CurrencyUtil;
import ie.welvitec.welvitec_android.util.RxUtils;
import ie.welvitec.welvitec_android.util.pickup.PICKUP_TYPE_COMBINATION;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The base adapter gets null as its first argument and the restaurant list as mData; mHeaders and
 * mData are read from it throughout.
 */
public class RestaurantRecyclerAdapter extends BaseRecyclerAdapter {

    /**
     * View type for previous-order rows; header rows use 0, and any other type gets the restaurant
     * layout.
     */
    public static final int TYPE_PREVIOUS_ORDER = 3;
    private OnRestaurantClickListener mOnRestaurantClickListener;
    private CuisineType mCurrentCuisine;
    protected TapForReorderListener mForReorderListener;
    /**
     * Never null: setPreviousOrdersList only clears and refills this list in place, so its size is
     * read everywhere without a check.
     */
    protected List<PreviousOrderDmServerModel> mPreviousOrders = new ArrayList<>();
    /**
     * A null or empty value hides the error block in the header row.
     */
    protected String mErrorText = "";
    /**
     * Together with mCurrentPhysicalBasketRestaurantId and a positive mCountDishesInBasket, this
     * must match a restaurant for its row to show the basket count.
     */
    protected Long mCurrentVirtualBasketRestaurantId;
    protected Long mCurrentPhysicalBasketRestaurantId;
    final AppSettings mAppSettings = AppSettings.getInstance();
    protected int mCountDishesInBasket;

    /**
     * The restaurant listener must be non-null, because onItemClick is called on it directly; the
     * reorder listener may be null, and reorder taps are then ignored.
     */
    public RestaurantRecyclerAdapter(List<Restaurant> restaurantList, OnRestaurantClickListener listener, TapForReorderListener forReorderListener) {
        super(null, restaurantList);
        mOnRestaurantClickListener = listener;
        mForReorderListener = forReorderListener;
    }

    public void setCurrentCuisine(CuisineType cuisine) {
        mCurrentCuisine = cuisine;
    }

    public String getErrorText() {
        return mErrorText;
    }

    public void setErrorText(String mErrorText) {
        this.mErrorText = mErrorText;
    }

    @Override
    protected BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a header and TYPE_PREVIOUS_ORDER a previous order; every other value,
        // including the 1 returned for restaurants, inflates the restaurant layout.
        switch (viewType) {
            case 0: {
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_restaurants, parent, false);
                return new HeaderView(rootView);
            }
            case TYPE_PREVIOUS_ORDER: {
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_history_for_restaurants, parent, false);
                return new PreviousOrder(rootView);
            }
            default: {
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_restaurant, parent, false);
                return new RestaurantViewHolder(rootView);
            }
        }
    }


    /**
     * Only stores the values; rows read them at their next bind, so the caller has to refresh the
     * adapter for the counts to change on screen.
     */
    public void setBasketCount(Long virtualRestaurantId, Long physicalRestaurantId, int count) {
        mCurrentVirtualBasketRestaurantId = virtualRestaurantId;
        mCurrentPhysicalBasketRestaurantId = physicalRestaurantId;
        mCountDishesInBasket = count;
    }

    /**
     * Restores the state in which no restaurant row shows a basket count.
     */
    public void clearBasketCount() {
        mCurrentVirtualBasketRestaurantId = null;
        mCurrentPhysicalBasketRestaurantId = null;
        mCountDishesInBasket = 0;
    }

    /**
     * Empties the shared Basket when it holds products from a physical restaurant other than the
     * tapped one. Example: a basket with physical id 7 and two products, then a tap on physical id
     * 9, is cleared; with the same id 7, an empty product list, or no basket restaurant or
     * physical id, the basket is kept.
     */
    private void clearBasket(Restaurant selectedRestaurant) {
        Restaurant basketRestaurant = Basket.getInstance().getRestaurant();
        if (basketRestaurant != null) {
            Long basketPhysicalRestaurantId = basketRestaurant.getPhysicalRestaurantId();
            List<Basket.SelectedSectionItem> basketProducts = Basket.getInstance().getProducts();

            if (basketPhysicalRestaurantId != null
                    && !basketPhysicalRestaurantId.equals(selectedRestaurant.getPhysicalRestaurantId())
                    && basketProducts.size() > 0) {
                Basket.getInstance().clearBasket();
            }
        }
    }

    /**
     * Header-row holder; it ignores its model, which getModel returns as null, and reads adapter
     * state instead.
     */
    public class HeaderView extends BaseViewHolder {

        @BindView(R.id.txt_header)
        TextView mHeaderText;
        @BindView(R.id.emptyView)
        View mDivider;
        @BindView(R.id.groupErrorText)
        View mErrorView;
        @BindView(R.id.errorRestaurantText)
        TextView mErrorTextView;

        public HeaderView(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(Object model) {
            // The divider shows only when previous orders sit above the header.
            if (mPreviousOrders.size() == 0) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
            if (mErrorText != null && !mErrorText.isEmpty()) {
                mErrorView.setVisibility(View.VISIBLE);
                mErrorTextView.setText(mErrorText);
            } else {
                mErrorView.setVisibility(View.GONE);
            }
            // The three localized words are passed to AppSettings.convertString, which produces
            // the heading text.
            mHeaderText.setText(mAppSettings.convertString("%s", mContext.getResources().getString(R.string.Restaurants), mContext.getResources().getString(R.string.Cafes), mContext.getResources().getString(R.string.Stores)));

        }

    }

    /**
     * Previous-order holder; the whole row is a tap target that hands its order to the reorder
     * listener.
     */
    public class PreviousOrder extends BaseViewHolder {

        @BindView(R.id.img_restaurant_cuisine_type)
        ImageView mCuisineRestaurant;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.txt_count_user_rate_restaurant)
        TextView mCountUsersRate;
        @BindView(R.id.restaurantName)
        TextView mRestaurantName;
        @BindView(R.id.textOrderListDishes)
        TextView mDishesText;
        @BindView(R.id.valuePrice)
        TextView mPrice;
        @BindView(R.id.headerReorder)
        View mHeader;


        public PreviousOrder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions below mPreviousOrders.size() are previous-order rows, so the
                    // position indexes that list directly; a larger position, left over after the
                    // list shrank, is ignored.
                    if (mForReorderListener != null && mPreviousOrders.size() > getAdapterPosition()) {
                        mForReorderListener.reorder(mPreviousOrders.get(getAdapterPosition()));
                    }
                }
            });
        }

        @Override
        public void updateView(Object model) {
            PreviousOrderDmServerModel previousOrderDmServerModel = (PreviousOrderDmServerModel) model;

            mRestaurantName.setText(previousOrderDmServerModel.getRestaurantName());
            // Previous orders start at position 0, so only the first of them carries the reorder
            // heading.
            if (getAdapterPosition() == 0) {
                mHeader.setVisibility(View.VISIBLE);
            } else {
                mHeader.setVisibility(View.GONE);
            }

            if (previousOrderDmServerModel.getUserRating() != null) {
                mRatingBar.setProgress(0);
                // The stored rating is scaled by 5/2 before display, so a value of 2 shows 5 stars
                // and 1 shows 2.5.
                mRatingBar.setRating((float) ((previousOrderDmServerModel.getUserRating().floatValue() * 5) / 2));
                mCountUsersRate.setText(R.string.You);
                mCountUsersRate.setVisibility(View.VISIBLE);
                mRatingBar.setVisibility(View.VISIBLE);
            } else {
                mCountUsersRate.setVisibility(View.INVISIBLE);
                mRatingBar.setVisibility(View.INVISIBLE);
            }

            // Item names are joined with ", " and the trailing separator is cut below: items A and
            // B give "A, B, ", which becomes "A, B". With a null or empty item list, the text view
            // is hidden.
            String dishesString = "";
            if (previousOrderDmServerModel.getPreviousOrderItemVms() != null) {
                for (PreviousOrderItemDm item : previousOrderDmServerModel.getPreviousOrderItemVms()) {
                    dishesString += item.getName() + ", ";
                }
            }

            if (!dishesString.isEmpty()) {
                dishesString = dishesString.substring(0, dishesString.length() - 2);
                mDishesText.setText(dishesString);
                mDishesText.setVisibility(View.VISIBLE);
            } else {
                mDishesText.setVisibility(View.GONE);
            }

            if (previousOrderDmServerModel.getTotalAmount() != null) {

                NumberFormat formatter = CurrencyUtil.Formatter.priceForCode(previousOrderDmServerModel.getIsoCurrency());
                // Commas in the formatted amount become dots, so a formatter output of "12,50" is
                // shown as "12.50".
                mPrice.setText(formatter.format(previousOrderDmServerModel.getTotalAmount()).replaceAll(",", "."));
            }

            // Previous orders use the reorder icon tinted with the primary color instead of a
            // cuisine icon.
            mCuisineRestaurant.setImageResource(R.drawable.ic_reorder);
            BaseFragment.TintBackgroundColor(mContext, mCuisineRestaurant.getDrawable(), R.color.primary);
            mCountUsersRate.setTextColor(ContextCompat.getColor(mContext, R.color.accent));
        }
    }

    /**
     * Restaurant holder: a null model shows an animated placeholder; otherwise the row shows the
     * name, open or closed state, rating, cuisine icon and basket count.
     */
    public class RestaurantViewHolder extends BaseViewHolder {

        @BindView(R.id.img_restaurant_cuisine_type)
        ImageView mCuisineRestaurant;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.txt_count_user_rate_restaurant)
        TextView mCountUsersRate;
        @BindView(R.id.restaurantName)
        TextView mRestaurantName;
        @BindView(R.id.restaurantClosed)
        TextView mClosedRestaurant;
        @BindView(R.id.txt_distance)
        TextView mDistance;
        @BindView(R.id.img_dispouse_indicator)
        ImageView arrow;
        @BindView(R.id.txt_items_count)
        TextView mCountDishes;
        @BindView(R.id.group_count_items)
        View mGroupCountItems;
        @BindView(R.id.preloadIcon)
        View mPreloadIcon;
        @BindView(R.id.preloadName)
        View mPreloadName;
        @BindView(R.id.preloadDescription)
        View mPreloadDescription;
        @BindView(R.id.groupPreload)
        View mPreloadView;
        @BindView(R.id.groupData)
        View mGroupData;
        @BindView(R.id.txt_restaurant_free_delivery)
        TextView mFreeDelivery;
        /**
         * Abbreviated weekday, abbreviated month and two-digit day, in the default locale.
         */
        private String PATTERN_FORMAT_DATE = "EEE MMM dd";

        public RestaurantViewHolder(View itemView) {
            super(itemView);
            mapViews(itemView);
        }

        @Override
        protected void mapViews(View view) {
            super.mapViews(view);
            // The data index is computed from the adapter position at tap time, so shifts in the
            // list are picked up. With 2 previous orders and 1 header, position 5 maps to mData
            // index 2.
            RxUtils.click(view.findViewById(R.id.groupData), (v) -> {
                int location = getAdapterPosition() - getHeaders().size() - mPreviousOrders.size();
                Restaurant restaurant = (Restaurant) mData.get(location);
                // A null entry is a row still showing its placeholder, so the tap does nothing.
                if (restaurant == null) {
                    return;
                }
                // The basket is cleared before the listener runs, so the listener already sees it
                // emptied when the user switches restaurants.
                clearBasket(restaurant);
                mOnRestaurantClickListener.onItemClick(restaurant);
            });
        }

        @Override
        public void updateView(Object model) {
            if (model == null) {
                showPreload();
            } else {
                Restaurant restaurant = (Restaurant) model;
                showContent(restaurant);
            }
        }

        protected void showPreload() {
            // Each placeholder view gets its own animation, loaded separately from the same
            // resource.
            Animation moveLeftToRight = AnimationUtils.loadAnimation(mContext, R.anim.move_left_right_animation);
            mPreloadIcon.startAnimation(moveLeftToRight);

            Animation moveLeftToRight1 = AnimationUtils.loadAnimation(mContext, R.anim.move_left_right_animation);
            mPreloadName.startAnimation(moveLeftToRight1);

            Animation moveLeftToRight2 = AnimationUtils.loadAnimation(mContext, R.anim.move_left_right_animation);
            mPreloadDescription.startAnimation(moveLeftToRight2);

            mPreloadView.setVisibility(View.VISIBLE);
            mGroupData.setVisibility(View.GONE);
        }

        protected void showContent(Restaurant restaurant) {
            mPreloadView.setVisibility(View.GONE);
            mGroupData.setVisibility(View.VISIBLE);

            mRestaurantName.setText(restaurant.getName());

            // A null open flag counts as closed.
            if (restaurant.getOpen() != null && restaurant.getOpen()) {
                mClosedRestaurant.setVisibility(View.GONE);
                mDistance.setVisibility(View.VISIBLE);
                mDistance.setText(RestaurantInfoUtils.getDeliveryDistance(restaurant, mContext));
                // On open rows, the free-delivery label follows the distance text, so it gets a
                // separator prefix; closed rows show it without one.
                mFreeDelivery.setText(String.format(".  %s", mContext.getResources().getString(R.string.Free_Delivery)));
            } else {
                mDistance.setVisibility(View.GONE);
                mClosedRestaurant.setVisibility(View.VISIBLE);
                mFreeDelivery.setText(mContext.getResources().getString(R.string.Free_Delivery));
                // Pads hours and minutes to two digits, so 9 and 5 become "09" and "05".
                NumberFormat formatter = new DecimalFormat("#00");
                RestaurantDetails details = restaurant.getDetails();

                if (details != null) {
                    String timeString = getFormattedTime(formatter, details);
                    // The reopen text, with an optional date and then " HH:mm", is inserted into
                    // the CLOSED_UNTIL string; without details, the plain CLOSED text is shown.
                    timeString = String.format(mContext.getString(R.string.CLOSED_UNTIL_time), timeString);
                    mClosedRestaurant.setText(timeString);
                } else {
                    mClosedRestaurant.setText(R.string.CLOSED);
                }

                if (details != null) {
                    // The pre-order note is added when the details list pre-order times, unless
                    // the pickup combination is table service only and table service with
                    // pre-orders isn't allowed. A null allow flag counts as false.
                    Boolean isSupportPreorder = details.getTimesForPreorderIfConsist() != null && details.getTimesForPreorderIfConsist().size() > 0;
                    Boolean allowTableService = details.getAllowPreOrdersAndTableService();
                    allowTableService = allowTableService == null ? false : allowTableService;
                    Boolean isStore = details.getRestaurantType() == Restaurant.RestaurantType.PHYSICAL;
                    Boolean isNotSupportTableService = PICKUP_TYPE_COMBINATION.fromValue(details.getPickupLocationTypeCodes(), isStore) == PICKUP_TYPE_COMBINATION.TABLE_SERVICE_ONLY && !allowTableService;
                    Boolean allowOnlyPreOrders = isSupportPreorder && !isNotSupportTableService;
                    if (allowOnlyPreOrders) {
                        // Appends to the closed text that was just set, so the note always follows
                        // the reopen time.
                        String closedRestaurantTex = mClosedRestaurant.getText().toString();
                        String preorderString = mContext.getString(R.string.PREORDER_ONLY);
                        mClosedRestaurant.setText(closedRestaurantTex + " " + preorderString);
                    }
                }
            }

            if (restaurant.getFreeDelivery() != null && restaurant.getFreeDelivery()) {
                mFreeDelivery.setVisibility(View.VISIBLE);
            } else {
                mFreeDelivery.setVisibility(View.GONE);
            }

            // A selected cuisine whose id isn't -1 overrides the restaurant's own icon; otherwise
            // the first of the restaurant's cuisine types is used, and with none the icon isn't
            // set here.
            if (mCurrentCuisine != null && mCurrentCuisine.getId() != -1) {
                mCuisineRestaurant.setImageResource(CuisineResourceIconHelper.getIdIcon(mContext, mCurrentCuisine));
            } else if (restaurant.getCuisineTypes().size() > 0) {
                mCuisineRestaurant.setImageResource(CuisineResourceIconHelper.getIdIcon(mContext, restaurant.getCuisineTypes().get(0)));
            }

            // The user's own rating takes precedence and is labeled You; otherwise the general
            // rating is shown (0 when missing), with its count hidden when the count is missing or
            // 0.
            Double userRating = restaurant.getUserRating();
            if (userRating != null) {
                mRatingBar.setRating(userRating.floatValue());
                mCountUsersRate.setText(mContext.getString(R.string.You));
                mCountUsersRate.setVisibility(View.VISIBLE);
            } else {
                if (restaurant.getGeneralRating() != null) {
                    mRatingBar.setRating(restaurant.getGeneralRating().floatValue());
                } else {
                    mRatingBar.setRating(0);
                }
                if (restaurant.getGeneralRatingCount() != null && restaurant.getGeneralRatingCount() > 0) {
                    mCountUsersRate.setText(restaurant.getGeneralRatingCount().toString());
                    mCountUsersRate.setVisibility(View.VISIBLE);
                } else {
                    mCountUsersRate.setVisibility(View.INVISIBLE);
                }
            }

            // Ratings stay visible unless the server config explicitly sets the display flag to
            // false; a missing config or flag keeps them.
            Boolean isRating = true;
            if (AppSettings.getInstance().getAppConfigServerModel() != null && AppSettings.getInstance().getAppConfigServerModel().getDisplayUserRestaurantRatings() != null) {
                isRating = AppSettings.getInstance().getAppConfigServerModel().getDisplayUserRestaurantRatings();
            }

            mRatingBar.setVisibility(isRating != null && isRating ? View.VISIBLE : View.GONE);
            if (!isRating) {
                mCountUsersRate.setVisibility(View.GONE);
            }

            BaseFragment.TintBackgroundColor(mContext, mCuisineRestaurant.getDrawable(), R.color.primary);

            // The count shows only when both the virtual and physical basket ids match this
            // restaurant and at least one dish is in the basket.
            if (mCurrentVirtualBasketRestaurantId != null
                    && mCurrentVirtualBasketRestaurantId.equals(restaurant.getVirtualRestaurantId())
                    && mCountDishesInBasket > 0
                    && mCurrentPhysicalBasketRestaurantId != null
                    && mCurrentPhysicalBasketRestaurantId.equals(restaurant.getPhysicalRestaurantId())) {
                mGroupCountItems.setVisibility(View.VISIBLE);
                try {
                    // The count both picks the plural form and fills its placeholder, so 1 and 3
                    // can read differently. A failure is only logged, and the view keeps its
                    // previous text.
                    mCountDishes.setText(mContext.getResources().getQuantityString(R.plurals.Items, mCountDishesInBasket, mCountDishesInBasket));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mGroupCountItems.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the date part followed by " HH:mm" when the seconds until opening are known;
         * otherwise it returns " HH:mm" alone, with its leading space, e.g. " 09:05".
         */
        private String getFormattedTime(NumberFormat formatter, RestaurantDetails details) {
            String format = getDayAndMonthFormat(details);
            String openHour = createOpenHour(formatter, details);
            if (format == null || TextUtils.isEmpty(format)) {
                return openHour;
            }
            return format.concat(openHour);
        }

        private String getDayAndMonthFormat(RestaurantDetails details) {
            if (details == null || details.getSecondsUntilRestaurantOpens() == null) {
                return null;
            }
            return createDateFromCalender(details);
        }

        /**
         * Only whole hours of the seconds until opening are added to the current time: 9000
         * seconds adds 2 hours, and the other 30 minutes are truncated. The result is then
         * formatted with PATTERN_FORMAT_DATE.
         */
        private String createDateFromCalender(RestaurantDetails details) {
            SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_FORMAT_DATE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            TimeZone timeZone = TimeZone.getTimeZone(details.getTimeZoneInfoId());
            calendar.setTimeZone(timeZone);
            calendar.add(Calendar.HOUR_OF_DAY, (int) (details.getSecondsUntilRestaurantOpens() / 3600));
            return sdf.format(calendar.getTime());
        }

        /**
         * Hour and minute come from the details' open time, not from the computed date, and each
         * is padded by the given formatter.
         */
        private String createOpenHour(NumberFormat formatter, RestaurantDetails details) {
            return " " + formatter.format(details.getOpenTimeHour()) + ":" + formatter.format(details.getOpenTimeMinute());
        }
    }

    // Previous orders come first, then the headers (type 0), then the restaurants (type 1)
    @Override
    public int getItemViewType(int position) {
        if (position < mPreviousOrders.size()) {
            return TYPE_PREVIOUS_ORDER;
        } else if (position < (mHeaders.size() + mPreviousOrders.size())) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Header positions return null, which HeaderView ignores. Restaurant positions subtract both
     * the header and previous-order counts, so with 2 orders and 1 header, position 3 maps to
     * mData index 0.
     */
    @Override
    public Object getModel(int position) {
        if (position < mPreviousOrders.size()) {
            return mPreviousOrders.get(position);
        } else if (position < (mHeaders.size() + mPreviousOrders.size())) {
            return null;
        } else {
            return mData.get(position - mHeaders.size() - mPreviousOrders.size());
        }
    }

    @Override
    public int getItemCount() {
        // A null mData counts as empty; previous orders and headers are counted either way.
        return (mData != null ? mData.size() : 0) + mHeaders.size() + mPreviousOrders.size();
    }

    /**
     * Receives the restaurant behind a tapped row, after the basket has been cleared if needed.
     */
    public interface OnRestaurantClickListener {
        void onItemClick(Restaurant restaurantInfo);
    }

    /**
     * Receives the previous order behind a tapped reorder row.
     */
    public interface TapForReorderListener {
        void reorder(PreviousOrderDmServerModel object);
    }

    /**
     * Copies the entries into the existing list, so later adds or removals on the caller's list
     * don't reach the adapter; null removes all previous orders. Every row is refreshed, because
     * the number of orders shifts every header and restaurant position.
     */
    public void setPreviousOrdersList(List<PreviousOrderDmServerModel> orders) {
        mPreviousOrders.clear();
        if (orders != null) {
            mPreviousOrders.addAll(orders);
        }
        notifyDataSetChanged();
    }
}
