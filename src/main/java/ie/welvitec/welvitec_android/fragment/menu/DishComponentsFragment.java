/*
 * Shows the option sets of one dish and lets the user pick elements step by step, then puts the
 * result in the basket. initActions reads the dish and currency from the fragment arguments, sorts
 * its option sets and builds a DishComponentsAdapter with a header row for the dish name and
 * running total, plus a bottom action panel. The adapter reports back through the overridden hooks
 * here, and onSomethingChanged then refreshes the header total, the panel price and action, and
 * the toolbar step title. Edits made on EditDishComponentFragment return through an
 * activity-scoped ChangeDishComponentViewModel, which is read on every resume.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter;
import ie.welvitec.welvitec_android.adapter.DishComponentsAdapter;
import ie.welvitec.welvitec_android.adapter.decoration.BottomSpaceDecoration;
import ie.welvitec.welvitec_android.adapter.decoration.DividerItemDecoration;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.holder.dish.DishComponentActionPanelViewHolder;
import ie.welvitec.welvitec_android.holder.dish.SectionTotalViewHolder;
import ie.welvitec.welvitec_android.holder.dish.SelectedOptionElementViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;
import ie.welvitec.welvitec_android.service.db.greendao.MenuSectionDBService;
import ie.welvitec.welvitec_android.util.EventTrackerUtils;
import ie.welvitec.welvitec_android.view.WrapContentLinearLayoutManager;
import ie.welvitec.welvitec_android.view_model.ChangeDishComponentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

public class DishComponentsFragment extends BaseFragment implements DishComponentsAdapter.Callback {

    private static final boolean DEBUG = false;

    /**
     * Binding
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.flags)
    View mFlags;
    @BindView(R.id.nextContainer)
    View mNextContainer;

    /**
     * Read from the "arg.iso.currency.code" argument and passed on to the adapter, the header
     * holder and the edit fragment.
     */
    protected String mIsoCurrencyCode;
    protected MenuSection mMenuSection;
    protected DishComponentsAdapter mAdapter;
    protected DishComponentActionPanelViewHolder mPanelViewHolder;
    protected SectionTotalViewHolder mSectionTotalViewHolder;

    /**
     * Deserialized from JSON in initActions. Its item options fill the list, and it is wrapped as
     * the basket entry in onAddToBasket.
     */
    protected SectionItem mSectionItem;

    protected MenuSectionDBService mMenuSectionDBService;
    /**
     * Stays true unless some option element has a specific next option set. Once it is false, the
     * toolbar shows only the current step, because the number of steps is no longer fixed.
     */
    private boolean mShowAllCountSteps = true;

    // Master option sets come first, then by display order
    private Comparator<ItemOption> itemOptionsComparator = new Comparator<ItemOption>() {
        @Override
        public int compare(ItemOption o1, ItemOption o2) {
            // Two options with no master flag count as equal here, so they are ordered by display
            // order alone.
            if (areEqual(o1.getMasterOptionSet(), o2.getMasterOptionSet())) {
                return compareEquals(o1, o2);
            } else {
                return compareMasterAndSlave(o1, o2);
            }

        }

        // Null-safe equality of the flags. A null flag equals only another null, so null against
        // TRUE or FALSE is unequal.
        private boolean areEqual(Boolean masterOptionSet1, Boolean masterOptionSet2) {
            if (masterOptionSet1 == null && masterOptionSet2 == null) {
                return true;
            }
            if (masterOptionSet1 == null) {
                return false;
            }
            return masterOptionSet1.equals(masterOptionSet2);
        }

        // Reached only when the flags differ. The result is -1 when o1 is a master or o2 is
        // explicitly FALSE. The order this gives is TRUE, then null, then FALSE: o1=null, o2=FALSE
        // gives -1, and o1=null, o2=TRUE gives 1.
        private int compareMasterAndSlave(ItemOption o1, ItemOption o2) {
            if (Boolean.TRUE.equals(o1.getMasterOptionSet()) || Boolean.FALSE.equals(o2.getMasterOptionSet())) {
                return -1;
            } else {
                return 1;
            }
        }

        // Subtracts the display orders, so orders 3 and 5 give -2 and the option with order 3
        // sorts first.
        private int compareEquals(ItemOption o1, ItemOption o2) {
            return o1.getDisplayOrder() - o2.getDisplayOrder();
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_dish_components;
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        EventTrackerUtils.openRestaurantMenuOptionsScreen();

        mMenuSectionDBService = DaoServiceFactory.getInstance().getService(MenuSectionDBService.class);
        // The arguments must hold the section item as JSON under DishFragments.ARG_SECTION_ITEM.
        mSectionItem = new Gson().fromJson(getArguments().getString(DishFragments.ARG_SECTION_ITEM), SectionItem.class);
        mIsoCurrencyCode = getArguments().getString("arg.iso.currency.code");
        // The menu section is loaded from the local database by the item's section id. Only its
        // name is used, for the add-to-basket event.
        mMenuSection = mMenuSectionDBService.readById(mSectionItem.getMenuSectionId());

        // Sorting this new ArrayList leaves the order of the section item's own option list
        // unchanged.
        List<ItemOption> itemOptions = new ArrayList<>(mSectionItem.getItemOptions());

        Collections.sort(itemOptions, itemOptionsComparator);

        mAdapter = new DishComponentsAdapter(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only taps on rows that are already-selected items open the editor. Taps on any
                // other position are ignored by this listener.
                if (mAdapter.isItemAtPositionASelectedItem(position)) {

                    Long itemOptionId = mAdapter.getItemOptionIdForSelectedItemAtPosition(position);
                    Bundle bundle = new Bundle();

                    bundle.putLong(EditDishComponentFragment.ARG_ITEM_OPTION_ID, itemOptionId);
                    bundle.putString("arg.iso.currency.code", mIsoCurrencyCode);

                    // Whatever the editor changes comes back through ChangeDishComponentViewModel
                    // and is applied in onResume.
                    mNavigationHandler.openFragment(EditDishComponentFragment.class, true, bundle);
                }
            }

            @Override
            public void onItemLongClick(int position) {

            }
        }, this, itemOptions, mIsoCurrencyCode, true);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        // mAdapter is already assigned at this point, so the updateToolbar call inside this method
        // does not return early.
        updateFlagCanEditDishes(itemOptions);

        // The screen width in pixels is handed to the adapter before any rows are laid out.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        int width = displaySize.x;
        mAdapter.setWidthList(width);

        // New fragments start in forward mode, so added rows slide in as if moving on to the next
        // step.
        enableForwardAnimator();

        // Reserves bottom space as tall as the action panel so the last rows are not hidden behind
        // it. The same decoration instance is handed to the panel holder below.
        BottomSpaceDecoration bottomSpaceDecoration = new BottomSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.dish_component_panel_next_height));
        mRecyclerView.addItemDecoration(bottomSpaceDecoration);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity());
        decoration.setMargins(getResources().getDimensionPixelSize(R.dimen.indent_normal), 0);
        mRecyclerView.addItemDecoration(decoration);

        // Init first view
        mSectionTotalViewHolder = new SectionTotalViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_section_total, mRecyclerView, false),
                mIsoCurrencyCode);
        // The header is inflated against the RecyclerView without attaching it, so it gets list
        // layout params. It is then registered as the adapter header, showing the dish name, base
        // price and a total built from the adapter's current selections.
        mSectionTotalViewHolder.setName(mSectionItem.getName());
        mSectionTotalViewHolder.setSectionItemPrice(mSectionItem.getPrice());
        mSectionTotalViewHolder.updateView(mAdapter.getSelectedItems());
        mAdapter.addHeader(mSectionTotalViewHolder.itemView);

        // Set list view
        mRecyclerView.setAdapter(mAdapter);

        // The panel wraps the existing nextContainer view, and its single listener sends NEXT and
        // ADD_TO_BASKET to the matching methods.
        mPanelViewHolder = new DishComponentActionPanelViewHolder(mNextContainer, bottomSpaceDecoration);
        mPanelViewHolder.setOnActionListener(new DishComponentActionPanelViewHolder.OnActionListener() {
            @Override
            public void onAction(DishComponentActionPanelViewHolder.ActionType actionType) {
                switch (actionType) {
                    case NEXT:
                        onNextItem();
                        break;
                    case ADD_TO_BASKET:
                        onAddToBasket();
                        break;
                }
            }
        });


        // Run once after setup so the header total, panel action and visibility, and toolbar title
        // match the initial selection.
        onSomethingChanged();
    }

    public void onNextItem() {
        // Advances the adapter to its next option step.
        mAdapter.nextStep(true);
    }

    public void onAddToBasket() {
        // Builds the basket entry from the dish plus every option currently selected in the
        // adapter.
        Basket.SelectedSectionItem selectedSectionItem = new Basket.SelectedSectionItem(mSectionItem);

        selectedSectionItem.getSelectedItemOptions().addAll(this.mAdapter.getSelectedItems());

        // The restaurant comes from a JSON argument under DishFragments.RESTAURANT. Its virtual id
        // and the menu section name are logged with the event.
        Restaurant restaurant = new Gson().fromJson(getArguments().getString(DishFragments.RESTAURANT), Restaurant.class);
        Basket.getInstance().addProduct(selectedSectionItem, restaurant);

        EventTrackerUtils.logAddToBasket(restaurant.getVirtualRestaurantId().toString(), mMenuSection.getName());

        // The screen closes straight after the product is added.
        onClose();
    }

    private void checkChangeDishComponent() {
        // this is callback result to replace dish in list of options
        // if user select one of sub-options and than select another one
        // we have list of chosen items and we need to replace it (sub-option etc)
        ChangeDishComponentViewModel model = ViewModelProviders.of(getActivity()).get(ChangeDishComponentViewModel.class);
        // The item is non-null only when the edit screen has stored a replacement since the last
        // check.
        Basket.SelectedItemOption item = model.getItem();
        if (item != null) {
            // After replacing the selection, the header total is recomputed and the panel price is
            // copied from it.
            mAdapter.updateItem(item);

            mSectionTotalViewHolder.updateView(mAdapter.getSelectedItems());
            mPanelViewHolder.setPriceText(mSectionTotalViewHolder.getPriceText());
        }
        // Cleared on every call, so a result is applied at most once and not again on a later
        // resume.
        model.setItem(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        removeToolbarTitle();
        updateToolbar();
        checkChangeDishComponent();
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        // initToolbar can run before initActions has built the adapter; updateToolbar returns
        // early in that case and is called again later.
        updateToolbar();
    }

    protected void updateToolbar() {
        if (mAdapter == null) {
            return;
        }
        int total = mAdapter.getTotalOptionsCount();
        int count = mAdapter.getSelectedOptionsCount();
        String stepNumberText;
        // With a fixed path and, for example, count 2 and total 5, Step_X_of_Y is formatted with 2
        // and 5. A branching path or a total of 0 falls back to Step_X with the count alone.
        if (mShowAllCountSteps && total > 0) {
            stepNumberText = getString(R.string.Step_X_of_Y, count, total);
        } else {
            stepNumberText = getString(R.string.Step_X, count);
        }
        mToolbar.setTitle(stepNumberText);
    }

    private void updateFlagCanEditDishes(List<ItemOption> itemOptions) {
        // Null option sets and null element lists are skipped. The scan stops at the first element
        // with a specific next option set.
        if (itemOptions == null) return;

        for (ItemOption item : itemOptions) {

            if (item == null || item.getOptionElements() == null) continue;

            for (OptionElement op : item.getOptionElements()) {
                if (op.hasSpecificNextOptionSet()) {
                    mShowAllCountSteps = false;
                    updateToolbar();
                    return;
                }
            }
        }

    }

    @Override
    public void onSomethingChanged() {
        // The null guards cover calls made before initActions has created the header and panel
        // holders.
        if (mSectionTotalViewHolder != null) {
            mSectionTotalViewHolder.updateView(mAdapter.getSelectedItems());
        }
        if (mPanelViewHolder != null && mSectionTotalViewHolder != null) {
            mPanelViewHolder.setPriceText(mSectionTotalViewHolder.getPriceText());
        }

        if (mPanelViewHolder != null) {
            // Add-to-basket takes priority over Next. The panel is hidden when the adapter allows
            // neither.
            if (mAdapter.isSelectedCompleteItem() || mAdapter.isChoiceProcedureCompleted() || mAdapter.isNeedShowBasketInLastStep()) {
                mPanelViewHolder.setActionType(DishComponentActionPanelViewHolder.ActionType.ADD_TO_BASKET);
                mPanelViewHolder.setVisibility(View.VISIBLE);
            } else if (mAdapter.canWeShowNextPanel()) {
                mPanelViewHolder.setActionType(DishComponentActionPanelViewHolder.ActionType.NEXT);
                mPanelViewHolder.setVisibility(View.VISIBLE);
            } else {
                mPanelViewHolder.setVisibility(View.GONE);
            }
        }

        updateToolbar();
    }

    @Override
    public void onTooManyItemsCheckAttempt() {
        // Shown when the adapter rejects a selection beyond the allowed number of options.
        Toast.makeText(getActivity(), R.string.Too_many_options_selected, Toast.LENGTH_LONG).show();
    }

    @Override
    public void enableForwardAnimator() {
        // Forward mode: new rows slide in from the right, but selected-option rows enter from the
        // left. The offset is the full width of the root view.
        SlideInLeftAnimator r = new SlideInLeftAnimator() {
            @Override
            protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
                float distance = 1; // animate from right
                if (holder instanceof SelectedOptionElementViewHolder) {
                    distance = -1; // animate from left
                }
                holder.itemView.setTranslationX(distance * holder.itemView.getRootView().getWidth());
            }

            @Override
            public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
                // Passes only the left and top positions to the library's position-based change
                // animation.
                return super.animateChange(oldHolder, newHolder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
            }
        };
        mRecyclerView.setItemAnimator(r);
    }

    @Override
    public void enableBackAnimator() {
        // Back mode mirrors the forward animator. New rows enter from the left and selected-option
        // rows from the right.
        SlideInRightAnimator r = new SlideInRightAnimator() {
            @Override
            protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
                float distance = -1; // animate from left
                if (holder instanceof SelectedOptionElementViewHolder) {
                    distance = 1; // animate from right
                }
                holder.itemView.setTranslationX(distance * holder.itemView.getRootView().getWidth());
            }

            @Override
            public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
                return super.animateChange(oldHolder, newHolder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
            }

            @Override
            protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
                // Removed selected-option rows slide out to the left by their own width, using the
                // default remove listener and duration. Other rows use the library's removal
                // animation.
                if (holder instanceof SelectedOptionElementViewHolder) {
                    ViewCompat.animate(holder.itemView)
                            .translationX(-holder.itemView.getWidth())
                            .setDuration(getRemoveDuration())
                            .setListener(new DefaultRemoveVpaListener(holder))
                            .start();
                } else {
                    super.animateRemoveImpl(holder);
                }

            }
        };
        mRecyclerView.setItemAnimator(r);
    }

    @Override
    public boolean goingToClose() {
        // While the adapter has an earlier step, back moves one step back and returns false, so
        // the fragment stays. It returns true only from the first step.
        if (mAdapter.canGoBack()) {
            mAdapter.stepBack();
            return false;
        } else {
            return true;
        }
    }

}
