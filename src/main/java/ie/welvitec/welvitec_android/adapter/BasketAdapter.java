/*
 * Shows basket lines in a RecyclerView, followed by three fixed trailing rows: a tip row, a footer
 * row and an add-voucher row. These rows are found by their distance from the end of getItemCount.
 * Each dish row adds the prices of its selected option elements to the item's base price. It
 * multiplies the total by the same-dish count, looked up by adapter position in the map given to
 * swapData, and formats it with the currency formatter chosen at construction. Removable rows get
 * a SlideTouchListener that drags the row sideways to uncover a delete view. Scrolling pauses
 * while a finger is down, and tapping delete reports the row position through
 * BasketAdapterListener.deleteItem.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.fragment.BasketFragment;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasketAdapter extends BaseRecyclerAdapter<BaseViewHolder, Basket.SelectedSectionItem> {

    /**
     * Offsets counted back from getItemCount. With 4 dishes and no headers the count is 7, so tip
     * is row 4, footer row 5, voucher row 6, and dishes fill rows 0 to 3.
     */
    private static final int footerPositionFromEnd = 2;
    private static final int voucherButtonFromEnd = 1;
    private static final int tipPositionFromEnd = 3;
    
    /**
     * These values continue after TYPE_HEADER 0 and TYPE_ITEM 1 from the base class, so the view
     * types stay distinct.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_VOUCHER_BUTTON = 3;
    private static final int TYPE_TIP = 4;

    private static final int listItemLayoutId = R.layout.item_list_basket;
    private static final int footerLayoutId = R.layout.footer_basket_field_for_text;
    private static final int voucherButtonLayoutId = R.layout.item_basket_add_voucher_button;
    private static final int tipLayoutId = R.layout.item_basket_tip;
    private BasketAdapterListener mListener;
    private View.OnClickListener onAddVoucherClickListener;
    private View.OnClickListener onTipClickListener;
    /**
     * Keyed by position. clearTouch removes the touch handler from the slide view of each stored
     * listener.
     */
    private Map<Integer,BasketViewHolder.SlideTouchListener> touchListeners = new HashMap<>();
    /**
     * Same-dish counts keyed by adapter position. Starts as an empty map until swapData supplies
     * the real one.
     */
    private Map<Integer, Integer> mCountSameDishes;
    private RecyclerView mRecyclerView;
    private NumberFormat mFormatter;
    private View mFooterView;
    private View mTipView;

    private boolean isVoucherButtonVisible = true;

    public BasketAdapter(RecyclerView recyclerView, BasketAdapterListener listener, View views, View tipView, String baseCurrency) {
        // Starts from an empty mutable list because swapData clears and refills that list in
        // place.
        super(listener, new ArrayList<>(0));
        mFooterView = views;
        mTipView = tipView;
        mCountSameDishes = Collections.emptyMap();
        mListener = listener;
        mRecyclerView = recyclerView;
        mFormatter = CurrencyUtil.Formatter.priceForCode(baseCurrency);
    }

    /**
     * Data is copied into the existing list instead of replacing it, so a list obtained earlier
     * from getData stays current. The counts map is stored by reference.
     */
    public void swapData(List<Basket.SelectedSectionItem> data, Map<Integer, Integer> countSameDishes) {
        mData.clear();
        mData.addAll(data);
        mCountSameDishes = countSameDishes;
        notifyDataSetChanged();
    }

    public Map<Integer, Integer> getmCountSameDishes() {
        return mCountSameDishes;
    }

    @Override
    protected BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                // A footer view supplied at construction is used as is; a new one is inflated only
                // when none was given.
                View footer = mFooterView == null ? LayoutInflater.from(parent.getContext()).inflate(footerLayoutId, parent, false) : mFooterView;
                return new FooterViewHolder(footer);
            case TYPE_VOUCHER_BUTTON:
                final View voucherButton = LayoutInflater.from(parent.getContext()).inflate(voucherButtonLayoutId, parent, false);
                return new VoucherButtonViewHolder(voucherButton);
            case TYPE_TIP:
                final View tipButton = mTipView == null ? LayoutInflater.from(parent.getContext()).inflate(tipLayoutId, parent, false) : mTipView;
                // Caches the tip view, so any later tip holder is created around the same view
                // object.
                mTipView = tipButton;
                return new TipViewHolder(tipButton);
            default:
                final View view = LayoutInflater.from(parent.getContext()).inflate(listItemLayoutId, parent, false);
                return new BasketViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        final int size = getItemCount();

        // Checked in the order tip, footer, voucher. Every other position, header positions
        // included, is reported as TYPE_ITEM.
        return (position == size - tipPositionFromEnd) ? TYPE_TIP :
                position == size - footerPositionFromEnd ?  TYPE_FOOTER :
                position == size - voucherButtonFromEnd ? TYPE_VOUCHER_BUTTON :
                        TYPE_ITEM;
    }

    @Override
    public Basket.SelectedSectionItem getModel(int position) {
        // The three trailing rows have no model, so their holders are bound with null, which their
        // updateView methods ignore.
        if(position == getItemCount() - tipPositionFromEnd) return null;

        if(position == getItemCount() - footerPositionFromEnd) return null;

        if(position == getItemCount() - voucherButtonFromEnd) return null;

        return super.getModel(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the three trailing rows vanish with it.
        if(mData == null) {
            return 0;
        }
        // tip, footer and voucher button rows follow the dishes
        return mData.size() + mHeaders.size() + 3;
    }

    public int getCountDishesByPosition(int position) {
        // The map value is unboxed, so the position has to be a key in the map passed to swapData.
        return mCountSameDishes.get(position);
    }


    public Basket.SelectedSectionItem getDataByPosition(int position) {
        // Indexes mData directly, without any header offset, and returns null when the position is
        // at or past the end of the list.
        if(getData() != null && getData().size() > position) return getData().get(position);
        return null;
    }

    public void clearTouch() {
        for (Integer number: touchListeners.keySet()
             ) {
            touchListeners.get(number).mBackground.setOnTouchListener(null);
        }
    }

    /**
     * Rebinds only the voucher row, so VoucherButtonViewHolder.updateView attaches the new
     * listener.
     */
    public void setOnAddVoucherButtonClickListener(View.OnClickListener onAddVoucherClickListener) {
        this.onAddVoucherClickListener = onAddVoucherClickListener;
        final int position = getItemCount() - voucherButtonFromEnd;
        notifyItemChanged(position);
    }
    public void setOnTipClickListener(View.OnClickListener onTipClickListener) {
        this.onTipClickListener = onTipClickListener;
        // Rebinds only the tip row, so TipViewHolder.updateView picks up the new listener.
        final int position = getItemCount() - tipPositionFromEnd;
        notifyItemChanged(position);
    }

    public void toggleVoucherButtonVisibility(boolean isVisible) {
        // Returns early when nothing changed, which avoids an extra rebind. Otherwise the new flag
        // takes effect in the voucher row's next updateView.
        if(isVoucherButtonVisible == isVisible) return;
        final int position = getItemCount() - voucherButtonFromEnd;
        isVoucherButtonVisible = isVisible;
        notifyItemChanged(position);
    }

    public class FooterViewHolder extends BaseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(Object obj) {
        }
    }

    public class VoucherButtonViewHolder extends BaseViewHolder {

        public VoucherButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void updateView(Object model) {
            if(isVoucherButtonVisible) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(onAddVoucherClickListener);
            } else {
                // GONE together with a null listener both hides the row and stops it from reacting
                // to taps.
                itemView.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }

        }
    }

    public class TipViewHolder extends BaseViewHolder {

        public TipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void updateView(Object model) {
            // Attached on every bind. It is null until setOnTipClickListener has been called.
            itemView.setOnClickListener(onTipClickListener);
        }
    }

    public class BasketViewHolder extends BaseViewHolder {

        @BindView(R.id.countDish)
        TextView mCountDishes;
        @BindView(R.id.nameDish)
        TextView mNameDish;
        @BindView(R.id.dishOptionElements)
        TextView mDishOptionElements;
        @BindView(R.id.valuePrice)
        TextView mDisPrice;
        @BindView(R.id.slide_layout)
        View mSlideView;
        @BindView(R.id.deleteDish)
        View mDeleteButton;


        public BasketViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.deleteDish)
        void onDeleteDish() {
            // Uses the row's position at the time of the click, and that position counts any
            // headers.
            mListener.deleteItem(getAdapterPosition());
        }

        @Override
        public void updateView(Object obj) {
            Basket.SelectedSectionItem selectedItem = (Basket.SelectedSectionItem) obj;
            if (selectedItem.ismCanRemoveFromBasket()) {
                // A new listener is built on each bind, holding the position and slide view of
                // this bind.
                SlideTouchListener touchListener = new SlideTouchListener(getAdapterPosition(), mSlideView);
                mSlideView.setOnTouchListener(touchListener);
            }
            // The count comes from the same-dish map at this row's adapter position, so the map
            // has to cover every dish row.
            int count = mCountSameDishes.get(getAdapterPosition());
            if (count > 1) {
                mCountDishes.setText(String.valueOf(count) + " ×");
                mCountDishes.setVisibility(View.VISIBLE);
            } else {
                mCountDishes.setVisibility(View.GONE);
            }
            mNameDish.setText(selectedItem.getSectionItem().getName());
            double price = selectedItem.getSectionItem().getPrice();
            String text = "";
            // Only elements whose id is in the option's selected ids count. Example: base 8.00
            // with selected elements at 1.50 and 0.50 gives 10.00 and text ", A, B".
            for (Basket.SelectedItemOption option : selectedItem.getSelectedItemOptions()) {
                for (OptionElement element : option.getItemOption().getOptionElements()) {
                    if (option.getOptionElementIds().contains(element.getId())) {
                        price += element.getPrice();
                        text += ", " + element.getName();
                    }
                }
            }
            if (text.isEmpty()) {
                mDishOptionElements.setVisibility(View.GONE);
            } else {
                mDishOptionElements.setVisibility(View.VISIBLE);
                // replaceFirst strips only the leading separator, so ", A, B" is shown as "A, B".
                mDishOptionElements.setText(text.replaceFirst(", ", ""));
            }
            // Example: 10.00 per dish with count 2 shows 20.00.
            price = price * count;

            // !(price > 0) holds for zero, for negative values and for NaN. The Free label appears
            // only when the item also allows simplifying to free.
            if(!(price > 0) && selectedItem.isSimplifyToFree()) {
                mDisPrice.setText(mContext.getString(R.string.Free));
            } else {
                // Every comma in the formatted text becomes a dot, whether it was a decimal or a
                // grouping separator.
                mDisPrice.setText(mFormatter.format(price).replaceAll(",", "."));
            }
        }

        /**
         * Handles one gesture at a time with a small state machine. The first sufficiently large
         * move decides between horizontal and vertical. Vertical hands the events back so the list
         * can scroll, and horizontal drags the slide view. On release the view snaps either closed
         * or open at the delete view's width.
         */
        public class SlideTouchListener implements View.OnTouchListener {
            private static final int UNKNOWN_MOVEMENT = 0;
            private static final int HORIZONTAL_MOVEMENT = 1;
            private static final int VERTICAL_MOVEMENT = 2;

            public View mBackground;
            int mPosition;
            int mCurrentMovement = UNKNOWN_MOVEMENT;

            float startFingerPointX = 0;
            float startFingerPointY = 0;


            public SlideTouchListener(int Position, View mSlideView) {
                this.mBackground = mSlideView;
                this.mPosition = Position;
            }

            private void setScrollEnabled(boolean enable) {
                // The cast requires the RecyclerView to use
                // BasketFragment.CustomLinearLayoutManager; any other layout manager throws
                // ClassCastException here.
                BasketFragment.CustomLinearLayoutManager mLayoutManager =  (BasketFragment.CustomLinearLayoutManager)
                        mRecyclerView.getLayoutManager();
                mLayoutManager.setCanScroll(enable);
                mRecyclerView.setLayoutManager(mLayoutManager);

            }


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean isTouchHandled = false;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouchHandled = true;
                        startFingerPointX = motionEvent.getX();
                        startFingerPointY = motionEvent.getY();
                        // Scrolling is paused from the moment of touch-down, so the list stays
                        // still while the gesture direction is still undecided.
                        setScrollEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        isTouchHandled = true;
                        if (mCurrentMovement == HORIZONTAL_MOVEMENT) {
                            // Example with a 120 px delete view: a release at x = -80 snaps back
                            // to 0, and only a drag past -120 stays open at -120.
                            if (view.getX() >= -mDeleteButton.getWidth()) {
                                mBackground.setX(0);
                            } else {
                                mBackground.setX(-mDeleteButton.getWidth());
                            }
                        }
                        // Every ending action resets the state for the next gesture and turns list
                        // scrolling back on.
                        mCurrentMovement = UNKNOWN_MOVEMENT;
                        setScrollEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isTouchHandled = true;
                        if (VERTICAL_MOVEMENT == mCurrentMovement) {
                            // Once the gesture counts as vertical, the remaining moves are
                            // returned unhandled.
                            return false;
                        }
                        boolean checkScroll = false;

                        // deltaX is positive when the finger moves left, so subtracting it from x
                        // moves the row left.
                        float deltaX = startFingerPointX - motionEvent.getX();
                        float deltaY = startFingerPointY - motionEvent.getY();
                        switch (mCurrentMovement) {
                            // Deltas of at least wallet_Slide_Min_Delta decide the direction. A
                            // tie between the two goes to horizontal.
                            case UNKNOWN_MOVEMENT:
                                // Check the movement if it is smallest for both cases, ignore that
                                if (Math.abs(deltaX) < mContext.getResources().getDimension(R.dimen.wallet_Slide_Min_Delta) &&
                                        Math.abs(deltaY) < mContext.getResources().getDimension(R.dimen.wallet_Slide_Min_Delta)) {
                                    break;
                                }
                                // Check vertical movement bigger then horizontal, enable scrolling
                                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                                    setScrollEnabled(true);
                                    mCurrentMovement = VERTICAL_MOVEMENT;

                                } else {
                                    mCurrentMovement = HORIZONTAL_MOVEMENT;
                                    // Apply movement if we reached the min movement
                                    if (Math.abs(deltaX) > mContext.getResources().getDimension(R.dimen.wallet_Slide_Min_Delta)) {
                                        checkScroll = true;
                                        // The row shifts by deltaX from its current x. The start
                                        // point is kept because a shift was applied.
                                        mBackground.setX(view.getX() - deltaX);
                                    }
                                }
                                break;
                            case HORIZONTAL_MOVEMENT:
                                if (Math.abs(deltaX) > mContext.getResources().getDimension(R.dimen.wallet_Slide_Min_Delta)) {
                                    checkScroll = true;
                                    mBackground.setX(view.getX() - deltaX);
                                }

                                break;

                        }
                        // When nothing moved, the start point jumps to the current finger
                        // position. The minimum delta therefore has to be crossed between two
                        // consecutive move events, not built up across several.
                        if (!checkScroll) {
                            startFingerPointX = motionEvent.getX();
                            startFingerPointY = motionEvent.getY();
                        }
                        break;
                    default:
                        isTouchHandled = true;
                        break;
                }
                return isTouchHandled;
            }
        }
    }

    /**
     * The same listener is passed to the base class as its click listener and also receives
     * deleteItem calls from dish rows.
     */
    public interface BasketAdapterListener extends BaseRecyclerAdapter.OnItemClickListener {

        void deleteItem(int position);
    }
}
