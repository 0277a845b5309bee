/*
 * Guides the user through the item options of one section item, one option per step, and builds
 * the selection that goes into the basket. initActions decodes the section item and currency from
 * the arguments, sets up the horizontal selected list and the action panel, then calls
 * showNextItemOption. showNextItemOption either loads the option at mCurrentPositionInSectionItem
 * into the choose grid or, once that position equals the option count, switches to the
 * add-to-basket state. Checking elements fills the selected adapter and can move the position, by
 * one step or to the option whose id matches the element's next option, while a next option of -1
 * ends the flow. Data left in an activity-scoped view model replaces the selection on resume.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter;
import ie.welvitec.welvitec_android.adapter.KioskDishComponentsAdapter;
import ie.welvitec.welvitec_android.adapter.KioskSelectedAdapter;
import ie.welvitec.welvitec_android.adapter.decoration.GridSpaceDecoration;
import ie.welvitec.welvitec_android.adapter.decoration.GridSpacingItemDecorationWithEdge;
import ie.welvitec.welvitec_android.adapter.decoration.KioskBottomItemDecoration;
import ie.welvitec.welvitec_android.adapter.decoration.StartSpaceDecoration;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.holder.dish.DishComponentActionPanelViewHolder;
import ie.welvitec.welvitec_android.holder.dish.KioskOptionElementViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;
import ie.welvitec.welvitec_android.service.db.greendao.MenuSectionDBService;
import ie.welvitec.welvitec_android.util.CurrencyUtil;
import ie.welvitec.welvitec_android.util.WelvitecEventTracker;
import ie.welvitec.welvitec_android.view_model.ChangeKioskDishComponentViewModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class KioskDishComponentsFragment extends BaseFragment {

    /**
     * Assigned by the companion view binding class when the views are bound, and set back to null
     * on unbind.
     */
    @BindView(R.id.rv_selected_options)
    RecyclerView mSelectedRecycler;
    @BindView(R.id.rv_choose_options)
    RecyclerView mChooseRecycler;
    @BindView(R.id.nextContainer)
    View mNextContainer;
    @BindView(R.id.tv_choose)
    TextView mAvailableCountForChooseText;
    /**
     * Price label inside the toolbar, found by id; it is null when the toolbar has no such view,
     * so every use checks it first.
     */
    private TextView priceText;

    /**
     * The choose adapter is rebuilt for every step, while the selected adapter lives for the whole
     * fragment and collects one entry per visited option.
     */
    protected KioskDishComponentsAdapter mChooseAdapter;
    protected KioskSelectedAdapter mSelectedAdapter;
    protected DishComponentActionPanelViewHolder mPanelViewHolder;

    /**
     * Kept so that initChooseRecycler can remove the previous instance before adding a new one;
     * otherwise each step would stack another spacing on the grid.
     */
    protected GridSpacingItemDecorationWithEdge mGridSpacingItemDecorationWithEdge;
    protected StartSpaceDecoration mStartSpaceDecoration;

    /**
     * Screen width in pixels, taken once in initActions and passed to every choose adapter.
     */
    protected int mWidthScreen;
    protected MenuSectionDBService mMenuSectionDBService;

    protected KioskBottomItemDecoration mBottomSpaceDecoration;
    protected String mIsoCurrencyCode;

    protected SectionItem mSectionItem;
    protected ItemOption mCurrentItemOption;
    /**
     * Index into mSectionItem.getItemOptions(); a value equal to the list size means every step is
     * done.
     */
    protected int mCurrentPositionInSectionItem = 0;
    protected MenuSection mMenuSection;
    /**
     * Stays true unless some option element has a specific next option, in which case steps can be
     * skipped and the subtitle drops the total. It must be settled before createSelectedAdapter
     * runs, because the adapter receives its value.
     */
    private boolean mShowAllCountSteps = true;
    /**
     * Subtracted from the shown step number when the total is hidden.
     */
    private int countEmptyItem = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_kiosk_dish_components;
    }

    /**
     * Shows the step number in the subtitle. With 3 options, position 1 gives step 2 of 3, and
     * position 3, reached after the last step, is clamped to step 3 of 3 rather than 4 of 3.
     */
    protected void updateToolbar() {
        mToolbar.setTitle(mSectionItem.getName());
        if (mShowAllCountSteps) {
            if (mCurrentPositionInSectionItem + 1 <= mSectionItem.getItemOptions().size()) {
                mToolbar.setSubtitle(getString(R.string.Step_X_of_Y, mCurrentPositionInSectionItem + 1, mSectionItem.getItemOptions().size()));
            } else {
                mToolbar.setSubtitle(getString(R.string.Step_X_of_Y, mSectionItem.getItemOptions().size(), mSectionItem.getItemOptions().size()));
            }
        } else {
            mToolbar.setSubtitle(String.format("%s ", getString(R.string.Step_X, mCurrentPositionInSectionItem + 1 - countEmptyItem)));
        }
        mToolbar.addView(new TextView(getContext()));
    }

    /**
     * Skipped while the edit fragment was the last one opened, so the price label hidden by the
     * chip click is not shown again under it.
     */
    @Override
    protected void setToolbarTitle() {
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(KioskEditDishComponentsFragment.class.getSimpleName())) {
            priceText = mToolbar.findViewById(R.id.titleBarPrice);
            if (priceText != null) {
                mToolbar.findViewById(R.id.titleBarPrice).setVisibility(View.VISIBLE);
            }
            updateTotalPriceText();
        }
    }


    /**
     * The toolbar refresh is skipped for the same reason as in setToolbarTitle.
     * checkChangeDishComponent still runs so edits made elsewhere are applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mNavigationHandler.getLastOpenedFragmentTag().startsWith(KioskEditDishComponentsFragment.class.getSimpleName())) {
            removeToolbarTitle();
            if (mSectionItem != null) {
                updateToolbar();
            }
            setToolbarTitle();
        }
        checkChangeDishComponent();
    }

    /**
     * Clears and hides the toolbar price label; setToolbarTitle or checkChangeDishComponent show
     * it again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (priceText != null) {
            priceText.setText("");
        }
        if (mToolbar.findViewById(R.id.titleBarPrice) != null) {
            mToolbar.findViewById(R.id.titleBarPrice).setVisibility(View.GONE);
        }
    }

    /**
     * Scans every element of every option and clears mShowAllCountSteps at the first one with a
     * specific next option, then refreshes the toolbar and stops. A null list, a null option or an
     * option without elements is skipped.
     */
    private void updateFlagCanEditDishes(List<ItemOption> itemOptions) {
        if (itemOptions == null) {
            return;
        }
        for (ItemOption itemOption : itemOptions) {
            if (itemOption == null || itemOption.getOptionElements() == null) {
                continue;
            }
            for (OptionElement optionElement : itemOption.getOptionElements()) {
                if (optionElement.hasSpecificNextOptionSet()) {
                    mShowAllCountSteps = false;
                    updateToolbar();
                    return;
                }
            }
        }
    }

    /**
     * The total is the price of the selected extras plus the base price of the item, formatted for
     * mIsoCurrencyCode with commas turned into dots, so a formatted 1,50 becomes 1.50. Nothing
     * happens until the adapter, item and panel all exist.
     */
    private void updateTotalPriceText() {
        if (mSelectedAdapter != null && mSectionItem != null && mPanelViewHolder != null) {
            double totalPrice = mSelectedAdapter.getSelectedPrice() + mSectionItem.getPrice();
            NumberFormat formatter = CurrencyUtil.Formatter.priceForCode(mIsoCurrencyCode);
            mPanelViewHolder.setPriceText(formatter.format(totalPrice).replaceAll(",", "."));
            if (priceText != null) {
                priceText.setText(formatter.format(totalPrice).replaceAll(",", "."));
            }
        }
    }

    /**
     * Order matters here: the flag is set before initSelectedRecycler because the adapter takes
     * it, and the panel holder must exist before showNextItemOption, which uses it through
     * checkPanelButton.
     */
    @Override
    protected void initActions(Bundle args) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mWidthScreen = size.x;
        mMenuSectionDBService = DaoServiceFactory.getInstance().getService(MenuSectionDBService.class);
        // The section item arrives as JSON under the key sectionItem, and its menu section is then
        // read from the database by id.
        mSectionItem = new Gson().fromJson(getArguments().getString("sectionItem"), SectionItem.class);
        mIsoCurrencyCode = getArguments().getString("arg.iso.currency.code");
        mMenuSection = mMenuSectionDBService.readById(mSectionItem.getMenuSectionId());
        mBottomSpaceDecoration = new KioskBottomItemDecoration(getResources().getDimensionPixelSize(R.dimen.dish_component_panel_next_height));

        updateFlagCanEditDishes(mSectionItem.getItemOptions());

        initSelectedRecycler();

        mPanelViewHolder = new DishComponentActionPanelViewHolder(mNextContainer, null);

        mPanelViewHolder.setOnActionListener(new DishComponentActionPanelViewHolder.OnActionListener() {
            @Override
            public void onAction(DishComponentActionPanelViewHolder.ActionType type) {
                // NEXT with nothing selected for the current option simply advances by one.
                // Otherwise the first selected element decides: a next option of -1 ends the dish,
                // and any other value goes through setNextPosition.
                switch (type) {
                    case NEXT:
                        if (!mSelectedAdapter.isSelectedOptionItemConsist(mCurrentItemOption.getId())) {
                            mCurrentPositionInSectionItem++;
                            showNextItemOption();
                        } else {
                            OptionElement selectedOptionElement = mSelectedAdapter.getFirstSelectedOptionElementByItemOptionId(mCurrentItemOption.getId());
                            if (selectedOptionElement == null) {
                                mCurrentPositionInSectionItem++;
                                showNextItemOption();
                            } else if (new Long(-1).equals(selectedOptionElement.getNextOption())) {
                                // a next option of -1 ends the dish
                                showAddToBasketButton();
                            } else {
                                // setNextPosition returns 0 when no option matches. Because of the
                                // check below, a result of 0, including a match at index 0, leaves
                                // the step as it is.
                                int newPos = setNextPosition(selectedOptionElement);
                                if (newPos > 0) {
                                    mCurrentPositionInSectionItem = newPos;
                                    showNextItemOption();
                                }
                            }
                        }
                        break;
                    case ADD_TO_BASKET:
                        onAddToBasket();
                        break;
                    default:
                        break;
                }
            }
        });
        showNextItemOption();
    }

    /**
     * Copies every selected option into a new basket entry. The restaurant is decoded from the
     * restaurant argument and used both for the basket and for the added-to-basket event, logged
     * as a complex item, before the fragment closes.
     */
    public void onAddToBasket() {
        Basket.SelectedSectionItem item = new Basket.SelectedSectionItem(mSectionItem);
        item.getSelectedItemOptions().addAll(mSelectedAdapter.getData());
        Restaurant restaurant = new Gson().fromJson(getArguments().getString("restaurant"), Restaurant.class);
        Basket.getInstance().addProduct(item, restaurant);

        Log.i("TAG", "PRODUCT ADDED to the basket - 3");

        WelvitecEventTracker.getInstance().logEventAddedToBasket(restaurant.getVirtualRestaurantId().toString(),
                "complex", mMenuSection.getName(), mSectionItem.getName());

        onClose();
    }

    /**
     * The selected options appear as a single horizontal row, with the inner option margin between
     * items.
     */
    private void initSelectedRecycler() {
        mSelectedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSelectedRecycler.addItemDecoration(new GridSpaceDecoration(1, (int) getContext().getResources().getDimension(R.dimen.kiosk_Inner_Option_Margin), 0));
        createSelectedAdapter();
        mSelectedRecycler.setAdapter(mSelectedAdapter);
    }

    /**
     * Tapping a selected chip opens the edit fragment. It passes the chip's item option id, the
     * whole selection as JSON, the chip position as the step and the currency code, and hides the
     * toolbar price label while that fragment is open.
     */
    public void createSelectedAdapter() {
        mSelectedAdapter = new KioskSelectedAdapter(new ArrayList<>(), mShowAllCountSteps, mIsoCurrencyCode, new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Bundle newArguments = new Bundle();
                long itemOptionId = mSelectedAdapter.getData().get(position).getItemOption().getId();
                newArguments.putLong("itemOptionId", itemOptionId);
                newArguments.putString("arg.iso.currency.code", mIsoCurrencyCode);
                String jsonList = new Gson().toJson(mSelectedAdapter.getData());
                newArguments.putString("selectedList", jsonList);
                newArguments.putInt("step", position);
                mNavigationHandler.openFragment(KioskEditDishComponentsFragment.class, true, newArguments);

                if (mToolbar.findViewById(R.id.titleBarPrice) != null) {
                    mToolbar.findViewById(R.id.titleBarPrice).setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }

    /**
     * Wraps each item option in a basket entry; a null list gives an empty one.
     */
    private List<Basket.SelectedItemOption> convertDbDataToBasket(List<ItemOption> itemOptions) {
        List<Basket.SelectedItemOption> selectedItemOptions = new ArrayList<>();
        if (itemOptions == null) {
            return selectedItemOptions;
        }
        for (ItemOption itemOption : itemOptions) {
            selectedItemOptions.add(new Basket.SelectedItemOption(itemOption));
        }
        return selectedItemOptions;
    }


    /**
     * Picks the grid columns from the element count: 1 to 3 elements give 1 column, 4 to 6 give 2,
     * and 7 or more give 3, or 2 on a phone. Five elements, for example, keep the default of 2.
     */
    private void initChooseRecycler(ItemOption itemOption) {
        mCurrentItemOption = itemOption;
        int columns = 2;

        if (itemOption.getOptionElements().size() <= 3 || itemOption.getOptionElements().size() >= 7) {
            if (itemOption.getOptionElements().size() > 6) {
                columns = getResources().getInteger(R.integer.device_type) != getResources().getInteger(R.integer.device_type_phone)
                        ? 3 : 2;
            } else {
                columns = 1;
            }
        }
        mChooseRecycler.setLayoutManager(new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false));

        // Removing before adding keeps a single copy of the bottom spacing, which is then told the
        // new item count.
        if (mBottomSpaceDecoration != null) {
            mChooseRecycler.removeItemDecoration(mBottomSpaceDecoration);
            mChooseRecycler.addItemDecoration(mBottomSpaceDecoration);
            mBottomSpaceDecoration.setCountItems(itemOption.getOptionElements().size());
        }

        if (mGridSpacingItemDecorationWithEdge != null) {
            mChooseRecycler.removeItemDecoration(mGridSpacingItemDecorationWithEdge);
        }
        mGridSpacingItemDecorationWithEdge = new GridSpacingItemDecorationWithEdge(
                columns, getContext().getResources().getDimensionPixelSize(R.dimen.divider_height), false);
        mChooseRecycler.addItemDecoration(mGridSpacingItemDecorationWithEdge);
        if (mStartSpaceDecoration != null) {
            mChooseRecycler.removeItemDecoration(mStartSpaceDecoration);
        }
        mStartSpaceDecoration = new StartSpaceDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.divider_height));
        mChooseRecycler.addItemDecoration(mStartSpaceDecoration);

        createChooseAdapter(itemOption.getOptionElements(), columns);
        mChooseRecycler.setAdapter(mChooseAdapter);
        updateAvailableCountForChooseText();
        checkPanelButton();
    }

    /**
     * Builds the hint from the option's limits: min 1 and max 1 gives choose one, min 0 with max 3
     * gives choose up to 3, min 2 and max 2 gives choose 2, and min 2 with max 4 gives choose 2 to
     * 4.
     */
    private void updateAvailableCountForChooseText() {
        int minCountForSelect = mCurrentItemOption.getMinSelectCount();
        int maxCountForSelect = mCurrentItemOption.getMaxSelectCount();

        if (minCountForSelect == 1 && maxCountForSelect == 1) {
            // Choose One
            mAvailableCountForChooseText.setText(getContext().getString(R.string.Choose_one));
        } else if (minCountForSelect == 0 && maxCountForSelect >= 1) {
            // Choose up to X
            mAvailableCountForChooseText.setText(getContext().getString(R.string.Choose_up_to_X, maxCountForSelect));
        } else if (minCountForSelect == maxCountForSelect) {
            // Choose X
            mAvailableCountForChooseText.setText(getContext().getString(R.string.Choose_X, maxCountForSelect));
        } else {
            // Choose X-Y
            mAvailableCountForChooseText.setText(getContext().getString(R.string.Choose_X_Y, minCountForSelect, maxCountForSelect));
        }
    }

    /**
     * Only optional steps, those with a minimum of 0, show the panel at once, as add-to-basket on
     * the last option and next otherwise. Required steps keep it hidden until showNextAddButton
     * sees enough selections.
     */
    private void checkPanelButton() {
        if (mCurrentItemOption.getMinSelectCount() == 0) {
            if (mSectionItem.getItemOptions().size() - 1 == mCurrentPositionInSectionItem) {
                mPanelViewHolder.setActionType(DishComponentActionPanelViewHolder.ActionType.ADD_TO_BASKET);
            } else {
                mPanelViewHolder.setActionType(DishComponentActionPanelViewHolder.ActionType.NEXT);
            }
            mPanelViewHolder.setVisibility(View.VISIBLE);
        } else {
            mPanelViewHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the selected ids stored for mCurrentItemOption, so that option must already have an
     * entry in the selected adapter, which showNextItemOption adds. The panel shows only when the
     * count lies within the option's minimum and maximum.
     */
    private void showNextAddButton(OptionElement optionElement) {
        int selectedCount = mSelectedAdapter.getSelectedItemById(mCurrentItemOption.getId()).getOptionElementsIds().size();
        if (selectedCount >= mCurrentItemOption.getMinSelectCount() && selectedCount <= mCurrentItemOption.getMaxSelectCount()) {
            boolean isAddToBasket = ((optionElement.getNextOption() != null && optionElement.getNextOption() == -1) ||
                    (mSectionItem.getItemOptions().size() - 1 == mCurrentPositionInSectionItem));

            mPanelViewHolder.setActionType(isAddToBasket ? DishComponentActionPanelViewHolder.ActionType.ADD_TO_BASKET : DishComponentActionPanelViewHolder.ActionType.NEXT);
            mPanelViewHolder.setVisibility(View.VISIBLE);
        } else {
            mPanelViewHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Each check adds the element and reads back the new count for the option. Reaching the
     * maximum moves on automatically. For example, with a maximum of 1 and an element with no next
     * option on a step that is not the last, the position goes up by one and the next option
     * loads.
     */
    private void createChooseAdapter(List<OptionElement> optionElements, int columns) {
        mChooseAdapter = new KioskDishComponentsAdapter(optionElements, mIsoCurrencyCode, columns, mWidthScreen, new KioskOptionElementViewHolder.OnItemCheckListener() {
            @Override
            public synchronized void onItemCheck(OptionElement optionElement, boolean isCheck) {

                if (isCheck) {

                    int countChecked = mSelectedAdapter.addOptionElement(mCurrentItemOption, optionElement.getId());
                    if (countChecked >= mCurrentItemOption.getMaxSelectCount()) {
                        if ((optionElement.getNextOption() == null || optionElement.getNextOption() == 0L) &&
                                (mSectionItem.getItemOptions().size() - 1 != mCurrentPositionInSectionItem)) {

                            mCurrentPositionInSectionItem++;
                            showNextItemOption();
                            showNextAddButton(optionElement);

                        } else if ((optionElement.getNextOption() != null && optionElement.getNextOption() == -1) || (mSectionItem.getItemOptions().size() - 1 == mCurrentPositionInSectionItem)) {
                            showAddToBasketButton();
                            mSelectedAdapter.setCurrentStepId(-1L);
                        } else {
                            int newPos = setNextPosition(optionElement);
                            if (newPos > 0) {
                                mCurrentPositionInSectionItem = newPos;
                                showNextItemOption();
                                showNextAddButton(optionElement);
                            }
                        }
                    } else {
                        showNextAddButton(optionElement);
                    }
                    // Keeps the newest chip visible in the horizontal row.
                    if (mSelectedAdapter.getData().size() > 0) {
                        mSelectedRecycler.scrollToPosition(mSelectedAdapter.getData().size() - 1);
                    }
                } else {
                    // Unchecking removes the element and checks the panel again, since the count
                    // may now fall below the minimum.
                    mSelectedAdapter.removeOptionElement(mCurrentItemOption, optionElement.getId());
                    showNextAddButton(optionElement);
                }
                updateTotalPriceText();
            }
        });
    }

    /**
     * Ends the choosing: the grid is hidden and given an empty adapter with no elements, so no
     * further checks can arrive, and the count hint is hidden as well.
     */
    private void showAddToBasketButton() {
        mPanelViewHolder.setActionType(DishComponentActionPanelViewHolder.ActionType.ADD_TO_BASKET);
        mPanelViewHolder.setVisibility(View.VISIBLE);
        updateTotalPriceText();
        mChooseRecycler.setVisibility(View.GONE);
        KioskDishComponentsAdapter empty = new KioskDishComponentsAdapter(null, "", 1, 1, null);
        mChooseRecycler.setAdapter(empty);
        mAvailableCountForChooseText.setVisibility(View.INVISIBLE);
    }

    /**
     * With no next option, or 0, it increments the field itself and returns the new value.
     * Otherwise it returns the index of the option whose id matches, so for option ids 10, 20 and
     * 30 a next option of 30 gives 2. With no match it returns 0.
     */
    private int setNextPosition(OptionElement optionElement) {
        int newPos = 0;
        if (optionElement.getNextOption() == null || optionElement.getNextOption().equals(0L)) {
            newPos = ++mCurrentPositionInSectionItem;
        } else {
            for (ItemOption itemOption : mSectionItem.getItemOptions()) {
                if (itemOption.getId().equals(optionElement.getNextOption())) {
                    newPos = mSectionItem.getItemOptions().indexOf(itemOption);
                    break;
                }
            }
        }
        return newPos;
    }

    /**
     * A position equal to the option count means every step is done, and the current step id
     * becomes 0. Otherwise the option is loaded, given an empty entry in the selected adapter
     * before any count lookup, and marked as the current step.
     */
    private void showNextItemOption() {
        if (mSectionItem.getItemOptions().size() == mCurrentPositionInSectionItem) {
            showAddToBasketButton();
            mSelectedAdapter.setCurrentStepId(0L);
        } else {
            initChooseRecycler(mSectionItem.getItemOptions().get(mCurrentPositionInSectionItem));
            mSelectedAdapter.addEmptySelectedItemOption(mCurrentItemOption);
            mSelectedAdapter.setCurrentStepId(mCurrentItemOption.getId());
            updateToolbar();
        }
    }

    /**
     * The view model is scoped to the activity, so other fragments can leave an edited selection
     * there. When present, it replaces the selected data and the price label is shown. The item is
     * then cleared so it is applied only once.
     */
    private void checkChangeDishComponent() {
        ChangeKioskDishComponentViewModel viewModel = ViewModelProviders.of(getActivity()).get(ChangeKioskDishComponentViewModel.class);
        List<Basket.SelectedItemOption> data = viewModel.getItem();
        if (data != null) {
            mSelectedAdapter.setData(data);
            updateTotalPriceText();
            priceText = mToolbar.findViewById(R.id.titleBarPrice);
            if (priceText != null) {
                mToolbar.findViewById(R.id.titleBarPrice).setVisibility(View.VISIBLE);
            }
        }
        viewModel.setItem(null);
    }
}
