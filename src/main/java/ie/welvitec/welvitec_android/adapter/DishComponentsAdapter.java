/*
 * Drives a step-by-step option picker for a dish. The list shows header rows, one summary row per
 * history step that has picks, a hint row for the open option, and one row per element of that
 * option. The history list selectedItems holds all state: its last entry is the open step, and an
 * entry with a null option index marks the end. Each change to the history rebuilds itemTypesMap,
 * which maps adapter positions to a view type and a local index, then sends a RecyclerView
 * notification and calls Callback.onSomethingChanged. Checking elements can auto-advance through
 * nextStep, while stepBack drops the last entry and restores the previous option's rows.
 */
package ie.welvitec.welvitec_android.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.holder.BaseViewHolder;
import ie.welvitec.welvitec_android.holder.EmptyViewHolder;
import ie.welvitec.welvitec_android.holder.dish.OptionElementViewHolder;
import ie.welvitec.welvitec_android.holder.dish.SectionHeaderViewHolder;
import ie.welvitec.welvitec_android.holder.dish.SelectedOptionElementViewHolder;
import ie.welvitec.welvitec_android.model.Basket;
import ie.welvitec.welvitec_android.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row toggles come back here as onItemCheck, which adds and removes picks; updateItem and the
 * reset in stepBack are the only other places that change them.
 */
public class DishComponentsAdapter extends BaseRecyclerAdapter<BaseViewHolder, ItemOption> implements OptionElementViewHolder.OnItemCheckListener {

    private static final boolean DEBUG = false;

    private final Callback mCallback;
    /**
     * Set by stepBack and cleared by nextStep. While true, a multi-choice step does not
     * auto-advance and canWeShowNextPanel ignores the at-maximum limit, so a full selection can
     * still be edited after coming back.
     */
    private boolean justTurnedBack = false;
    /**
     * Passed to every element row holder, both when it is created and on each bind.
     */
    private int mWidthList = 0;
    /**
     * Starts true and is only ever switched off by updateFlagCanEditDishes; it goes to summary row
     * holders and decides whether their taps are forwarded.
     */
    private boolean mCanEditDishes = true;

    private final String mIsoCurrencyCode;
    /**
     * When false, no TYPE_SELECTED rows are mapped and the check handlers use full refreshes
     * instead of single-row notifications.
     */
    private final boolean mEnableDisplaySelected; // Flag for display selected element.

    /**
     * Multiple view types mapping
     *
     */
    private class TypeAndLocalIndex {
        /**
         * itemType is 0 for a header, 1 for an option element, TYPE_SELECTED or
         * TYPE_COUNT_INFORMATION; itemLocalIndex is, in the same order, the header index, the
         * element index in the open option, the history index, or 0 for the hint row.
         */
        public final int itemType;
        public final int itemLocalIndex;

        public TypeAndLocalIndex(int itemType, int itemLocalIndex) {
            this.itemType = itemType;
            this.itemLocalIndex = itemLocalIndex;
        }
    }

    /**
     * Types 0 (header) and 1 (element) are used as literals, so these values must stay distinct
     * from them.
     */
    private static final int TYPE_SELECTED = 2;
    private static final int TYPE_COUNT_INFORMATION = 3;
    /**
     * Maps adapter positions to item type and local index
     */
    private SparseArray<TypeAndLocalIndex> itemTypesMap;

    /**
     * One history entry: optionIndex points into mData or is null for the end marker, and
     * selectedElements holds the picks in check order.
     */
    private class SelectedItem {
        public final Integer optionIndex;
        public final List<OptionElement> selectedElements;

        public SelectedItem(Integer optionIndex, List<OptionElement> selectedElements) {
            this.optionIndex = optionIndex;
            this.selectedElements = selectedElements;
        }

        /**
         * Builds a basket entry from the option and the ids of its picks; the end marker cannot be
         * converted, which is why getSelectedItems skips null indexes.
         */
        public Basket.SelectedItemOption toBasketItem() {
            if (optionIndex == null) {
                throw new RuntimeException("Cannot convert last fake tem to BasketItem");
            }

            Basket.SelectedItemOption basketItem = new Basket.SelectedItemOption(mData.get(optionIndex));
            for (OptionElement selectedElement : selectedElements) {
                basketItem.getOptionElementIds().add(selectedElement.getId());
            }

            return basketItem;
        }
    }

    /**
     * History of selected items, pairs of ItemOption and it's <b>selected</b> OptionElement's
     * Size of list is always 1 more than current selected Item.
     * <p>
     * If Current Item selected - last item should be last fake item and it's selectedElements should be EMPTY
     */
    private List<SelectedItem> selectedItems;

    /**
     * enableForwardAnimator runs before any check and before nextStep, enableBackAnimator before
     * stepBack, onTooManyItemsCheckAttempt on a refused check, and onSomethingChanged after every
     * notification.
     */
    public interface Callback {
        void onSomethingChanged();

        void onTooManyItemsCheckAttempt();

        void enableForwardAnimator();

        void enableBackAnimator();
    }

    public DishComponentsAdapter(OnItemClickListener onItemClickListener,
                                 Callback callback,
                                 List<ItemOption> items,
                                 String isoCurrencyCode,
                                 boolean enableDisplaySelected) {
        super(onItemClickListener, items);
        // Rows shift as they are inserted and removed, and getItemId returns 0 for every row, so
        // ids are not stable.
        setHasStableIds(false);
        // History starts at option 0 with no picks, and it must exist before updateItemTypesMap
        // runs, because that call immediately reads the first option's elements.
        this.selectedItems = new ArrayList<>();
        selectedItems.add(new SelectedItem(0, new ArrayList<OptionElement>()));

        this.mCallback = callback;
        this.mIsoCurrencyCode = isoCurrencyCode;
        this.mEnableDisplaySelected = enableDisplaySelected;

        updateItemTypesMap();
        updateFlagCanEditDishes();
    }

    @Override
    public void addHeader(View header) {
        // Header rows come first, so adding one shifts every later position; a full rebuild and
        // refresh keeps the map in step.
        super.addHeader(header);
        // Data recreate
        onDataSetChanged();
    }

    /**
     * Update mCanEditDishes flag
     * If data have reference to other item's id we should set flag as false
     */
    private void updateFlagCanEditDishes() {

        // Check data for nulls
        if (mData == null) {
            return;
        }

        // Check for setted link
        mainFor:
        for (ItemOption optionForCheck : mData) {
            if (optionForCheck == null || optionForCheck.getOptionElements() == null) {
                continue mainFor;
            }
            for (OptionElement elementForChek : optionForCheck.getOptionElements()) {
                // The first element anywhere in the data with its own next-option link turns
                // editing off for good; the labelled break leaves both loops. Null options and
                // null element lists are skipped.
                if (elementForChek.hasSpecificNextOptionSet()) {
                    mCanEditDishes = false;
                    break mainFor;
                }
            }
        }
    }

    public int getWidthList() {
        return mWidthList;
    }

    /**
     * Refreshes all rows, because rows that are already bound keep the old width until they are
     * bound again.
     */
    public void setWidthList(int mWidthList) {
        this.mWidthList = mWidthList;
        // Data recreate
        onDataSetChanged();
    }

    /**
     * Rebuilds the map in display order: headers, summary rows, hint row, elements. Example: one
     * header, entries for options 0 and 1 with picks only in entry 0, and option 1 with three
     * elements give 0 header, 1 summary of entry 0, 2 hint, 3 to 5 elements 0 to 2.
     */
    private void updateItemTypesMap() {
        itemTypesMap = new SparseArray<>();
        int currentPosition = 0;
        for (int headerIdx = 0; headerIdx < mHeaders.size(); headerIdx++) {
            itemTypesMap.append(currentPosition, new TypeAndLocalIndex(0, headerIdx));
            currentPosition++;
        }

        if (mEnableDisplaySelected) {
            List<SelectedItem> localSelectedItems = new ArrayList<>(selectedItems);
            for (int selectedItemLocalIndex = 0; selectedItemLocalIndex < localSelectedItems.size(); selectedItemLocalIndex++) {
                SelectedItem selectedItem = localSelectedItems.get(selectedItemLocalIndex);
                // Entries with no picks get no summary row; this covers the open step before its
                // first check and the end marker.
                if (selectedItem.selectedElements.size() == 0) {
                    continue;
                }
                // Stores the entry's history index, which binding and
                // getItemOptionIdForSelectedItemAtPosition use to read it back from selectedItems.
                int selectedItemPosition = selectedItems.indexOf(selectedItem);
                itemTypesMap.append(currentPosition, new TypeAndLocalIndex(TYPE_SELECTED, selectedItemPosition));
                currentPosition++;
            }
        }

        // The hint row exists only while a step is open; at the end marker the placeholder option
        // has no elements, so no element rows follow either.
        if (getCurrentOptionIndex() != null) {
            itemTypesMap.append(currentPosition, new TypeAndLocalIndex(TYPE_COUNT_INFORMATION, 0));
            currentPosition++;
        }

        final ItemOption currentItemOption = getCurrentItemOption();

        int itemsCount = currentItemOption.getOptionElements().size();
        for (int itemLocalIndex = 0; itemLocalIndex < itemsCount; itemLocalIndex++) {
            itemTypesMap.append(currentPosition, new TypeAndLocalIndex(1, itemLocalIndex));
            currentPosition++;
        }
    }

    private TypeAndLocalIndex getTypeAndLocalIndexFromPosition(int position) {
        return itemTypesMap.get(position);
    }

    /**
     * The throwing form is for rows that must exist, such as the hint row while a step is open.
     */
    private int getPositionFor(int itemType, int itemLocalIndex) {
        Integer position = getPositionSafeFor(itemType, itemLocalIndex);
        if (position == null) {
            throw new RuntimeException("Invalid itemType or local index");
        } else {
            return position;
        }
    }

    /**
     * Linear reverse lookup over the map; returns null for absent rows, such as the summary row of
     * an entry with no picks.
     */
    private Integer getPositionSafeFor(int itemType, int itemLocalIndex) {
        for (int index = 0; index < itemTypesMap.size(); index++) {
            int position = itemTypesMap.keyAt(index);
            TypeAndLocalIndex TypeAndLocalIndex = itemTypesMap.get(position);
            if (TypeAndLocalIndex.itemType == itemType && TypeAndLocalIndex.itemLocalIndex == itemLocalIndex) {
                return position;
            }
        }

        return null;
    }

    // найти позицию последнего выбранного элемента
    private int getLastSelectedItemPosition() {
        if (!mEnableDisplaySelected) {
            throw new RuntimeException("No selected items while mEnableDisplaySelected = false");
        }

        // SparseArray keys come back in ascending order, and summary rows form one run, so the
        // answer is the key just before the first later row that is not a summary. Example: header
        // 0, summaries 1 and 2, hint 3 gives 2. If the run ends the list, the last key is
        // returned; -1 means no summary row.
        int foundSelectedAny = 0;
        for (int index = 0; index < itemTypesMap.size(); index++) {
            int position = itemTypesMap.keyAt(index);
            TypeAndLocalIndex TypeAndLocalIndex = itemTypesMap.get(position);
            if (TypeAndLocalIndex.itemType == TYPE_SELECTED) {
                foundSelectedAny = 1;
            } else if (foundSelectedAny == 1) {
                return position - 1;
            }
        }

        if (foundSelectedAny == 1) {
            return itemTypesMap.keyAt(itemTypesMap.size() - 1);
        }

        return -1;
    }

    // используется для вставки TYPE_SELECTED
    private int getPositionToInsertSelectedItem() {
        if (!mEnableDisplaySelected) {
            throw new RuntimeException("No selected items while mEnableDisplaySelected = false");
        }

        // The hint row follows the summary rows, so its position is where a new summary row lands;
        // callers read it before the map is rebuilt.
        for (int index = 0; index < itemTypesMap.size(); index++) {
            int position = itemTypesMap.keyAt(index);
            TypeAndLocalIndex TypeAndLocalIndex = itemTypesMap.get(position);
            if (TypeAndLocalIndex.itemType == TYPE_COUNT_INFORMATION) {
                return position;
            }
        }

        throw new RuntimeException("No TYPE_COUNT_INFORMATION? Why? This should be invalid moment to insert selected item");
    }

    @Override
    protected BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            // empty header choose list
            case 0:
                holder = new EmptyViewHolder(mHeaders.get(0));
                break;
            // "choose item" element
            case 1:
                // Element rows get the current width and report toggles back to onItemCheck.
                holder = new OptionElementViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_option_set_item, parent, false), mIsoCurrencyCode);
                ((OptionElementViewHolder) holder).setWidthList(mWidthList);
                ((OptionElementViewHolder) holder).setOnItemCheckListener(this);
                break;
            case TYPE_SELECTED:
                final SelectedOptionElementViewHolder holderFinal = new SelectedOptionElementViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_selected, parent, false),
                        mIsoCurrencyCode,
                        mCanEditDishes);

                // A tap on a summary row is forwarded as its adapter position, and only while
                // editing is allowed; getItemOptionIdForSelectedItemAtPosition turns that position
                // into an option id.
                RxUtils.click(holderFinal.itemView, view -> {
                    if (mOnItemClickListener == null) {
                        return;
                    }

                    // Open when change option enabled
                    if (mCanEditDishes) {
                        mOnItemClickListener.onItemClick(holderFinal.getAdapterPosition());
                    }
                });

                holder = holderFinal;
                break;
            // hint text on top
            case TYPE_COUNT_INFORMATION:
                // The holder gets the open option's name when it is created; binding later passes
                // it the whole open option.
                holder = new SectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_element, parent, false), mData.get(getCurrentOptionIndex()).getName());
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The map entry decides what to draw; headers need no binding, and any other type goes to
        // the base class.
        final TypeAndLocalIndex typeAndLocalIndex = getTypeAndLocalIndexFromPosition(position);
        final int myItemLocalIndex = typeAndLocalIndex.itemLocalIndex;
        final int myItemType = typeAndLocalIndex.itemType;
        switch (myItemType) {
            case 1:
                final OptionElementViewHolder itemHolder = ((OptionElementViewHolder) holder);
                itemHolder.setWidthList(mWidthList);
                final ItemOption currentItemOption = getCurrentItemOption();
                final OptionElement optionElement = currentItemOption.getOptionElements().get(myItemLocalIndex);
                ((OptionElementViewHolder) holder).updateView(optionElement);
                // A maximum of one makes the option single-choice, so its rows are drawn as radio
                // buttons.
                itemHolder.setCheckBoxStyle(currentItemOption.getMaxSelectCount() == 1 ? OptionElementViewHolder.CheckBoxStyle.RADIO_BUTTON : OptionElementViewHolder.CheckBoxStyle.CHECK_BOX);
                // The checked state is recomputed from the history on every bind, so a full
                // refresh undoes a toggle the adapter refused.
                itemHolder.setChecked(isOptionSelected(optionElement));
                break;

            case TYPE_SELECTED:
                final SelectedOptionElementViewHolder selectedHolder = ((SelectedOptionElementViewHolder) holder);
                // The local index is the history index; the row is drawn from the basket form of
                // that entry.
                selectedHolder.updateView(selectedItems.get(myItemLocalIndex).toBasketItem());

                //оставленный элемент не последний
                if (myItemLocalIndex < selectedItems.size() - 1) {
                    selectedHolder.setViewStyle(SelectedOptionElementViewHolder.ViewStyle.COMPLETED);
                } else {
                    selectedHolder.setViewStyle(SelectedOptionElementViewHolder.ViewStyle.UNCOMPLETED);
                }
                break;
            case TYPE_COUNT_INFORMATION:
                holder.updateView(getCurrentItemOption());
                break;
            case 0:
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return itemTypesMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getTypeAndLocalIndexFromPosition(position).itemType;
    }

    @Override
    public long getItemId(int position) {
        // Every row shares id 0, which matches stable ids being turned off in the constructor.
        return 0;
    }

    @Override
    public synchronized void onItemCheck(final OptionElement optionElement, final boolean isChecked) {
        final SelectedItem currentSelectedItem = selectedItems.get(selectedItems.size() - 1);

        if (currentSelectedItem.optionIndex == null) {
            throw new RuntimeException("Cannot check after last item selected");
        }

        mCallback.enableForwardAnimator();

        if (isChecked) {
            // At the limit the toggle is refused: the element is not added, the callback is told,
            // and a full refresh redraws the row unchecked. Example: maximum 2 with two picks
            // refuses a third.
            if (currentSelectedItem.selectedElements.size() >= getCurrentItemOption().getMaxSelectCount()) {
                mCallback.onTooManyItemsCheckAttempt();
                onDataSetChanged();
                return;
            }
            boolean thisWillBeTheFirstElement = (currentSelectedItem.selectedElements.size() == 0) ? true : false;
            boolean alreadyHaveElements = !thisWillBeTheFirstElement;

            currentSelectedItem.selectedElements.add(optionElement);

            // The first pick inserts a summary row where the hint row was, moving the hint down
            // one; later picks only redraw that row.
            if (mEnableDisplaySelected) {
                if (thisWillBeTheFirstElement) {
                    // Первый раз можно просто вставить позицию
                    onItemInserted(getPositionToInsertSelectedItem());
                }
                if (alreadyHaveElements) {
                    onItemChanged(getLastSelectedItemPosition());
                }
            } else {
                onDataSetChanged();
            }

            // Advances when the pick count reaches the maximum and no pick ends the procedure.
            // After a step back, only single-choice options advance on their own. Example: maximum
            // 1 advances on one pick, maximum 3 on the third.
            if ((!justTurnedBack || getCurrentItemOption().getMaxSelectCount() == 1) // после возврата назад переходим дальше только при одиночном выборе
                    && currentSelectedItem.selectedElements.size() == getCurrentItemOption().getMaxSelectCount() // если выбрано нужное количество
                    && !isSelectedCompleteItem()) { // если не выбран завершающий элемент
                nextStep(alreadyHaveElements);
            }

        } else {
            // Matching is by id, so the stored element is found even if it is a different object;
            // an id not among the current picks returns without any notification.
            boolean thisWillBeTheLastElement = currentSelectedItem.selectedElements.size() == 1;

            // найти элемент для удаления
            OptionElement elementToRemove = null;
            for (OptionElement selectedElement : currentSelectedItem.selectedElements) {
                if (selectedElement.getId().equals(optionElement.getId())) {
                    elementToRemove = selectedElement;
                }
            }
            if (elementToRemove == null) {
                // элемент не найден
                return;
            }

            // удалить и рассказать
            currentSelectedItem.selectedElements.remove(elementToRemove);
            if (mEnableDisplaySelected) {
                // The last summary row's position is read while it is still mapped, before
                // onItemRemoved rebuilds the map.
                if (thisWillBeTheLastElement) {
                    // все элементы отменены
                    onItemRemoved(getLastSelectedItemPosition());
                } else {
                    onItemChanged(getLastSelectedItemPosition());
                }
            } else {
                onDataSetChanged();
            }
        }
    }

    /**
     * Replaces the picks of each history entry whose option id matches, looking each id up in that
     * option; unknown ids are dropped. Each match triggers a full refresh, and no entries are
     * added or removed.
     */
    public void updateItem(Basket.SelectedItemOption itemOption) {
        for (int i = 0; i < selectedItems.size(); i++) {
            SelectedItem currentSelectedItem = selectedItems.get(i);
            if (currentSelectedItem.optionIndex != null) {
                ItemOption currentItemOption = getItemOption(currentSelectedItem.optionIndex);
                if (currentItemOption.getId().equals(itemOption.getItemOption().getId())) {
                    currentSelectedItem.selectedElements.clear();
                    for (Long optionElementId : itemOption.getOptionElementsIds()) {
                        OptionElement optionElement = currentItemOption.findOptionElementBy(optionElementId);
                        if (optionElement != null) {
                            currentSelectedItem.selectedElements.add(optionElement);
                        }
                    }

                    onDataSetChanged();
                }
            }
        }
    }

    /**
     * The first pick's nextOption decides the next step; with no picks, the option's first element
     * decides, and an option with no elements gives null. Null means the next option in order, -1
     * means finish, and any other value is an option id.
     */
    private Long getNextItemId() {
        final Long nextItemId;
        if (!getCurrentSelectedItem().selectedElements.isEmpty()) {
            nextItemId = getCurrentSelectedItem().selectedElements.get(0).getNextOption();
        } else {
            final ItemOption currentItemOption = getCurrentItemOption();
            final List<OptionElement> currentItemOptionElements = currentItemOption.getOptionElements();
            nextItemId = !currentItemOptionElements.isEmpty() ? currentItemOptionElements.get(0).getNextOption() : null;
        }
        return nextItemId;
    }

    /**
     * Removes the old step's rows, appends a history entry, then inserts the new step's rows at
     * the same hint position. Example: hint at 2 and three elements removes four rows from 2; a
     * next option with five elements inserts six rows at 2.
     */
    public void nextStep(boolean wasItemsSelectedAlready) {
        final Long nextItemId = getNextItemId();

        if (getCurrentOptionIndex() == null) {
            throw new RuntimeException("Unable to go next with list completed");
        }

        mCallback.enableForwardAnimator();

        int optionHintPosition = getPositionFor(TYPE_COUNT_INFORMATION, 0);
        onItemRangeRemoved(optionHintPosition, getCurrentItemOption().getOptionElements().size() + 1);

        Integer nextOptionIndex;
        if (nextItemId == null) {
            // Past the last option in mData, the next entry is the end marker.
            if (getCurrentOptionIndex() != mData.size() - 1) {
                nextOptionIndex = getCurrentOptionIndex() + 1;
            } else {
                nextOptionIndex = null;
            }
        } else if (nextItemId == -1L) {
            // -1 marks the end of the choice procedure
            nextOptionIndex = null;
        } else {
            // Throws when the id matches no option.
            nextOptionIndex = findOptionIndexById(nextItemId);
        }
        justTurnedBack = false;
        selectedItems.add(new SelectedItem(nextOptionIndex, new ArrayList<OptionElement>()));

        updateItemTypesMap();

        // The previous step's summary row is redrawn so it turns to the completed style now that
        // it is no longer last.
        if (mEnableDisplaySelected && wasItemsSelectedAlready) {
            // обновить неактуальный предыдущий selected
            int prevSelectedItemIndex = selectedItems.size() - 2;
            if (selectedItems.get(prevSelectedItemIndex).selectedElements.size() > 0) {
                // обновляем только если есть выбранные элементы
                onItemChanged(getPositionFor(TYPE_SELECTED, prevSelectedItemIndex));
            }
        }

        // The end marker has no rows to insert, so the whole list is refreshed instead.
        if (nextOptionIndex != null) {
            onItemRangeInserted(optionHintPosition, getCurrentItemOption().getOptionElements().size() + 1);
        } else {
            onDataSetChanged();
        }
    }

    /**
     * Reverses nextStep: it removes the open step's rows and summary row, pops the history, resets
     * a single-choice previous step, and reinserts that step's rows. It throws when only the first
     * entry is left, the case canGoBack reports.
     */
    public void stepBack() {

        if (selectedItems.size() <= 1) {
            throw new RuntimeException("Can't go back");
        }

        mCallback.enableBackAnimator();

        // At the end marker there are no hint or element rows to remove.
        if (!isChoiceProcedureCompleted()) {
            int currentItemHintPosition = getPositionFor(TYPE_COUNT_INFORMATION, 0);
            onItemRangeRemoved(currentItemHintPosition, getCurrentItemOption().getOptionElements().size() + 1);
        }

        // Read before the pop while the row is still mapped; it is null when the dropped entry had
        // no picks.
        Integer lastItemPosition = getPositionSafeFor(TYPE_SELECTED, selectedItems.size() - 1);

        selectedItems.remove(selectedItems.size() - 1); // delete last item

        updateItemTypesMap();
        if (lastItemPosition != null) {
            onItemRemoved(lastItemPosition);
        }

        ItemOption currentItemOption = getCurrentItemOption();

        SelectedItem currentSelectedItem = selectedItems.get(selectedItems.size() - 1);
        Integer newLastItemPosition = getPositionSafeFor(TYPE_SELECTED, selectedItems.size() - 1);
        // A single-choice step is reopened with its pick cleared so it is chosen again;
        // multi-choice steps keep their picks.
        if (currentItemOption.getMaxSelectCount() <= 1) {
            // single element
            currentSelectedItem.selectedElements.clear();
        }

        // After the clear, the returned step's summary row either keeps its position and is
        // redrawn in the uncompleted style, or disappears because its pick was cleared.
        updateItemTypesMap();
        Integer updatedLastItemPosition = getPositionSafeFor(TYPE_SELECTED, selectedItems.size() - 1);
        if (updatedLastItemPosition != null) {
            if (updatedLastItemPosition.equals(newLastItemPosition)) {
                onItemChanged(updatedLastItemPosition);
            } else {
                throw new RuntimeException("newLastItemPosition position changed on back, WTF?");
            }
        } else if (newLastItemPosition != null) {
            onItemRemoved(newLastItemPosition);
        }
        if (updatedLastItemPosition != null) {
            // The second argument is a count, so with the summary row at 3, rows 0 to 2 are
            // redrawn.
            onItemRangeChanged(0, updatedLastItemPosition);
        } else {
            onItemRangeChanged(0, getItemCount());
        }
        onItemRangeInserted(getPositionFor(TYPE_COUNT_INFORMATION, 0), getCurrentItemOption().getOptionElements().size() + 1);

        // Set only after the rows are rebuilt, so later checks and canWeShowNextPanel follow the
        // step-back rules.
        justTurnedBack = true;

        mCallback.onSomethingChanged();
    }

    /**
     * Each notify helper rebuilds the map first, so RecyclerView's later calls to getItemCount and
     * getItemViewType see the new layout; the callback is skipped when none is set.
     */
    private void onDataSetChanged() {
        updateItemTypesMap();
        notifyDataSetChanged();
        if (mCallback != null) {
            mCallback.onSomethingChanged();
        }
    }

    private void onItemChanged(int index) {
        updateItemTypesMap();
        notifyItemChanged(index);
        if (mCallback != null) {
            mCallback.onSomethingChanged();
        }
    }

    private void onItemRangeChanged(int i, int itemCount) {
        updateItemTypesMap();
        notifyItemRangeChanged(i, itemCount);
        if (mCallback != null) {
            mCallback.onSomethingChanged();
        }
    }

    private void onItemInserted(int index) {
        updateItemTypesMap();
        notifyItemInserted(index);
        if (mCallback != null) {
            mCallback.onSomethingChanged();
        }
    }

    private void onItemRangeInserted(int positionStart, int itemCount) {
        updateItemTypesMap();
        notifyItemRangeInserted(positionStart, itemCount);
        if (mCallback != null) {
            mCallback.onSomethingChanged();
        }
    }

    private void onItemRemoved(int index) {
        updateItemTypesMap();
        notifyItemRemoved(index);
        if (mCallback != null) {
            mCallback.onSomethingChanged();
        }
    }

    private void onItemRangeRemoved(int positionStart, int itemCount) {
        updateItemTypesMap();
        notifyItemRangeRemoved(positionStart, itemCount);
        if (mCallback != null) {
            mCallback.onSomethingChanged();
        }
    }

    /**
     * Should we show a button to go to the next option?
     *
     * @return True if next button should be displayed
     */
    public boolean canWeShowNextPanel() {
        if (getCurrentOptionIndex() == null) {
            return false;
        }

        final int selectedItemsCount = getCurrentSelectedItem().selectedElements.size();
        final ItemOption itemOption = getCurrentItemOption();

        // Required single-choice options advance on their own, so they never show the panel.
        // Otherwise the panel needs the minimum number of picks and, unless just turned back,
        // fewer than the maximum. Example: min 1, max 3 shows with one or two picks.
        final boolean shouldNotShowIfAllElementsWereSelected = itemOption.getMaxSelectCount() == 1 && itemOption.getMinSelectCount() == 1;
        final boolean thereAreSelectedElements = itemOption.getMinSelectCount() <= selectedItemsCount;
        final boolean tooManySelected = selectedItemsCount >= itemOption.getMaxSelectCount() && !justTurnedBack;

        return !shouldNotShowIfAllElementsWereSelected && thereAreSelectedElements && !tooManySelected;
    }

    public boolean isChoiceProcedureCompleted() {
        // The end marker being last in the history is the only completion signal.
        return getCurrentOptionIndex() == null;
    }

    /**
     * @return true if complete item is currently selected (e.g. order is completed)
     */
    public boolean isSelectedCompleteItem() {
        // True when a current pick has nextOption -1, the value nextStep treats as the end.
        SelectedItem currentSelectedItem = getCurrentSelectedItem();
        if (currentSelectedItem == null || currentSelectedItem.selectedElements == null) {
            return false;
        }

        for (OptionElement optionElement : currentSelectedItem.selectedElements) {
            if (optionElement == null || optionElement.getNextOption() == null) {
                continue;
            }

            if (optionElement.getNextOption() == -1L) {
                return true;
            }
        }

        return false;
    }

    public boolean canGoBack() {
        return selectedItems.size() > 1;
    }

    /**
     * Includes the open step even with no picks, giving it an entry without element ids; only the
     * end marker is left out.
     */
    public List<Basket.SelectedItemOption> getSelectedItems() {
        List<Basket.SelectedItemOption> basketItems = new ArrayList<>(selectedItems.size());
        for (SelectedItem selectedItem : selectedItems) {
            if (selectedItem.optionIndex == null) {
                continue;
            }

            basketItems.add(selectedItem.toBasketItem());
        }
        return basketItems;
    }

    public boolean isItemAtPositionASelectedItem(int position) {
        return getTypeAndLocalIndexFromPosition(position).itemType == TYPE_SELECTED;
    }

    public Long getItemOptionIdForSelectedItemAtPosition(int position) {
        TypeAndLocalIndex typeAndLocalIndex = getTypeAndLocalIndexFromPosition(position);
        if (typeAndLocalIndex.itemType != TYPE_SELECTED) {
            throw new RuntimeException("This is not a position of selected item");
        }
        // A summary row's local index is its history index, which leads back to its option.
        return getItemOption(selectedItems.get(typeAndLocalIndex.itemLocalIndex).optionIndex).getId();
    }

    public int getTotalOptionsCount() {
        return mData.size();
    }

    /**
     * Counts history entries that have an option, so the open step counts before anything is
     * picked.
     */
    public int getSelectedOptionsCount() {
        int count = 0;

        for (SelectedItem item : selectedItems) {
            if (item.optionIndex == null) {
                continue;
            }

            count++;
        }

        return count;
    }

    /**
     * Checks if all options are selected and last option meets all selection criteria
     */
    public boolean isNeedShowBasketInLastStep() {
        // True once the number of entries with an option equals the number of options and the open
        // step meets its minimum. Example: three options visited with the third open and min 1 met
        // gives 3 == 3.
        final int currentOptionSelectedItemsCount = getCurrentSelectedItem().selectedElements.size();
        final boolean enoughSelected = getCurrentItemOption().getMinSelectCount() <= currentOptionSelectedItemsCount;
        return getTotalOptionsCount() == getSelectedOptionsCount() && enoughSelected;
    }

    /**
     * Searches the whole history, so an element id picked at any step shows as checked.
     */
    private boolean isOptionSelected(OptionElement optionElement) {
        for (SelectedItem selectedItem : selectedItems) {
            for (OptionElement element : selectedItem.selectedElements) {
                if (element.getId().equals(optionElement.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    private Integer getCurrentOptionIndex() {
        return getCurrentSelectedItem().optionIndex;
    }

    /**
     * Never empty: the history starts with one entry and stepBack refuses to remove the first one.
     */
    private SelectedItem getCurrentSelectedItem() {
        return selectedItems.get(selectedItems.size() - 1);
    }

    private ItemOption getCurrentItemOption() {
        return getItemOption(getCurrentOptionIndex());
    }

    /**
     * A null index yields a fresh placeholder with an empty element list, so callers can read
     * elements at the end marker.
     */
    private ItemOption getItemOption(Integer optionIndex) {
        if (optionIndex == null) {
            ItemOption option = new ItemOption(null);
            option.setOptionElements(new ArrayList<OptionElement>());
            return option;
        } else {
            return mData.get(optionIndex);
        }
    }

    /**
     * Linear search by id; an id missing from mData throws.
     */
    private int findOptionIndexById(long optionId) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId().equals(optionId)) {
                return i;
            }
        }

        throw new RuntimeException("Option not found");
    }
}
