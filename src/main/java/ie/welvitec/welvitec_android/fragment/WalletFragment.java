/*
 * Lists the user's payment accounts and lets the user pick one as the payment method, delete one,
 * or add a new card. provideWalletPresenter builds WalletPresenter with cash and card flags taken
 * from the arguments. Every onResume reloads the accounts. The result replaces the contents of
 * mData, the list the adapter also holds, so adapter positions index mData. Choosing an account
 * stores it through the presenter and publishes it on the activity-scoped
 * DefaultPaymentAccountViewModel. It also closes the screen when ARG_FLAG_CLOSE_FRAGMENT is set.
 * Load and delete failures both go through showError.
 */
package ie.welvitec.welvitec_android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.WalletAdapter;
import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel;
import ie.welvitec.welvitec_android.presentation.WalletPresenter;
import ie.welvitec.welvitec_android.presentation.view.WalletMvpView;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.view_model.DefaultPaymentAccountViewModel;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseFragment implements WalletMvpView, WalletAdapter.WalletClickListener {

    public static final String ARG_FLAG_CLOSE_FRAGMENT = "flagCloseFragment";
    public static final String ARG_ACCEPT_CARD_ORDER = "acceptCardOrder";
    public static final String ARG_ACCEPT_CASH_ORDER = "acceptCashOrder";

    @InjectPresenter
    WalletPresenter mWalletPresenter;

    @ProvidePresenter
    WalletPresenter provideWalletPresenter() {
        // opened from the drawer without arguments: every kind of account is shown
        Bundle arguments = getArguments();
        // A bundle without the key also yields true, so only an explicit false hides a kind; e.g.
        // {acceptCashOrder=false} gives cash false and card true.
        boolean acceptCashOrder = arguments == null || arguments.getBoolean(ARG_ACCEPT_CASH_ORDER, true);
        boolean acceptCardOrder = arguments == null || arguments.getBoolean(ARG_ACCEPT_CARD_ORDER, true);
        return new WalletPresenter(acceptCashOrder, acceptCardOrder);
    }

    RecyclerView mRecyclerView;

    protected WalletAdapter mAdapter;
    /**
     * Filled in place and never reassigned, because the adapter keeps a reference to this same
     * list.
     */
    protected List<PaymentAccountServerModel> mData = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void mapViews(View root) {
        super.mapViews(root);
        mRecyclerView = root.findViewById(R.id.rvWallet);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Select_Payment_Account);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.logOpenWalletScreen();
        // The custom manager blocks vertical scrolling until setCanScroll(true) is called.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setCanScroll(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new WalletAdapter(this, mData, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so the list is fetched again whenever the user comes back from
        // another screen.
        mWalletPresenter.getPaymentAccounts();
    }

    @Override
    public void onLoadPaymentAccountsSuccess(@NonNull List<? extends PaymentAccountServerModel> paymentAccounts) {
        mData.clear();
        mData.addAll(paymentAccounts);
        // Whole-list refresh, since every row may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadPaymentAccountFailed(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void onDeletePaymentAccountSuccess(boolean defaultPaymentTypeWasDeleted) {
        // The locally stored choice is removed only when the deleted account was the default.
        if (defaultPaymentTypeWasDeleted) {
            mWalletPresenter.removeStoredPaymentMethod();
        }
    }

    @Override
    public void onDeletePaymentAccountFailed(Throwable throwable) {
        showError(throwable);
    }

    /**
     * ServerError messages are shown as they are; any other error gets the generic string.
     */
    private void showError(Throwable throwable) {
        if (throwable instanceof ServerError) {
            showUserMessage(throwable.getMessage(), null, true);
        } else {
            showUserMessage(getString(R.string.Error), null, true);
        }
    }

    // the "add card" row
    @Override
    public void onItemClick(int position) {
        EventTrackerUtils.logAddNewCardBegin();
        mNavigationHandler.openFragment(NewCardFragment.class, true, null);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void changePaymentOrder(int position) {
        PaymentAccountServerModel item = mData.get(position);
        mWalletPresenter.savePaymentMethodLocally(item);
        // Scoped to the activity, so the screen that opened the wallet can observe the chosen
        // account after this one closes.
        DefaultPaymentAccountViewModel defaultPaymentAccountViewModel = ViewModelProviders.of(getActivity()).get(DefaultPaymentAccountViewModel.class);
        defaultPaymentAccountViewModel.getLiveData().setValue(item);
        // getBoolean defaults to false, so without the flag the wallet stays open after a choice.
        if (getArguments() != null && getArguments().getBoolean(ARG_FLAG_CLOSE_FRAGMENT)) {
            onClose();
        }
    }

    // the adapter removes the row right after this call; there are no header rows, so the position is the data index
    @Override
    public void deleteItem(int position) {
        mWalletPresenter.deleteCard(mData.get(position));
    }

    /**
     * Vertical scrolling follows mCanScroll, which is false until setCanScroll(true); initActions
     * turns it on.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager
    {
        private boolean mCanScroll;

        public CustomLinearLayoutManager(Context context) { super(context); }

        public void setCanScroll(boolean canScroll) { mCanScroll = canScroll; }

        @Override
        public boolean canScrollVertically() { return mCanScroll; }
    }
}
