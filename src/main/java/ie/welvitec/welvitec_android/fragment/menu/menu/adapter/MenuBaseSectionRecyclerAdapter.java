/*
 * Flattens menu sections into one ordered list of section items for a RecyclerView and maps each
 * item back to the section it came from. Both structures are guarded by DATA_LOCK. After
 * construction or clear, position 0 holds a placeholder item with id 0, and addAll appends after
 * it.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.SectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MenuBaseSectionRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Public so that subclasses and callers can hold it while reading getList or getItems.
     */
    public final Object DATA_LOCK = new Object();

    private List<SectionItem> list = new ArrayList<>();

    //first - SectionItem, second - parent MenuSection
    private Map<SectionItem,MenuSection> items = new HashMap<>();

    ClickItemListener mItemListener;

    MenuBaseSectionRecyclerAdapter(ClickItemListener listener) {
        super();
        this.mItemListener = listener;
        // Stable ids come from getItemId, so the placeholder's id 0 should not clash with real
        // item ids.
        setHasStableIds(true);
        addFirstEmptyElement();
        notifyDataSetChanged();
    }

    private void addFirstEmptyElement() {
        MenuSection menuSection = new MenuSection();
        menuSection.setId(1L);
        List<SectionItem> section = new ArrayList<>();
        SectionItem sectionItem = new SectionItem();
        sectionItem.setId(0L);
        section.add(sectionItem);
        menuSection.setSectionItems(section);
        addAll(menuSection);
    }

    protected Map<SectionItem,MenuSection> getItems() {
        return items;
    }

    /**
     * Appends the section's items in order without notifying the adapter, so the caller must call
     * a notify method afterwards.
     */
    public void addAll(MenuSection section) {
        if(section != null && section.getSectionItems() != null) {
            synchronized (DATA_LOCK) {
                for (SectionItem item : section.getSectionItems()) {
                    items.put(item, section);
                }
                list.addAll(section.getSectionItems());
            }
        }
    }

    /**
     * Re-adds the placeholder under the lock, so readers never see an empty list between the two
     * steps.
     */
    public void clear() {
        synchronized (DATA_LOCK) {
            items.clear();
            list.clear();
            addFirstEmptyElement();
        }
        notifyDataSetChanged();
    }

    protected List<SectionItem> getList() {
        return list;
    }

    public boolean contains(SectionItem item) {
        if (item == null) return false;
        synchronized (DATA_LOCK) {
            return list.contains(item);
        }
    }

    /**
     * Gives null for negative or out-of-range positions instead of throwing.
     */
    public SectionItem getItem(int position) {
        if (position >= 0) {
            synchronized (DATA_LOCK) {
                if (position < list.size())
                    return list.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Unlike getItem, has no bounds check, so an invalid position throws.
        synchronized (DATA_LOCK) {
            return list.get(position).getId();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of distinct map keys, not the list size.
        return items.size();
    }

    public interface ClickItemListener {
        void clickedItem(int position);
    }

    public interface ClickButtonsItemListener{
        void addDish(SectionItem item);
        void removeDish(SectionItem item);
    }
}
