/*
 * Lets the user change the chosen option elements for one item option (one step) of a dish on the
 * kiosk. The chosen options arrive as a JSON list in the arguments. The entry whose item option id
 * matches the argument becomes the current step. All steps are shown in a horizontal strip, and
 * the current step's elements in a grid. Checking or unchecking elements updates the strip's
 * adapter. Reaching the maximum count, or pressing the action panel, publishes the whole list to
 * an activity-scoped view model and closes the fragment. initActions must set the currency code,
 * screen width, bottom decoration and panel before the two recyclers are built, because both read
 * them.
 */
package ie.welvitec.welvitec_android.fragment.menu;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.BaseRecyclerAdapter;
import ie.welvitec.welvitec_android.adapter.KioskDishComponentsAdapter;
import ie.welvitec.welvitec_android.adapter.KioskSelectedAdapter;
import ie.welvitec.welvitec_android.adapter.decoration.GridSpaceDecoration;
import ie.welvitec.welvitec_android.adapter.decoration.GridSpacingItemDecorationWithEdge;
import ie.welvitec.welvitec_android.adapter.decoration.KioskBottomItemDecoration;
import ie.welvitec.welvitec_android.adapter.decoration.StartSpaceDecoration;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.holder.dish.DishComponentActionPanelViewHolder;
import ie.welvitec.welvitec_android.holder.dish.KioskOptionElementViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.view_model.ChangeKioskDishComponentViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KioskEditDishComponentsFragment extends BaseFragment {
    /**
     * Gson-encoded list of Basket.SelectedItemOption that initActions parses into
     * mSelectedItemOptions.
     */
    public static final String ARG_LIST_SELECTED = "selectedList";
    /**
     * Id of the item option being edited; it selects mCurrentItemOption and marks the current step
     * in the strip.
     */
    public static final String ARG_ITEM_OPTION_ID = "itemOptionId";
    /**
     * Zero-based step index, used as the strip's scroll position and shown one-based in the
     * subtitle.
     */
    public static final String ARG_STEP = "step";

    /**
     * Working copy of every step's selection, filled once from the arguments; it also supplies the
     * preselected ids for the current step.
     */
    protected List<Basket.SelectedItemOption> mSelectedItemOptions = new ArrayList<>();

    @BindView(R.id.rv_selected_options)
    RecyclerView mSelectedRecycler;

    @BindView(R.id.rv_choose_options)
    RecyclerView mChooseRecycler;

    @BindView(R.id.nextContainer)
    View mNextContainer;

    @BindView(R.id.tv_choose)
    TextView mAvailableCountForChooseText;

    @BindView(R.id.nextTextView)
    TextView mNextTextView;

    protected String mIsoCurrencyCode;

    protected KioskBottomItemDecoration mBottomSpaceDecoration;
    protected GridSpacingItemDecorationWithEdge mGridSpacingItemDecorationWithEdge;
    protected StartSpaceDecoration mStartSpaceDecoration;

    protected KioskSelectedAdapter mSelectedAdapter;
    protected KioskDishComponentsAdapter mChooseAdapter;

    protected ItemOption mCurrentItemOption;

    protected DishComponentActionPanelViewHolder mPanelViewHolder;
    private TextView priceText;
    /**
     * Display width in pixels, handed to the choose adapter together with the column count.
     */
    protected int mWidthScreen;

    @Override
    protected void initActions(Bundle savedInstanceState) {
        // The TypeToken keeps the full generic type at runtime, so Gson builds SelectedItemOption
        // objects rather than untyped maps.
        Type listType = new TypeToken<List<Basket.SelectedItemOption>>() {
        }.getType();
        mSelectedItemOptions.addAll(new Gson().fromJson(getArguments().getString(KioskEditDishComponentsFragment.ARG_LIST_SELECTED), listType));
        // Precondition: the parsed list holds an entry with this id. Otherwise mCurrentItemOption
        // stays null, and initChooseRecycler dereferences it.
        final Long selectedItemOptionId = getArguments().getLong(KioskEditDishComponentsFragment.ARG_ITEM_OPTION_ID, 0);
        for (final Basket.SelectedItemOption selectedItemOption : mSelectedItemOptions) {
            // equals compares the boxed Long values, not references, so ids outside the small Long
            // cache still match.
            if (selectedItemOption.getItemOption().getId().equals(selectedItemOptionId)) {
                mCurrentItemOption = selectedItemOption.getItemOption();
                break;
            }
        }

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mWidthScreen = size.x;

        // The currency code is read from its own key rather than one of the ARG constants, and
        // feeds both adapters.
        mIsoCurrencyCode = getArguments().getString("arg.iso.currency.code");

        // Created before the panel holder, which takes it, and before initChooseRecycler, which
        // adds it to the grid; its size is the panel's height.
        mBottomSpaceDecoration = new KioskBottomItemDecoration(getResources().getDimensionPixelSize(R.dimen.dish_component_panel_next_height));
        mPanelViewHolder =
                new DishComponentActionPanelViewHolder(mNextContainer, mBottomSpaceDecoration);
        // Every action type has the same result: publish the selections and close.
        mPanelViewHolder.setOnActionListener(new DishComponentActionPanelViewHolder.OnActionListener() {
            @Override
            public void onAction(DishComponentActionPanelViewHolder.ActionType actionType) {
                sendChangedItemOption();
            }
        });

        // The strip adapter must exist first, because the grid's check callback writes into
        // mSelectedAdapter.
        initSelectedRecycler();
        initChooseRecycler(mCurrentItemOption);

        mSelectedRecycler.scrollToPosition(getArguments().getInt(KioskEditDishComponentsFragment.ARG_STEP, 0));
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle(R.string.Edit);
        // With ARG_STEP 0 the subtitle is Step_X formatted with 1, followed by a space.
        mToolbar.setSubtitle(String.format("%s ", getString(R.string.Step_X, getArguments().getInt(KioskEditDishComponentsFragment.ARG_STEP, 0) + 1)));
    }

    private void initSelectedRecycler() {
        mSelectedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSelectedRecycler.addItemDecoration(new GridSpaceDecoration(1, (int) getContext().getResources().getDimension(R.dimen.kiosk_Inner_Option_Margin), 0));

        createSelectedAdapter();
        mSelectedRecycler.setAdapter(mSelectedAdapter);
    }

    /**
     * Both click callbacks are empty, so the strip here only displays the selections and the
     * current step.
     */
    public void createSelectedAdapter() {
        mSelectedAdapter = new KioskSelectedAdapter(new ArrayList<Basket.SelectedItemOption>(), false, mIsoCurrencyCode,
                new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }


                    @Override
                    public void onItemLongClick(int position) {
                    }
                });
        mSelectedAdapter.setCurrentStepId(getArguments().getLong(ARG_ITEM_OPTION_ID, 0));
        mSelectedAdapter.addData(mSelectedItemOptions);
    }

    private void initChooseRecycler(ItemOption currentItemOption) {
        int countColumn;
        // Column count by element count: 0 to 3 elements give 1 column and 4 to 6 give 2. Seven or
        // more give 3 columns on non-phone devices and 2 on phones.
        if (currentItemOption.getOptionElements().size() <= 3 || currentItemOption.getOptionElements().size() >= 7) {
            if (currentItemOption.getOptionElements().size() > 6) {
                if (getResources().getInteger(R.integer.device_type) != getResources().getInteger(R.integer.device_type_phone)) {
                    countColumn = 3;
                } else {
                    countColumn = 2;
                }
            } else {
                countColumn = 1;
            }
        } else {
            countColumn = 2;
        }

        mChooseRecycler.setLayoutManager(new GridLayoutManager(getContext(), countColumn, LinearLayoutManager.VERTICAL, false));
        // Removing before adding keeps repeated calls from stacking the same decoration twice.
        if (mBottomSpaceDecoration != null) {
            mChooseRecycler.removeItemDecoration(mBottomSpaceDecoration);
        }
        mChooseRecycler.addItemDecoration(mBottomSpaceDecoration);

        if (mGridSpacingItemDecorationWithEdge != null) {
            mChooseRecycler.removeItemDecoration(mGridSpacingItemDecorationWithEdge);
        }
        // Rebuilt on each call because the spacing depends on the new column count.
        mGridSpacingItemDecorationWithEdge = new GridSpacingItemDecorationWithEdge(countColumn, getContext().getResources().getDimensionPixelSize(R.dimen.divider_height), false);
        mChooseRecycler.addItemDecoration(mGridSpacingItemDecorationWithEdge);

        if (mStartSpaceDecoration != null) {
            mChooseRecycler.removeItemDecoration(mStartSpaceDecoration);
        }
        mStartSpaceDecoration = new StartSpaceDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.divider_height));
        mChooseRecycler.addItemDecoration(mStartSpaceDecoration);
        createChooseAdapter(currentItemOption.getOptionElements(), countColumn);

        mChooseRecycler.setAdapter(mChooseAdapter);
        updateAvailableCountForChooseText();
    }

    private void updateAvailableCountForChooseText() {
        // Examples: min 1, max 1 gives Choose_one; min 0, max 3 gives Choose_up_to_X with 3; min
        // 2, max 2 gives Choose_X with 2; min 1, max 3 gives Choose_X_Y with 1 and 3.
        int minSelectCount = mCurrentItemOption.getMinSelectCount();
        int maxSelectCount = mCurrentItemOption.getMaxSelectCount();
        if (minSelectCount == 1 && maxSelectCount == 1) {
            mAvailableCountForChooseText.setText(getContext().getString(R.string.Choose_one));
        } else {
            if (minSelectCount == 0 && maxSelectCount >= 1) {
                mAvailableCountForChooseText.setText(getContext().getString(R.string.Choose_up_to_X, maxSelectCount));
            } else {
                if (minSelectCount == maxSelectCount) {
                    mAvailableCountForChooseText.setText(getContext().getString(R.string.Choose_X, maxSelectCount));
                } else {
                    mAvailableCountForChooseText.setText(getContext().getString(R.string.Choose_X_Y, minSelectCount, maxSelectCount));
                }
            }
        }
    }

    private void createChooseAdapter(List<OptionElement> optionElements, int countColumn) {
        mChooseAdapter = new KioskDishComponentsAdapter(optionElements, mIsoCurrencyCode, countColumn, mWidthScreen, new KioskOptionElementViewHolder.OnItemCheckListener() {
            @Override
            public synchronized void onItemCheck(OptionElement optionElement, boolean isCheck) {
                if (isCheck) {
                    // radiobutton
                    if (mCurrentItemOption.getMaxSelectCount() == 1) {
                        // With a maximum of one, the earlier pick is cleared so the new element
                        // replaces it. This needs the strip adapter to hold an entry for the
                        // current id.
                        mSelectedAdapter.getSelectedItemById(mCurrentItemOption.getId()).getOptionElementIds().clear();
                    }
                    int selected = mSelectedAdapter.addOptionElement(mCurrentItemOption, optionElement.getId());
                    // The returned count drives the flow. For min 1, max 3, the first pick shows
                    // Done and the third pick publishes and closes. For max 1, any pick publishes
                    // at once.
                    if (selected >= mCurrentItemOption.getMinSelectCount() &&
                            selected < mCurrentItemOption.getMaxSelectCount()) {
                        showDoneButton();
                    } else {
                        if (selected >= mCurrentItemOption.getMaxSelectCount()) {
                            sendChangedItemOption();
                        }
                    }
                } else {
                    // Falling below the minimum hides the panel again; it stays visible while the
                    // count is between min and max.
                    int selected = mSelectedAdapter.removeOptionElement(mCurrentItemOption, optionElement.getId());
                    if (selected < mCurrentItemOption.getMinSelectCount()) {
                        mPanelViewHolder.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Gathers the ids already chosen for the current step, from its first matching entry only,
        // so the grid can show them checked.
        List<Long> selectedElementsId = new ArrayList<>();
        for (Basket.SelectedItemOption item : mSelectedItemOptions) {
            if (item.getItemOption().getId().equals(mCurrentItemOption.getId())) {
                selectedElementsId.addAll(item.getOptionElementIds());
                break;
            }
        }

        mChooseAdapter.setSelectedElementsIdForCurrent(selectedElementsId);

        // Check if Step Done
        if (selectedElementsId.size() >= mCurrentItemOption.getMinSelectCount() &&
                selectedElementsId.size() <= mCurrentItemOption.getMaxSelectCount() &&
                mCurrentItemOption.getMaxSelectCount() > 1) {
            // Done appears up front only for multi-select steps that already meet their limits. A
            // single-select step closes as soon as a pick is made, so it shows no button.
            showDoneButton();
        }
    }

    private void showDoneButton() {
        mPanelViewHolder.setVisibility(View.VISIBLE);
        // Clearing the compound drawables leaves only the Done text on the panel.
        mNextTextView.setCompoundDrawables(null, null, null, null);
        mNextTextView.setText(R.string.Done);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_kiosk_dish_components;
    }

    private void sendChangedItemOption() {
        // The view model is scoped to the activity, so whatever observes it there receives the
        // full list for every step, not just the current one. If there is no navigation handler,
        // the fragment is not closed.
        ViewModelProviders.of(getActivity()).get(ChangeKioskDishComponentViewModel.class).setItem(mSelectedAdapter.getData());
        if (mNavigationHandler != null) {
            mNavigationHandler.closeFragment(this);
        }
    }
}
