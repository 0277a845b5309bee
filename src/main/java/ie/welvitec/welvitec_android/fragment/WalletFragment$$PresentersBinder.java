/*
 * Tells Moxy that WalletFragment has one presenter field, mWalletPresenter, and how to create and
 * set it. The single descriptor creates the presenter through the fragment, so the payment-kind
 * flags in its arguments reach WalletPresenter, and bind casts and stores it.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.WalletPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class WalletFragment$$PresentersBinder extends PresenterBinder<WalletFragment> {
    @Override
    public List<PresenterField<WalletFragment>> getPresenterFields() {
        ArrayList<PresenterField<WalletFragment>> presenters = new ArrayList<>(1);

        presenters.add(new mWalletPresenterBinder());

        return presenters;
    }

    public class mWalletPresenterBinder extends PresenterField<WalletFragment> {
        public mWalletPresenterBinder() {
            // LOCAL with a null tag; the name matches the fragment's field.
            super("mWalletPresenter", PresenterType.LOCAL, null, WalletPresenter.class);
        }

        @Override
        public void bind(WalletFragment target, MvpPresenter presenter) {
            target.mWalletPresenter = (WalletPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WalletFragment target) {
            // Delegates to the fragment, which reads the cash and card flags from its arguments.
            return target.provideWalletPresenter();
        }
    }
}
