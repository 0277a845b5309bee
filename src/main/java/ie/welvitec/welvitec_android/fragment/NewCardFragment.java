/*
 * Collects a payment card's number, MM/YY expiry and security code, checks all three locally, and
 * sends them to the payment service's createCardPaymentAccount call. initActions sets up error
 * auto-hiding and live expiry formatting. confirmCard validates the fields, then shows progress
 * and disables the button while the request runs through mRxExecutor, which delivers results on
 * the Android main thread. Success closes the screen; failure re-enables the button and shows a
 * message. mRxExecutor.onDestroy is called in onDestroyView before the bound views go away.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.model.request.RequestCardPaymentAccountServerModel;
import ie.welvitec.welvitec_android.rx.JobExecutor;
import ie.welvitec.welvitec_android.rx.RxExecutor;
import ie.welvitec.welvitec_android.rx.RxExecutorImpl;
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx;
import ie.welvitec.welvitec_android.util.AutoHideErrorTextWatcher;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.view.EditTextWithoutSelection;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CardType;
import ie.welvitec.welvitec_android.view.cardView.creditcardentry.library.CreditCardForm;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterListKt;
import org.koin.standalone.StandAloneContext;

public class NewCardFragment extends BaseFragment {

    @BindView(R.id.cardDate)
    EditTextWithoutSelection mCardDate;

    @BindView(R.id.cardSecurityCode)
    EditTextWithoutSelection mCardSecurityCode;

    @BindView(R.id.cardDateTextImputLayout)
    TextInputLayout mCardDateTextInputLayout;

    @BindView(R.id.cardSecurityTextImputLayout)
    TextInputLayout mCardSecurityTextInputLayout;

    @BindView(R.id.credit_card_form)
    CreditCardForm mCardForm;

    @BindView(R.id.numberError)
    TextView mNumberError;

    @BindView(ie.welvitec.fd10817.R.id.progress)
    View mProgress;

    @BindView(R.id.confirmNewCard)
    Button mOkButton;

    @BindView(R.id.cvvImage)
    ImageView mCvvImage;

    /**
     * Results are observed on the main thread, so the success and failure callbacks may touch
     * views directly.
     */
    private final RxExecutor mRxExecutor = new RxExecutorImpl(new JobExecutor(), AndroidSchedulers.mainThread());

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_new_card;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Add_New_Card);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.logOpenAddNewCardScreen();
        AutoHideErrorTextWatcher hideErrorTextWatcher = new AutoHideErrorTextWatcher(mCardDateTextInputLayout, mCardSecurityTextInputLayout);
        mCardSecurityCode.addTextChangedListener(hideErrorTextWatcher);
        mCardDate.addTextChangedListener(hideErrorTextWatcher);
        // MM/YY: the slash is put in after the month
        mCardDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Traces: typing "1225" gives "12/25", "123" gives "12/3", and "12" stays "12";
                // pasting "12/2567" keeps four digits and gives "12/25". Deleting back to "12/"
                // strips the slash, because a slash is only added once a third digit exists.
                String digits = s.toString().replaceAll("\\D", "");
                if (digits.length() > 4) {
                    digits = digits.substring(0, 4);
                }
                String date = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
                // s.replace fires afterTextChanged again with the formatted text. That text then
                // equals itself, so the check stops the recursion.
                if (!date.equals(s.toString())) {
                    s.replace(0, s.length(), date);
                }
            }
        });
    }

    @OnClick(R.id.confirmNewCard)
    void confirmCard() {
        EventTrackerUtils.logAddNewCardDone();

        boolean numberValid = mCardForm.isCreditCardValid();
        // The message text is set on every tap; only the visibility reflects the result.
        mNumberError.setText(R.string.Invalid_card_number);
        mNumberError.setVisibility(numberValid ? View.GONE : View.VISIBLE);

        int[] expiryDate = readExpiryDate();
        mCardDateTextInputLayout.setError(expiryDate == null ? getString(R.string.Invalid_expiry_date) : null);

        // AMEX needs exactly 4 digits and every other card type exactly 3. matches requires the
        // whole string to fit, so "123" fails for AMEX and "12a" fails for all.
        int securityCodeLength = mCardForm.getCardType() == CardType.AMEX ? 4 : 3;
        String securityCode = mCardSecurityCode.getText().toString();
        boolean securityCodeValid = securityCode.matches("\\d{" + securityCodeLength + "}");
        mCardSecurityTextInputLayout.setError(securityCodeValid ? null : getString(R.string.Invalid_security_code));

        // All three checks run before this return, so every invalid field shows its error after
        // the same tap.
        if (!numberValid || expiryDate == null || !securityCodeValid) {
            return;
        }

        RequestCardPaymentAccountServerModel model = new RequestCardPaymentAccountServerModel();
        model.setCardNumber(mCardForm.getCardNumber());
        model.setCvv(securityCode);
        model.setExpMonth(expiryDate[0]);
        model.setExpYear(expiryDate[1]);

        hideKeyBoard();
        mProgress.setVisibility(View.VISIBLE);
        // Disabling the button keeps a second tap from sending a duplicate request while one is
        // still running.
        mOkButton.setEnabled(false);
        // The response value itself is ignored; only completion or error matters.
        mRxExecutor.execute(getPaymentRestService().createCardPaymentAccount(model),
                result -> onAddCardSuccess(),
                this::onAddCardFailed);
    }

    /*
    month and four-digit year of an MM/YY date that has not passed, else null
     */
    private int[] readExpiryDate() {
        // Works on digits only, so "12/25" becomes "1225". YY is read as 20YY. Month 00 or 13 is
        // rejected. The current month of the current year still passes; only earlier months of
        // that year, or any earlier year, return null.
        String digits = mCardDate.getText().toString().replaceAll("\\D", "");
        if (digits.length() != 4) {
            return null;
        }
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = 2000 + Integer.parseInt(digits.substring(2));
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < currentYear || (year == currentYear && month < currentMonth)) {
            return null;
        }
        return new int[]{month, year};
    }

    private PaymentRestServiceRx getPaymentRestService() {
        // Looked up from the global Koin context on each confirm, with an empty name and no
        // parameters.
        return StandAloneContext.INSTANCE.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("",
                JvmClassMappingKt.getKotlinClass(PaymentRestServiceRx.class), ParameterListKt.emptyParameterDefinition()));
    }

    private void onAddCardSuccess() {
        mProgress.setVisibility(View.GONE);
        EventTrackerUtils.logAddNewCardSuccess();
        // The button is not re-enabled here because onClose leaves the screen.
        onClose();
    }

    private void onAddCardFailed(Throwable throwable) {
        mProgress.setVisibility(View.GONE);
        mOkButton.setEnabled(true);
        EventTrackerUtils.logAddNewCardFailed();
        // A ServerError shows its own message; any other failure shows the generic error string.
        if (throwable instanceof ServerError) {
            showUserMessage(throwable.getMessage(), null, true);
        } else {
            showUserMessage(getString(R.string.Error), null, true);
        }
    }

    @Override
    public void onDestroyView() {
        // Called before super.onDestroyView, so the executor is shut down while the bound views
        // still exist.
        mRxExecutor.onDestroy();
        super.onDestroyView();
    }
}
