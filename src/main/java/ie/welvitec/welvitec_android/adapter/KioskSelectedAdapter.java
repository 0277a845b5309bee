/*
 * Shows the kiosk's chosen options as numbered steps, one row per Basket.SelectedItemOption, each
 * listing its chosen elements with image, name and price, or a single empty placeholder.
 * mCurrentStepId marks the step being edited: its row gets the completed background and ignores
 * clicks, while other rows forward clicks to the listener only when editing is allowed. The add
 * and remove methods edit the element-id lists inside the adapter's data, make the given step
 * current and return an element count. The lookup methods scan the data for an item option id, and
 * getSelectedPrice totals element prices.
 */
package ie.welvitec.welvitec_android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.util.CurrencyUtil;
import ie.welvitec.welvitec_android.util.RxUtils;

import java.util.List;

public class KioskSelectedAdapter extends BaseRecyclerAdapter<BaseViewHolder, Basket.SelectedItemOption> {

    /**
     * Id of the item option whose step is being edited; it is 0 until one of the setters or the
     * add and remove methods assigns it.
     */
    private long mCurrentStepId;
    private final String mIsoCurrencyCode;
    /**
     * When false, no row click reaches the listener.
     */
    private boolean mFlagCanEdit;

    public KioskSelectedAdapter(List<Basket.SelectedItemOption> items, boolean flagCanEdit, String isoCurrencyCode, OnItemClickListener listener) {
        super(listener, items);
        mIsoCurrencyCode = isoCurrencyCode;
        mFlagCanEdit = flagCanEdit;
    }

    /**
     * Adds the price of every chosen element across all steps, skipping ids whose element or price
     * is null; for example, chosen prices 1.50, null and 0.75 give 2.25.
     */
    public double getSelectedPrice() {
        double selectedPrice = 0;
        for (Basket.SelectedItemOption selected : getData()) {
            for (Long optionElId : selected.getOptionElementIds()) {
                OptionElement el = selected.getById(optionElId);
                if (el == null || el.getPrice() == null) {
                    continue;
                }
                selectedPrice = selectedPrice + selected.getById(optionElId).getPrice();
            }
        }
        return selectedPrice;
    }

    @Override
    protected BaseViewHolder doCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_base_selected_kiosk, viewGroup, false);
        return new SelectedViewHolder(view);
    }


    public class SelectedViewHolder extends BaseViewHolder {


        @BindView(R.id.tv_number_step)
        TextView mNumberStepText;

        @BindView(R.id.ln_container_selected_options)
        LinearLayout mLayoutForInnerItems;

        @BindView(R.id.tv_edit)
        TextView mTextEdit;

        private Basket.SelectedItemOption mSelectedItem;

        public SelectedViewHolder(View view) {
            super(view);
            // A click before the first bind is ignored, as is a click on the current step or any
            // click while editing is off; the position is read at click time.
            RxUtils.click(view, v -> {
                if (mSelectedItem == null) return;
                if (!mSelectedItem.getItemOption().getId().equals(mCurrentStepId) && mFlagCanEdit)
                    mOnItemClickListener.onItemClick(getAdapterPosition());
            });
        }

        @Override
        public void updateView(Object item) {

            mSelectedItem = (Basket.SelectedItemOption) item;

            // Holders are reused, so the inner views from an earlier bind must be cleared, or rows
            // would keep stale elements.
            mLayoutForInnerItems.removeAllViews();

            // A null or empty id list shows one empty placeholder instead of element rows.
            if(mSelectedItem.getOptionElementIds() != null && mSelectedItem.getOptionElementIds().size() > 0) {
                // Elements appear in the item option's own order, not in the order they were
                // chosen.
                for (OptionElement optionElement : mSelectedItem.getItemOption().getOptionElements()) {
                    if (mSelectedItem.getOptionElementIds().contains(optionElement.getId())) {
                        mLayoutForInnerItems.addView(generateViewSelectedOptionElement(optionElement));
                    }
                }
            }else{
                mLayoutForInnerItems.addView(generateViewEmptyElement());
            }

            // The step number is the position plus one, so the first row reads step 1.
            mNumberStepText.setText(String.format("%s ", mContext.getString(R.string.Step_X, getAdapterPosition() + 1)));

            if (mSelectedItem.getItemOption().getId().equals(mCurrentStepId)) {
                itemView.setBackgroundResource(R.drawable.kiosk_rounded_rectangle_selected_completed);
            } else {
                itemView.setBackgroundResource(R.drawable.selector_kiosk_selected_uncompleted);
            }
        }


        private View generateViewSelectedOptionElement(OptionElement optionElement) {
            KioskSelectedAdapter.SelectedViewHolder.OptionElementView view = new OptionElementView(mContext, optionElement);
            return view.getMainContainer();
        }

        private View generateViewEmptyElement() {
            KioskSelectedAdapter.SelectedViewHolder.OptionElementView view = new OptionElementView(mContext, null);
            return view.getMainContainer();
        }

        public class OptionElementView {
            @BindView(R.id.rl_empty)
            View mEmptyText;

            @BindView(R.id.rl_image_element)
            View mRootImageView;

            @BindView(R.id.dishImage)
            ImageView mDishImage;

            @BindView(R.id.tv_option_name)
            TextView mOptionName;

            @BindView(R.id.tv_option_price)
            TextView mOptionPrice;

            protected Context mContext;
            View mMainContainer;

            public OptionElementView(Context context, OptionElement optionElement) {
                // Inflated with no parent; the holder's LinearLayout becomes its parent when
                // addView runs.
                mMainContainer = LayoutInflater.from(context).inflate(R.layout.item_inner_option_element_kiosk, null, false);
                mContext = context;
                // Views must be bound before updateView touches them.
                mapViews(mMainContainer);
                updateView(optionElement);
            }

            public void updateView(OptionElement selectedOption) {
                // Null means the step has no chosen elements: the placeholder shows, and the image
                // area is INVISIBLE, so it keeps its space.
                if (selectedOption == null) {
                    mEmptyText.setVisibility(View.VISIBLE);
                    mRootImageView.setVisibility(View.INVISIBLE);
                } else {
                    mEmptyText.setVisibility(View.GONE);
                    mRootImageView.setVisibility(View.VISIBLE);


                    if (selectedOption.getImageurl() != null && !selectedOption.getImageurl().isEmpty()) {

                        // For example, a URL ending "a.jpg" with dimensions of 200 by 150 px
                        // becomes "a.jpg?h=150&w=200".
                        String urlWithParameters =
                                selectedOption.getImageurl() + getUrlParameters(
                                        mContext.getResources().getDimensionPixelSize(R.dimen.kiosk_Inner_Option_Widht) /* width in pixels */,
                                        mContext.getResources().getDimensionPixelSize(R.dimen.kiosk_Inner_Option_Height) /* height in pixels */);
                        Log.d("URL_IMAGE", "URL = " + urlWithParameters);
                        Glide.with(mContext).load(urlWithParameters).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(mDishImage);
                    } else {
                        mDishImage.setImageResource(R.drawable.ic_default_option_element);
                    }


                    mOptionName.setText(selectedOption.getName());

                    final String priceForOption;
                    String freeString = mContext.getString(R.string.Free);
                    // A null or zero price shows the Free string; otherwise the text is "+ "
                    // followed by the amount formatted for the ISO currency code.
                    if ((selectedOption.getPrice() != null && selectedOption.getPrice() != 0))
                        priceForOption = "+ " + CurrencyUtil.Formatter.priceForCode(mIsoCurrencyCode).format(selectedOption.getPrice());
                    else priceForOption = freeString;

                    // Every comma becomes a dot, so "+ 1,50" shows as "+ 1.50"; any grouping
                    // commas are replaced too.
                    mOptionPrice.setText(priceForOption.replaceAll(",", "."));
                }
            }

            protected void mapViews(View view) {
                ButterKnife.bind(this, view);
            }

            public View getMainContainer() {
                return mMainContainer;
            }

            private String getUrlParameters(int width, int height) {
                return  "?h=" + height + "&w=" + width;
            }
        }
    }

    /**
     * True when any step's item option has this id.
     */
    public boolean isSelectedOptionItemConsist(long id) {
        for (Basket.SelectedItemOption selected : getData()) {
            if (selected.getItemOption().getId().equals(id))
                return true;
        }
        return false;
    }

    /**
     * Only the first entry with this id is used, and the break stops the scan there. It returns
     * the element matching that entry's first chosen id, or null when the entry has no ids,
     * nothing matches, or no entry has the id.
     */
    public OptionElement getFirstSelectedOptionElementByItemOptionId(long id) {
        for (Basket.SelectedItemOption selected : getData()) {
            if (selected.getItemOption().getId().equals(id)) {
                if (selected.getOptionElementIds().size() > 0) {
                    for (OptionElement element : selected.getItemOption().getOptionElements()) {
                        if (selected.getOptionElementsIds().get(0).equals(element.getId())) {
                            return element;
                        }
                    }
                }
                break;
            }
        }
        return null;
    }

    public Basket.SelectedItemOption getSelectedItemById(long id) {
        for (Basket.SelectedItemOption option : getData()) {
            if (option.getItemOption().getId().equals(id))
                return option;
        }
        return null;
    }

    public long getCurrentStepId() {
        return mCurrentStepId;
    }

    /**
     * Rebinds all rows because both the highlight and clickability depend on the current step.
     */
    public void setCurrentStepId(long currentStepId) {
        mCurrentStepId = currentStepId;
        notifyDataSetChanged();
    }

    /**
     * The new step holds no elements, so it renders with the empty placeholder.
     */
    public void addEmptySelectedItemOption(ItemOption itemOption) {
        Basket.SelectedItemOption selectedItemOption = new Basket.SelectedItemOption(itemOption);
        addItem(selectedItemOption);
    }

    /**
     * Makes the step current, then adds the id to the first entry for this item option that lacks
     * it and returns that entry's new count. If entries exist but all already hold the id, it
     * returns 1 and changes no data. If no entry matches, it appends a new step holding this id
     * and returns that step's count.
     */
    public int addOptionElement(ItemOption itemOption, long optionElementID) {
        mCurrentStepId = itemOption.getId();
        boolean wasSelected = false;
        for (Basket.SelectedItemOption option : getData()) {
            if (option.getItemOption().getId().equals(itemOption.getId())) {
                wasSelected = true;
                if (!option.getOptionElementIds().contains(optionElementID)) {
                    option.getOptionElementIds().add(optionElementID);
                    notifyDataSetChanged();
                    return option.getOptionElementIds().size();
                }
            }
        }
        if (wasSelected && getData().size() != 0) return 1;

        Basket.SelectedItemOption selectedItemOption = new Basket.SelectedItemOption(itemOption);
        selectedItemOption.getOptionElementIds().add(optionElementID);
        addItem(selectedItemOption);
        return selectedItemOption.getOptionElementIds().size();
    }

    /**
     * Makes the step current without rebinding, removes the id from the first entry of this item
     * option that holds it, and returns the remaining count. It returns 0 when no entry holds the
     * id, so 0 also results after the last element is removed.
     */
    public int removeOptionElement(ItemOption itemOption, long optionElementID) {
        mCurrentStepId = itemOption.getId();
        for (Basket.SelectedItemOption option : getData()) {
            if (option.getItemOption().getId().equals(itemOption.getId()) && option.getOptionElementIds().contains(optionElementID)) {
                option.getOptionElementIds().remove(optionElementID);
                notifyDataSetChanged();
                return option.getOptionElementIds().size();
            }
        }
        return 0;
    }

}
