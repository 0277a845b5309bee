/*
 * Shows the user's previous orders as a paged list. The presenter loads pages of PAGE_SIZE, first
 * in initActions and then whenever the scroll listener fires near the end of the list. Each
 * success replaces mData with the full list returned and refreshes the adapter. Tapping an order
 * serializes it to JSON and opens OrderFragment with it. On resume, an order passed back through
 * the activity-scoped ReloadOrderViewModel goes to the presenter and is then cleared, so it is
 * applied once.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter;
import ie.welvitec.welvitec_android.adapter.HistoryAdapter;
import ie.welvitec.welvitec_android.model.ServerError;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;
import ie.welvitec.welvitec_android.presentation.HistoryPresenter;
import ie.welvitec.welvitec_android.presentation.view.HistoryMvpView;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.util.RecyclerAutoLoadScrollListener;
import ie.welvitec.welvitec_android.view_model.ReloadOrderViewModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryMvpView, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Passed to every loadHistory call: the first one and each one triggered by scrolling.
     */
    private static final int PAGE_SIZE = 20;

    @InjectPresenter
    HistoryPresenter mHistoryPresenter;

    RecyclerView mRecyclerView;

    protected HistoryAdapter mAdapter;
    protected RecyclerAutoLoadScrollListener mAutoLoadListener;
    /**
     * The adapter is given this list instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    protected List<PreviousOrderDmServerModel> mData = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void mapViews(View root) {
        super.mapViews(root);
        mRecyclerView = root.findViewById(R.id.rvHistory);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        mToolbar.setTitle(R.string.Previous_Orders);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.logOpenHistoryScreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HistoryAdapter(mData, this);
        mRecyclerView.setAdapter(mAdapter);
        // The scroll callback repeats the same loadHistory(PAGE_SIZE) call; no page number or
        // offset is passed from here.
        mAutoLoadListener = new RecyclerAutoLoadScrollListener(mRecyclerView, layoutManager, 1,
                () -> mHistoryPresenter.loadHistory(PAGE_SIZE));
        // the presenter keeps the pages already loaded when the view comes back
        if (mData.isEmpty()) {
            mHistoryPresenter.loadHistory(PAGE_SIZE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // an order rated on the details screen
        ReloadOrderViewModel reloadOrderViewModel = ViewModelProviders.of(getActivity()).get(ReloadOrderViewModel.class);
        // reloadOrder receives null when nothing was set. Clearing the value afterwards stops the
        // same order being handed over again on the next resume.
        mHistoryPresenter.reloadOrder(reloadOrderViewModel.getPreviousOrder());
        reloadOrderViewModel.setPreviousOrder(null);
    }

    @Override
    public void onLoadHistorySuccess(@NonNull List<? extends PreviousOrderDmServerModel> result) {
        // Replaces rather than appends: the result is treated as the whole list to show, so
        // appending would duplicate earlier pages.
        mData.clear();
        mData.addAll(result);
        mAdapter.notifyDataSetChanged();
        mAutoLoadListener.loadCompleted();
    }

    @Override
    public void onLoadHistoryFailed(@NonNull Throwable throwable) {
        // loadCompleted runs on failure as well as on success, so the scroll listener is released
        // either way. A ServerError shows its own message; anything else shows the generic error
        // string.
        mAutoLoadListener.loadCompleted();
        if (throwable instanceof ServerError) {
            showUserMessage(throwable.getMessage(), null, true);
        } else {
            showUserMessage(getString(R.string.Error), null, true);
        }
    }

    @Override
    public void onItemClick(int position) {
        PreviousOrderDmServerModel order = mAdapter.getModel(position);
        EventTrackerUtils.logOrderSelected(order.getOrderId());
        Bundle bundle = new Bundle();
        // The order goes to OrderFragment as a JSON string, so that screen works on its own
        // deserialized object and not on the entry in mData.
        bundle.putString(OrderFragment.ARG_PREVIOUS_ORDER, new Gson().toJson(order));
        mNavigationHandler.openFragment(OrderFragment.class, true, bundle);
    }

    @Override
    public void onItemLongClick(int position) {

    }
}
