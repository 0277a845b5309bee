/*
 * Shows a list of previous orders, with one row per PreviousOrderDmServerModel taken from the list
 * given to the base adapter. doCreateViewHolder inflates a row and wraps it in a PreviousOrder
 * holder. That holder forwards row clicks to the shared listener as adapter positions. Its
 * updateView fills in the restaurant name, an optional user rating, a comma-joined list of dish
 * names, the formatted total and a tinted reorder icon. updatePreviousOrder swaps one model in the
 * list for another and refreshes only that row.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderItemDm;
import ie.welvitec.welvitec_android.util.CurrencyUtil;
import ie.welvitec.welvitec_android.util.RxUtils;

import java.text.NumberFormat;
import java.util.List;

public class HistoryAdapter extends BaseRecyclerAdapter<BaseViewHolder, PreviousOrderDmServerModel> {


    public HistoryAdapter(List<PreviousOrderDmServerModel> items, OnItemClickListener listener) {
        super(listener, items);
    }

    @Override
    protected BaseViewHolder doCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_history, viewGroup, false);
        return new PreviousOrder(view);
    }

    public class PreviousOrder extends BaseViewHolder {

        @BindView(R.id.img_restaurant_cuisine_type)
        ImageView mCuisineRestaurant;

        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;

        @BindView(R.id.restaurantName)
        TextView mRestaurantName;

        @BindView(R.id.txt_count_user_rate_restaurant)
        TextView mCountUsersRate;

        @BindView(R.id.textOrderListDishes)
        TextView mDishesText;

        @BindView(R.id.valuePrice)
        TextView mPrice;


        public PreviousOrder(View view) {
            super(view);
            // The position is read when the click happens, not when the holder is built, so
            // recycled holders report their current row.
            RxUtils.click(view, v -> mOnItemClickListener.onItemClick(getAdapterPosition()));
        }

        @Override
        public void updateView(Object item) {
            PreviousOrderDmServerModel previousOrderVM = (PreviousOrderDmServerModel) item;

            mRestaurantName.setText(previousOrderVM.getRestaurantName());
            Boolean displayUserRestaurantRatings = AppSettings.getInstance().getAppConfigServerModel().getDisplayUserRestaurantRatings();
            // The rating row shows only when the order has a user rating and the app config flag
            // is present and true. Otherwise both views become INVISIBLE rather than GONE, so they
            // still take up their space.
            if (previousOrderVM.getUserRating() != null && displayUserRestaurantRatings != null && displayUserRestaurantRatings) {
                mRatingBar.setProgress(0);
                // The stored rating is multiplied by 5 and then halved, so a user rating of 1
                // gives 2.5 and a rating of 2 gives 5.
                mRatingBar.setRating((previousOrderVM.getUserRating() * 5) / 2f);
                mCountUsersRate.setText(R.string.You);
                mCountUsersRate.setVisibility(View.VISIBLE);
                mRatingBar.setVisibility(View.VISIBLE);
            } else {
                mCountUsersRate.setVisibility(View.INVISIBLE);
                mRatingBar.setVisibility(View.INVISIBLE);
            }

            // A null item list and an empty item list both leave this empty, and the dish line is
            // then hidden with GONE.
            String textDish = "";
            if (previousOrderVM.getPreviousOrderItemVms() != null) {
                for (PreviousOrderItemDm itemVM : previousOrderVM.getPreviousOrderItemVms()) {
                    // Each name is prefixed with ", ", so items A and B build ", A, B".
                    textDish += ", " + itemVM.getName();
                }
            }

            if (!textDish.isEmpty()) {
                // Only the leading separator is removed, which turns ", A, B" into "A, B".
                mDishesText.setText(textDish.replaceFirst(", ", ""));
                mDishesText.setVisibility(View.VISIBLE);
            } else {
                mDishesText.setVisibility(View.GONE);
            }


            if (previousOrderVM.getTotalAmount() != null) {
                // The formatter depends on the order's ISO currency code. When the total is null,
                // the price view keeps whatever text it already had.
                NumberFormat df = CurrencyUtil.Formatter.priceForCode(previousOrderVM.getIsoCurrency());
                // Every comma in the formatted amount becomes a dot, so "12,50" is shown as
                // "12.50".
                mPrice.setText(df.format(previousOrderVM.getTotalAmount()).replaceAll(",", "."));
            }

            mCuisineRestaurant.setImageResource(R.drawable.ic_reorder);
            // The icon resource is set first so that getDrawable returns that icon for tinting.
            BaseFragment.TintBackgroundColor(mContext, mCuisineRestaurant.getDrawable(), R.color.primary);

            mCountUsersRate.setTextColor(ContextCompat.getColor(mContext, R.color.accent));
        }


    }


    public void updatePreviousOrder(PreviousOrderDmServerModel updatePreviousOrder) {
        PreviousOrderDmServerModel itemToDelete = (PreviousOrderDmServerModel) updatePreviousOrder;
        // The new model must already be in the list under equals, because the index found here
        // goes straight into set and notifyItemChanged.
        int itemToDeletePos = getData().indexOf(itemToDelete);
        getData().set(itemToDeletePos, updatePreviousOrder);
        notifyItemChanged(itemToDeletePos);
    }

    public class HeaderView extends BaseViewHolder {
        @BindView(R.id.txt_header)
        TextView mHeaderText;

        public HeaderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void mapViews(View view) {
            mHeaderText = (TextView) view.findViewById(R.id.txt_header);
        }

        @Override
        public void updateView(Object item) {
            mHeaderText.setText(R.string.Previous_Orders);
        }
    }

}
