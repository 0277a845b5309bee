/*
 * Shows a section's running price: the base price from setSectionItemPrice plus the price of every
 * selected option element across the given list, formatted for the holder's currency code. The
 * base stays 0 unless setSectionItemPrice is called before updateView. getPriceText returns
 * whatever updateView last displayed.
 */
package ie.welvitec.welvitec_android.holder.dish;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

import java.text.NumberFormat;
import java.util.List;

public class SectionTotalViewHolder extends BaseViewHolder {

    @BindView(R.id.nameTextView)
    TextView    mNameTextView;
    @BindView(R.id.priceTextView)
    TextView    mPriceTextView;
    private String  mIsoCurrencyCode;
    private double  mStartPrice;

    public SectionTotalViewHolder(View itemView, String isoCurrencyCode) {
        super(itemView);
        mIsoCurrencyCode = isoCurrencyCode;
    }

    public void setName(String name) {
        mNameTextView.setText(name);
    }

    public void setSectionItemPrice(double sectionItemPrice) {
        mStartPrice = sectionItemPrice;
    }

    @Override
    public void updateView(Object object) {
        List<Basket.SelectedItemOption> selectedItemsOptionList = (List<Basket.SelectedItemOption>) object;

        // Example: a base of 5.0 plus two selections whose elements cost 1.5 and 0.5 gives 7.0.
        // Elements not found by id, or with no price, add nothing.
        double total = mStartPrice;
        for (Basket.SelectedItemOption selectedItemOption : selectedItemsOptionList) {
            List<Long> optionElementIds = selectedItemOption.getOptionElementsIds();
            for (Long elementId : optionElementIds) {
                OptionElement element = selectedItemOption.getById(elementId);

                if (element != null && element.getPrice() != null) {
                    total += selectedItemOption.getById(elementId).getPrice();
                }
            }
        }

        String text = "";
        // A total of exactly zero leaves the text empty instead of showing a zero amount. Any
        // commas in the formatted value become dots.
        if (total != 0) {
            NumberFormat numberFormat = CurrencyUtil.Formatter.priceForCode(mIsoCurrencyCode);

            text = numberFormat.format(total).replaceAll(",", ".");
        }
        mPriceTextView.setText(text);
    }

    public String getPriceText() {
        return mPriceTextView.getText().toString();
    }

}
