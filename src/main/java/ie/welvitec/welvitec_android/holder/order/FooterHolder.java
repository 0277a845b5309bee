/*
 * Fills the footer of a previous-order view with the formatted total, the payment account text, a
 * three-way rating radio group and a reorder button. The view fields are filled by the binding
 * class from a root view. Call setCurrency before setTotalPrice or updateScreen, because the total
 * is formatted with the stored currency code. updateScreen wires the reorder click listener, shows
 * the order values, preselects any stored rating and only then attaches the rating listener.
 */
package ie.welvitec.welvitec_android.holder.order;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.OrderFragment;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

import java.text.NumberFormat;

/**
 * Holder of previous ORder view
 */
public class FooterHolder {
    /**
     * Set only through setRootView; it is not one of the bound views, so the binding class never
     * fills it.
     */
    View mRootView;
    @BindView(R.id.radioGroupSmile)
    RadioGroup mRadioGroupSmile;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.cardName)
    TextView mCardName;

    @BindView(R.id.reorder)
    Button mButtonReorder;

    /**
     * ISO currency code handed to CurrencyUtil; it stays null until setCurrency is called.
     */
    private String mIsoCurrencyCode;

    public FooterHolder() {}

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View itemView) {
        mRootView = itemView;
    }

    public void setCurrency(String value) {
        mIsoCurrencyCode = value;
    }

    public RadioGroup getRadioGroupSmile() {
        return mRadioGroupSmile;
    }

    public TextView getTotalPrice() {
        return totalPrice;
    }

    public TextView getCardName() {
        return mCardName;
    }

    /**
     * Formats the amount with the number format for the stored currency code, then turns every
     * comma in the formatted text into a dot.
     */
    public void setTotalPrice(double totalAmount) {
        NumberFormat priceForCode = CurrencyUtil.Formatter.priceForCode(mIsoCurrencyCode);
        getTotalPrice().setText(priceForCode.format(totalAmount).replaceAll(",", "."));
    }

    public void updateScreen(PreviousOrderDmServerModel orderCacheModel, OrderFragment.SmileRadioButtonListener smileListener,
                             OrderFragment.ReorderClickListener reorderClickListener) {
        mButtonReorder.setOnClickListener(reorderClickListener);

        setTotalPrice(orderCacheModel.getTotalAmount());
        getCardName().setText(orderCacheModel.getPaymentAccountDescription());

        // A null rating leaves the group's checked state as it was; a value other than 0, 1 or 2
        // matches no case and checks nothing.
        if (orderCacheModel.getUserRating() != null) {
            // Detach the listener so the programmatic check below does not trigger it
            getRadioGroupSmile().setOnCheckedChangeListener(null);
            switch (orderCacheModel.getUserRating()) {
                case 2: {
                    getRadioGroupSmile().check(R.id.radioHappy);
                    break;
                }
                case 1: {
                    getRadioGroupSmile().check(R.id.radioNeutral);
                    break;
                }
                case 0: {
                    getRadioGroupSmile().check(R.id.radioSad);
                    break;
                }
            }
        }
        // Attached after any preselection, so the programmatic check above never reaches this
        // listener.
        getRadioGroupSmile().setOnCheckedChangeListener(smileListener);
    }

    public void toggleReorderButtonStatus(boolean isEnabled) {

    }

    /**
     * GONE also removes the button from the layout, unlike INVISIBLE.
     */
    public void setVisibleReorderButton(boolean isVisible) {
        mButtonReorder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
