/*
 * Shows one stored item option in a list so the user can change its chosen sub-options, then hands
 * the selection to the activity-scoped ChangeDishComponentViewModel and closes. initActions loads
 * the option by the id in the fragment arguments and builds the adapter around a one-element list.
 * It also wires a bottom panel whose Done action publishes the selection. The adapter reports
 * edits through onSomethingChanged, which refreshes panel visibility and, once the choice is
 * complete, publishes and closes without waiting for Done. initActions uses the bound views
 * directly, so they must already be set.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter;
import ie.welvitec.welvitec_android.adapter.DishComponentsAdapter;
import ie.welvitec.welvitec_android.adapter.decoration.BottomSpaceDecoration;
import ie.welvitec.welvitec_android.adapter.decoration.DividerItemDecoration;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.holder.dish.DishComponentActionPanelViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;
import ie.welvitec.welvitec_android.service.db.greendao.ItemOptionDBService;
import ie.welvitec.welvitec_android.view.WrapContentLinearLayoutManager;
import ie.welvitec.welvitec_android.view_model.ChangeDishComponentViewModel;

import java.util.ArrayList;
import java.util.List;

public class EditDishComponentFragment extends BaseFragment implements DishComponentsAdapter.Callback {

    /**
     * Static constants
     */
    public static final String ARG_ITEM_OPTION_ID = "itemOptionId";

    /**
     * Binding
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.flags)
    View mFlags;
    @BindView(R.id.nextContainer)
    View mNextContainer;
    @BindView(R.id.nextTextView)
    TextView mNextTextView;

    protected ItemOption mItemOption;
    protected ItemOptionDBService mItemOptionDBService;
    protected String mIsoCurrencyCode;
    protected DishComponentsAdapter mAdapter;
    protected DishComponentActionPanelViewHolder mPanelViewHolder;
    protected BottomSpaceDecoration mBottomSpaceDecoration;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_edit_dish_component;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        toolbar.setTitle(R.string.Edit);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {

        mItemOptionDBService = DaoServiceFactory.getInstance().getService(ItemOptionDBService.class);
        // Requires the arguments bundle to carry the option id under ARG_ITEM_OPTION_ID; getLong
        // returns 0 when the key is absent.
        mItemOption = mItemOptionDBService.readById(getArguments().getLong(ARG_ITEM_OPTION_ID));
        mIsoCurrencyCode = getArguments().getString("arg.iso.currency.code");

        // The adapter takes a list, so the single option is wrapped in a one-element list.
        List<ItemOption> itemOptions = new ArrayList<>();
        itemOptions.add(mItemOption);

        mAdapter = new DishComponentsAdapter(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemLongClick(int position) {

            }
        }, this, itemOptions, mIsoCurrencyCode, false);

        // The same decoration instance is handed to the panel holder below, so the bottom spacing
        // can follow the panel's visibility.
        mBottomSpaceDecoration = new BottomSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.dish_component_panel_next_height));
        mRecyclerView.addItemDecoration(mBottomSpaceDecoration);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        // The adapter is given the full display width in pixels, for example 1080 on a 1080x1920
        // screen, rather than the recycler view's own width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        int width = displaySize.x;
        mAdapter.setWidthList(width);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        // Set list view
        mRecyclerView.setAdapter(mAdapter);

        // Pressing the panel's action publishes the current selection first and only then closes,
        // so the view model holds the result before the fragment goes away.
        mPanelViewHolder = new DishComponentActionPanelViewHolder(mNextContainer, mBottomSpaceDecoration);
        mPanelViewHolder.setOnActionListener(new DishComponentActionPanelViewHolder.OnActionListener() {
            @Override
            public void onAction(DishComponentActionPanelViewHolder.ActionType actionType) {
                notifySelectedItems();
                onClose();
            }
        });

        // Clears any compound drawables on the label and relabels it Done, since this panel
        // finishes the edit instead of moving forward.
        mNextTextView.setCompoundDrawables(null, null, null, null);
        mNextTextView.setText(R.string.Done);

        // Sets the panel's initial visibility from the adapter state before any change callback
        // has fired.
        updateUI();
    }

    private void updateUI() {
        // The guard skips the update until initActions has created the panel holder.
        if (mPanelViewHolder != null) {
            boolean v = mAdapter.canWeShowNextPanel();
            mPanelViewHolder.setVisibility(v ? View.VISIBLE : View.GONE);
        }
    }

    protected void notifySelectedItems() {
        // this is callback result to replace dish in list of options
        // if user select one of sub-options and than select another one
        // we have list of chosen items and we need to replace it (sub-option etc)
        ChangeDishComponentViewModel model = ViewModelProviders.of(getActivity()).get(ChangeDishComponentViewModel.class);
        List<Basket.SelectedItemOption> list = mAdapter.getSelectedItems();
        // If nothing is selected, the original option is wrapped in a new SelectedItemOption;
        // otherwise only the first selected entry is published and any others are ignored.
        model.setItem(list.isEmpty() ? new Basket.SelectedItemOption(mItemOption) : list.get(0));
    }

    @Override
    public void onSomethingChanged() {
        updateUI();
        // Once the adapter reports the choice as complete, the result is published and the screen
        // closes without the user pressing Done.
        if (mAdapter.isChoiceProcedureCompleted()) {
            notifySelectedItems();
            onClose();
        }
    }

    @Override
    public void onTooManyItemsCheckAttempt() {
        // Fired by the adapter when a check would go over its selection limit; the user only sees
        // a long toast.
        Toast.makeText(getActivity(), R.string.Too_many_options_selected, Toast.LENGTH_LONG).show();
    }

    /**
     * Both animator hooks are left empty; the transition comes only from initTransactionAnimation
     * below.
     */
    @Override
    public void enableForwardAnimator() {

    }

    @Override
    public void enableBackAnimator() {

    }

    @Override
    public void initTransactionAnimation(FragmentTransaction transaction) {
        // The four animations apply, in order, to entering, exiting, pop-entering and pop-exiting,
        // so the screen slides up when opened and down when popped.
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_down, R.anim.slide_out_down);
    }
}
