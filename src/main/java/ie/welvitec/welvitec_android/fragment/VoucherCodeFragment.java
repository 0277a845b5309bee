/*
 * Lets the user enter a voucher code for an order and reports the applied voucher to a listener.
 * newInstance stores the ids in the arguments. provideVoucherPresenter builds the VoucherPresenter
 * from them, and Moxy injects it into mVoucherPresenter. OK is enabled while the trimmed code is
 * non-empty; pressing it shows progress, disables OK and passes the code to the presenter. The
 * presenter answers through onApplyVoucherSuccess, which notifies the listener and closes the
 * screen, or through onApplyVoucherFailed, which re-enables OK and shows a message.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder;
import ie.welvitec.welvitec_android.presentation.VoucherPresenter;
import ie.welvitec.welvitec_android.presentation.view.VoucherMvpView;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;

public class VoucherCodeFragment extends BaseFragment implements VoucherMvpView {

    public static final String ARG_ORDER_ID = "orderId";
    public static final String ARG_PAYMENT_ACCOUNT_ID = "paymentAccountId";
    public static final String ARG_VIRTUAL_RESTAURANT_ID = "virtualRestaurantId";

    /**
     * Implemented by the screen that opens this one; called after a voucher has been applied
     * successfully.
     */
    public interface OnVoucherApplyListener {
        void onVoucherApply(ApplyCodeToOrder voucher);
    }

    /**
     * Set by Moxy through the presenter binder, not by this class.
     */
    @InjectPresenter
    VoucherPresenter mVoucherPresenter;

    @ProvidePresenter
    VoucherPresenter provideVoucherPresenter() {
        Bundle arguments = getArguments();
        // Bundle getters return 0 for absent keys, so a null paymentAccountId or
        // virtualRestaurantId given to newInstance reaches the presenter as 0 or 0L.
        return new VoucherPresenter(arguments.getInt(ARG_PAYMENT_ACCOUNT_ID),
                arguments.getInt(ARG_ORDER_ID),
                arguments.getLong(ARG_VIRTUAL_RESTAURANT_ID));
    }

    EditText mVoucherCode;
    Button mOkButton;
    View mProgress;

    /**
     * Held only by this instance, not in the arguments; an instance re-created from its arguments
     * alone has none, which onApplyVoucherSuccess allows for.
     */
    protected OnVoucherApplyListener mListener;

    public static VoucherCodeFragment newInstance(int orderId, Integer paymentAccountId, Long virtualRestaurantId, OnVoucherApplyListener listener) {
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_ID, orderId);
        // Optional ids are written only when present.
        if (paymentAccountId != null) {
            args.putInt(ARG_PAYMENT_ACCOUNT_ID, paymentAccountId);
        }
        if (virtualRestaurantId != null) {
            args.putLong(ARG_VIRTUAL_RESTAURANT_ID, virtualRestaurantId);
        }
        VoucherCodeFragment fragment = new VoucherCodeFragment();
        fragment.setArguments(args);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_voucher_code;
    }

    @Override
    protected void mapViews(View root) {
        super.mapViews(root);
        mVoucherCode = root.findViewById(R.id.voucherCode);
        mOkButton = root.findViewById(ie.welvitec.fd10817.R.id.okButton);
        mProgress = root.findViewById(ie.welvitec.fd10817.R.id.progress);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Voucher);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.logOpenConfirmVoucherScreen();
        mVoucherCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps a code made only of spaces from enabling OK.
                mOkButton.setEnabled(!s.toString().trim().isEmpty());
            }
        });
        // Sets the starting state, since the watcher fires only on later edits.
        mOkButton.setEnabled(!mVoucherCode.getText().toString().trim().isEmpty());
        mOkButton.setOnClickListener(v -> confirmVoucher());
        setFocusToField(getContext(), mVoucherCode);
    }

    private void confirmVoucher() {
        EventTrackerUtils.logConfirmVoucher();
        mProgress.setVisibility(View.VISIBLE);
        // Disabled while the request runs so the code is not sent twice; only the failure path
        // turns it back on.
        mOkButton.setEnabled(false);
        mVoucherPresenter.applyVoucher(mVoucherCode.getText().toString().trim());
    }

    @Override
    public void onApplyVoucherSuccess(ApplyCodeToOrder voucher) {
        mProgress.setVisibility(View.GONE);
        hideKeyBoard();
        if (mListener != null) {
            // The listener gets the result before onClose runs.
            mListener.onVoucherApply(voucher);
        }
        onClose();
    }

    @Override
    public void onApplyVoucherFailed(Throwable throwable) {
        mProgress.setVisibility(View.GONE);
        mOkButton.setEnabled(true);
        // A ServerError's own message is shown; any other failure gets the generic error string.
        if (throwable instanceof ServerError) {
            showUserMessage(throwable.getMessage(), null, true);
        } else {
            showUserMessage(getString(R.string.Error), null, true);
        }
    }
}
