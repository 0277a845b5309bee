/*
 * Binds thirteen views from an inflated layout onto BasketFragment fields in the constructor, and
 * unbind clears them again, under ButterKnife's Unbinder contract. Every lookup is required: if an
 * id is missing from the source view or the view has the wrong type, construction throws instead
 * of leaving a null field. findRequiredView returns a plain View with no cast, while
 * findRequiredViewAsType casts to TextView, ImageView or RecyclerView.
 */
package ie.welvitec.welvitec_android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class BasketFragment_ViewBinding implements Unbinder {
    /**
     * Holds a value while bindings are live; unbind sets it to null so that a second call can be
     * detected.
     */
    private BasketFragment target;

    @UiThread
    public BasketFragment_ViewBinding(BasketFragment target, View source) {
        this.target = target;

        // Each quoted description appears only in the exception message when its view is missing
        // or has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvBasket, "field 'mRecyclerView'", RecyclerView.class);
        target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'mAllPrice'", TextView.class);
        target.mPaymentName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'mPaymentName'", TextView.class);
        target.mIcCard = Utils.findRequiredViewAsType(source, R.id.icCard, "field 'mIcCard'", ImageView.class);
        target.mVoucherGroup = Utils.findRequiredView(source, R.id.voucherGroup, "field 'mVoucherGroup'");
        target.mPreOrderSlotsTime = Utils.findRequiredViewAsType(source, R.id.deliverAsap, "field 'mPreOrderSlotsTime'", TextView.class);
        target.mVoucherName = Utils.findRequiredViewAsType(source, R.id.voucherName, "field 'mVoucherName'", TextView.class);
        target.mVoucherPrice = Utils.findRequiredViewAsType(source, R.id.voucherPrice, "field 'mVoucherPrice'", TextView.class);
        target.mFlagsTop = Utils.findRequiredView(source, R.id.flagsTop, "field 'mFlagsTop'");
        target.mFlagsBottom = Utils.findRequiredView(source, R.id.flagsBottom, "field 'mFlagsBottom'");
        target.btnPlaceOrder = Utils.findRequiredView(source, R.id.basketOrder, "field 'btnPlaceOrder'");
        target.btnChangePayment = Utils.findRequiredView(source, R.id.typePaymentGroup, "field 'btnChangePayment'");
        target.basketTitleView = Utils.findRequiredViewAsType(source, R.id.basketTitleView, "field 'basketTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasketFragment target = this.target;
        // A second unbind throws, so the fragment must call it exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the old view hierarchy; any field
        // bound in the constructor must also be cleared here.
        target.mRecyclerView = null;
        target.mAllPrice = null;
        target.mPaymentName = null;
        target.mIcCard = null;
        target.mVoucherGroup = null;
        target.mPreOrderSlotsTime = null;
        target.mVoucherName = null;
        target.mVoucherPrice = null;
        target.mFlagsTop = null;
        target.mFlagsBottom = null;
        target.btnPlaceOrder = null;
        target.btnChangePayment = null;
        target.basketTitleView = null;
    }
}
