package ie.welvitec.welvitec_android.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel;

/**
 * The payment account chosen in the wallet for the basket
 */
public class DefaultPaymentAccountViewModel extends ViewModel {

    private final MutableLiveData<PaymentAccountServerModel> mLiveData = new MutableLiveData<>();

    public MutableLiveData<PaymentAccountServerModel> getLiveData() {
        return mLiveData;
    }
}
