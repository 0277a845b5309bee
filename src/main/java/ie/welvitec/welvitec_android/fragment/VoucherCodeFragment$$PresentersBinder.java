/*
 * Tells Moxy that VoucherCodeFragment has one presenter field, mVoucherPresenter, and how to
 * create and set it. getPresenterFields returns that single descriptor. Moxy obtains a presenter
 * through providePresenter and stores it with bind.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.VoucherPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class VoucherCodeFragment$$PresentersBinder extends PresenterBinder<VoucherCodeFragment> {
    @Override
    public List<PresenterField<VoucherCodeFragment>> getPresenterFields() {
        ArrayList<PresenterField<VoucherCodeFragment>> presenters = new ArrayList<>(1);

        presenters.add(new mVoucherPresenterBinder());

        return presenters;
    }

    public class mVoucherPresenterBinder extends PresenterField<VoucherCodeFragment> {
        public mVoucherPresenterBinder() {
            // The name matches the fragment's field; the presenter is LOCAL, with a null tag and
            // VoucherPresenter as its class.
            super("mVoucherPresenter", PresenterType.LOCAL, null, VoucherPresenter.class);
        }

        @Override
        public void bind(VoucherCodeFragment target, MvpPresenter presenter) {
            // The cast matches the presenter class declared in the constructor above.
            target.mVoucherPresenter = (VoucherPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VoucherCodeFragment target) {
            // Goes through the fragment so the presenter is built from its arguments: the order,
            // payment account and virtual restaurant ids.
            return target.provideVoucherPresenter();
        }
    }
}
