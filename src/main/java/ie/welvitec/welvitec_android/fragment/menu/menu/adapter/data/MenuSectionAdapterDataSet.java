/*
 * Keeps the flat row list that a sectioned menu adapter reads: an optional search row, then for
 * each visible section a header followed by its dishes when expanded, and always a trailing empty
 * row. Section display states come from ExpandLogic and are kept per section id across updates,
 * while dish selection counts are kept per item id. Every mutator changes that state and then
 * calls remapItems. remapItems rebuilds the whole list and, if an observer is set, reports either
 * a full refresh or precise item changes, inserts and removals. Section states are computed only
 * once a restaurant has been set.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import android.text.TextUtils;

import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuSectionAdapterDataSet implements IMenuSectionsAdapterDataSet {
    /**
     * Source data; the rows shown are derived from it in remapItems.
     */
    private List<MenuSection> sections;
    /**
     * Rebuilt from scratch on every remap; positions passed to the observer index into this list.
     */
    private List<ListItem> items;
    private boolean enabledSearch;
    /**
     * Section id to its current state. User expand or collapse choices are stored here and kept
     * across updateSectionStates.
     */
    private Map<Long, SectionState> sectionStates;
    private Restaurant restaurant;
    /**
     * Dish id to how many times it was selected; an absent key means zero.
     */
    private Map<Long, Integer> selectedMenuItems;
    private Observer observer;
    /**
     * Null until a restaurant is set.
     */
    private NumberFormat formatPrice;
    /**
     * Read only by updateSectionStates, so a new query takes effect at the next recomputation.
     */
    private String query;

    public MenuSectionAdapterDataSet() {
        sections = new ArrayList<>();
        items = new ArrayList<>();
        enabledSearch = false;
        sectionStates = new HashMap<>();
        restaurant = null;
        selectedMenuItems = new HashMap<>();
        observer = null;
        // The observer is still null here, so this only builds the initial list, which holds just
        // the empty row because there are no sections.
        remapItems(Observer::onDatasetChanged);
    }

    @Override
    public List<MenuSection> getSections() {
        // Built from header rows, so hidden sections are left out and the order is that of the
        // displayed list.
        List<MenuSection> ret = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item instanceof HeaderListItem) {
                MenuSection menuSection = ((HeaderListItem) item).getMenuSection();
                ret.add(menuSection);
            }
        }
        return ret;
    }

    //Update sections data
    public void updateSections(List<MenuSection> sections) {
        // New sections need a state, and rows are rebuilt only through updateSectionStates, so
        // storing the list alone would not change the display.
        this.sections = sections;
        updateSectionStates();
    }

    public void setEnabledSearch(boolean enabledSearch) {
        this.enabledSearch = enabledSearch;
        if (items.size() > 0) {
            updateSectionStates();
        }
    }

    private void updateSectionStates() {
        // Without a restaurant there is no time zone for ExpandLogic, so states and rows are left
        // as they are.
        if (restaurant == null) return;
        // A fresh map drops the states of sections that are no longer in the list.
        Map<Long, SectionState> old = sectionStates;
        sectionStates = new HashMap<>();
        for (int i = 0; i < sections.size(); i++) {
            MenuSection section = sections.get(i);
            Long sectionId = section.getId();
            if (old.containsKey(sectionId)) {
                SectionState sectionState = old.get(sectionId);
                SectionState availableState = ExpandLogic.getState(section.getAvailabilityMode(), section.getAvailableTimesParsed(), restaurant.getTimeZoneCode());
                // A remembered expand or collapse survives unless the time rules now hide the
                // section, or it was hidden before. E.g. old Collapsed with computed Expanded
                // stays Collapsed, while old Hidden with computed Collapsed becomes Collapsed.
                if (availableState == SectionState.Hidden || sectionState == SectionState.Hidden) {
                    sectionState = availableState;
                }
                if (!TextUtils.isEmpty(query)) {  //Search is enabled, we need to show expand all sections
                    sectionState = SectionState.Expanded;
                }
                sectionStates.put(sectionId, sectionState);
            } else {
                SectionState sectionState = ExpandLogic.getState(section.getAvailabilityMode(), section.getAvailableTimesParsed(), restaurant.getTimeZoneCode());
                if (!TextUtils.isEmpty(query)) {  //Search is enabled, we need to show expand all sections
                    sectionState = SectionState.Expanded;
                }
                sectionStates.put(sectionId, sectionState);
            }
        }
        remapItems(Observer::onDatasetChanged);
    }

    public void expandSection(Long sectionId) {
        // Throws for an unknown or hidden section.
        checkIfSectionActionValid(sectionId);
        // Already expanded: no remap and no notification.
        if (sectionStates.get(sectionId) == SectionState.Expanded) return;
        sectionStates.put(sectionId, SectionState.Expanded);
        remapItems(new RemapFinishListener() {
            @Override
            public void notifyObserverOnRemapFinished(Observer observer) {
                // Counted after the remap, since the dishes are in the list only once the section
                // is expanded; the header row changes and the dishes appear right after it.
                int headerIndex = findHeaderItemPosition(sectionId);
                observer.onItemChanged(headerIndex);
                observer.onItemsInserted(headerIndex + 1, findSectionItemsCountForSection(sectionId));
            }
        });
    }


    public void collapseSection(final Long sectionId) {
        checkIfSectionActionValid(sectionId);
        if (sectionStates.get(sectionId) == SectionState.Collapsed) return;
        sectionStates.put(sectionId, SectionState.Collapsed);
        // Counted before the remap, while the dishes are still listed; after it, the count would
        // be zero.
        final int itemsForSectionCount = findSectionItemsCountForSection(sectionId);
        remapItems(new RemapFinishListener() {
            @Override
            public void notifyObserverOnRemapFinished(Observer observer) {
                int headerIndex = findHeaderItemPosition(sectionId);
                observer.onItemChanged(headerIndex);
                observer.onItemsRemoved(headerIndex + 1, itemsForSectionCount);
            }
        });
    }

    private void checkIfSectionActionValid(Long sectionId) {
        if (!sectionStates.containsKey(sectionId)) {
            throw new RuntimeException("No section found");
        }
        SectionState state = sectionStates.get(sectionId);
        if (state == SectionState.Hidden) {
            throw new RuntimeException("Invalid section action");
        }
    }

    public void updateRestaurant(Restaurant restaurant) {
        // Only stores the restaurant and its price formatter; section states are recomputed by the
        // no-argument overload.
        this.restaurant = restaurant;
        formatPrice = (restaurant != null)
                ? CurrencyUtil.Formatter.priceForCode(restaurant.getIsoCurrency())
                : null;
    }

    /**
     * Recomputes all section states from the current restaurant, query and sections, then sends a
     * full refresh.
     */
    public void updateRestaurant() {
        updateSectionStates();
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void addSelectedItem(final Long itemId) {
        // Missing ids start at zero, so the first call stores 1.
        if (!selectedMenuItems.containsKey(itemId)) {
            selectedMenuItems.put(itemId, 0);
        }
        int oldValue = selectedMenuItems.get(itemId);
        selectedMenuItems.put(itemId, oldValue + 1);
        remapItems(new RemapFinishListener() {
            @Override
            public void notifyObserverOnRemapFinished(Observer observer) {
                // Throws if the dish is not in the list, for example when its section is
                // collapsed.
                observer.onItemChanged(findSectionItemPosition(itemId));
            }
        });
    }

    public void removeSelectedItem(Long itemId) {
        // Unknown ids are ignored, with no notification.
        if (!selectedMenuItems.containsKey(itemId)) return;
        int countNew = selectedMenuItems.get(itemId);
        // A count of 1 drops the key instead of storing 0; e.g. 2 becomes 1, and the next call
        // removes the entry.
        if (countNew == 1) {
            selectedMenuItems.remove(itemId);
        } else {
            selectedMenuItems.put(itemId, countNew - 1);
        }
        remapItems(new RemapFinishListener() {
            @Override
            public void notifyObserverOnRemapFinished(Observer observer) {
                observer.onItemChanged(findSectionItemPosition(itemId));
            }
        });
    }

    public void clearSelectedItems() {
        selectedMenuItems.clear();
        remapItems(Observer::onDatasetChanged);
    }

    public void updateSelectedItems(Map<Long, Integer> selectedMenuItems) {
        // Copies the entries into the existing map rather than keeping the caller's map.
        this.selectedMenuItems.clear();
        this.selectedMenuItems.putAll(selectedMenuItems);
        remapItems(Observer::onDatasetChanged);
    }

    //      sections --> header items
    //        sectionItem --> list items


    private void remapItems(RemapFinishListener remapFinishListener) {
        // Row order is fixed: the search row (only with search on), each non-hidden section's
        // header, its dishes only when Expanded, then one EmptyListItem that is always last.
        items.clear();
        if (enabledSearch) items.add(new SearchListItem());
        if (sections.size() > 0) {
            for (int i = 0; i < sections.size(); i++) {
                MenuSection section = sections.get(i);
                SectionState sectionState = sectionStates.get(section.getId());
                if (sectionState == SectionState.Hidden) continue;
                items.add(new HeaderListItem(section, HeaderListItem.ExpandState.fromSectionState(sectionState)));
                if (sectionState != SectionState.Expanded) continue;
                List<SectionItem> sectionItems = section.getSectionItems();
                for (int j = 0; j < sectionItems.size(); j++) {
                    SectionItem sectionItem = sectionItems.get(j);
                    int selectedCount = selectedMenuItems.containsKey(sectionItem.getId()) ? selectedMenuItems.get(sectionItem.getId()) : 0;
                    // True only for the final dish of the last section in sections.
                    boolean lastVisibleItemInDataSet = i == sections.size() - 1 && j == sectionItems.size() - 1;
                    // A dish with any item options is marked complex.
                    boolean isComplexMenu = sectionItem.getItemOptions().size() > 0;
                    DishListItem dish = DishListItem.create(sectionItem, selectedCount, formatPrice, lastVisibleItemInDataSet, isComplexMenu);
                    items.add(dish);
                }
            }
        }
        items.add(new EmptyListItem());
        // Without an observer the list is rebuilt silently and the listener is not called.
        if (this.observer != null) {
            remapFinishListener.notifyObserverOnRemapFinished(this.observer);
        }
    }

    interface Matcher {
        boolean matches(ListItem item);
    }

    /**
     * Lets each mutator choose its notification after the rebuild, once the new positions are
     * known.
     */
    private interface RemapFinishListener {
        void notifyObserverOnRemapFinished(Observer observer);
    }

    //Find position of HeaderItem by sectionId
    private int findHeaderItemPosition(final long sectionId) {
        Integer ret = findItemPositionSafe(new Matcher() {
            @Override
            public boolean matches(ListItem item) {
                if (item instanceof HeaderListItem) {
                    return ((HeaderListItem) item).getMenuSection().getId().equals(sectionId);
                } else {
                    return false;
                }
            }
        });
        if (ret == null) {
            throw new RuntimeException("No Section item, wtf?");
        }
        return ret;
    }

    //Find position of DishListItem by sectionItemId
    private int findSectionItemPosition(final long sectionItemId) {
        Integer ret = findItemPositionSafe(new Matcher() {
            @Override
            public boolean matches(ListItem item) {
                if (item instanceof DishListItem) {
                    return ((DishListItem) item).getSectionItem().getId().equals(sectionItemId);
                } else {
                    return false;
                }
            }
        });
        if (ret == null) {
            throw new RuntimeException("No Section item, wtf?");
        }
        return ret;
    }

    //Find items count for [SectionId]
    private int findSectionItemsCountForSection(long sectionId) {
        int itemsForSectionCount = 0;
        // Counts the consecutive dishes after the header. The next header or the trailing empty
        // row ends the run, so a collapsed section gives 0; a missing header throws.
        for (int i = findHeaderItemPosition(sectionId) + 1; i < items.size(); i++) {
            if (items.get(i) instanceof DishListItem) itemsForSectionCount++;
            else break;
        }
        return itemsForSectionCount;
    }

    /**
     * Linear search that returns the first matching position, or null when nothing matches; both
     * callers turn null into an exception.
     */
    private Integer findItemPositionSafe(Matcher matcher) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (matcher.matches(item)) return i;
        }
        return null;
    }

    @Override
    public int getItemType(int position) {
        // Maps each row class to its view type; any other class throws.
        Object item = getItem(position);
        if (item instanceof SearchListItem) return TYPE_SEARCH;
        else if (item instanceof HeaderListItem) return TYPE_SECTION_HEADER_ITEM;
        else if (item instanceof DishListItem) return TYPE_MENU_ITEM;
        else if (item instanceof EmptyListItem) return TYPE_EMPTY;
        else throw new RuntimeException("Invalid item type");
    }

    public List<ListItem> getItems() {
        // Returns the live list, which every remap clears and refills.
        return items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setObserver(Observer observer) {
        this.observer = observer;
    }
}
