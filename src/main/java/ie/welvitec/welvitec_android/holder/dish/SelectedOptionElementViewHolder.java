/*
 * Renders one chosen option group as a row: the names of its selected elements joined by commas,
 * their summed price, and an edit icon. The row is styled as completed or uncompleted by comparing
 * how many elements are chosen with the option's maximum. Whether the icon is available depends on
 * the canEditDish flag given to the constructor.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

import java.text.NumberFormat;
import java.util.List;

public class SelectedOptionElementViewHolder extends BaseViewHolder {

    @BindView(R.id.editImageView)
    protected ImageView   mEditImageView;
    @BindView(R.id.nameTextView)
    protected TextView    mNameTextView;
    @BindView(R.id.priceTextView)
    protected TextView    mPriceTextView;
    private   String      mIsoCurrencyCode;
    private boolean mCanEditDish = true;


    public enum ViewStyle {
        COMPLETED, UNCOMPLETED
    }

    public SelectedOptionElementViewHolder(View itemView, String isoCurrencyCode, boolean canEditDish) {
        super(itemView);
        mIsoCurrencyCode = isoCurrencyCode;
        mCanEditDish = canEditDish;
    }

    @Override
    public void updateView(Object object) {
        Basket.SelectedItemOption selectedItemOption = (Basket.SelectedItemOption) object;
        List<Long> optionElementIds = selectedItemOption.getOptionElementsIds();

        String price;
        double total = 0f;
        String name = "";
        // Each name is prefixed with ", " and the first separator is removed after the loop, so
        // elements A and B give "A, B". Null elements and null names are skipped.
        for (Long elementId : optionElementIds) {
            OptionElement element = selectedItemOption.getById(elementId);
            if (element != null && element.getName() != null) {
                name += ", " + element.getName();
            }
            if (element != null && element.getPrice() != null) {
                total += element.getPrice();
            }
        }
        name = name.replaceFirst(", ", "");
        mNameTextView.setText(name);

        price = "";
        if (total != 0) {
            NumberFormat numberFormat = CurrencyUtil.Formatter.priceForCode(mIsoCurrencyCode);

            // Master option sets get no plus sign, while other sets put "+ " before the amount. A
            // zero total leaves the price empty.
            price = String.format("%s %s", selectedItemOption.getItemOption().getMasterOptionSet() ? "" : "+ ", numberFormat.format( total));
        }
        mPriceTextView.setText(price.replaceAll(",", "."));

        // Example: with a maximum of 3, two chosen elements is uncompleted and three is completed.
        // Any count other than the maximum, including more than it, counts as uncompleted.
        if (optionElementIds.size() != selectedItemOption.getItemOption().getMaxSelectCount()) {
            setViewStyle(ViewStyle.UNCOMPLETED);
        } else {
            setViewStyle(ViewStyle.COMPLETED);
        }

        // Master option sets sit flush left and other sets are indented by indent_small. The
        // margin is changed through RelativeLayout params, so the icon's parent must be a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEditImageView.getLayoutParams();
        if (selectedItemOption.getItemOption().getMasterOptionSet()) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.indent_small);
        }

        // This runs after setViewStyle, so the icon's final visibility here depends on
        // mCanEditDish alone.
        if (!mCanEditDish) {
            mEditImageView.setVisibility(View.GONE);
        } else {
            mEditImageView.setVisibility(View.VISIBLE);
        }

        mEditImageView.invalidate();
    }

    /**
     * Completed shows the icon when editing is allowed and uses the list selector background.
     * Uncompleted keeps the icon's space but hides it, and uses the uncompleted background and
     * price colour. With editing off, the icon is gone in both styles.
     */
    public void setViewStyle(ViewStyle completed) {
        switch (completed) {
            case COMPLETED:
                if (mCanEditDish) {
                    mEditImageView.setVisibility(View.VISIBLE);
                } else {
                    mEditImageView.setVisibility(View.GONE);
                }
                itemView.setBackgroundResource(R.drawable.selector_item_list);
                mPriceTextView.setTextColor(ContextCompat.getColor(mContext, R.color.price_text));
                break;
            case UNCOMPLETED:
                if (mCanEditDish) {
                    mEditImageView.setVisibility(View.INVISIBLE);
                } else {
                    mEditImageView.setVisibility(View.GONE);
                }
                itemView.setBackgroundResource(R.color.dish_component_background_uncompleted);
                mPriceTextView.setTextColor(ContextCompat.getColor(mContext, R.color.price_text_uncompleted));
                break;
        }
    }

}
