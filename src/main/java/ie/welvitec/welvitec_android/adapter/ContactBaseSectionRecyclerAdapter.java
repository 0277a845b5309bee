/*
 * Base RecyclerView adapter over a list of UserContact that always begins with a placeholder
 * contact named FIRST_LETTER with id -1. The constructor and clear both insert that placeholder.
 * addAll appends without notifying, so callers refresh the rows themselves. Stable ids are the
 * contacts' own ids, and subclasses supply the view holders and the binding.
 */
package ie.welvitec.welvitec_android.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.model.UserContact;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactBaseSectionRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected ClickItemListener mItemListener;
    protected static final String FIRST_LETTER = "a";
    /**
     * Equal to the id given to the leading placeholder contact.
     */
    protected static final long INVALID_ID = -1;
    protected List<UserContact> list = new ArrayList<>();


    public ContactBaseSectionRecyclerAdapter(ClickItemListener clickItemListener) {
        mItemListener = clickItemListener;
        // Called in the constructor, before any RecyclerView observes the adapter, which
        // setHasStableIds requires.
        this.setHasStableIds(true);
        addFirstEmptyElement();
        notifyDataSetChanged();
    }

    private void addFirstEmptyElement() {
        List<UserContact> temp = new ArrayList<>(1);
        UserContact contact = new UserContact();
        contact.setName(FIRST_LETTER);
        // This makes getItemId return -1 for position 0.
        contact.setId(-1);
        temp.add(contact);
        addAll(temp);
    }

    public List<UserContact> getItems() {
        return list;
    }

    public void addAll(List<UserContact> contacts) {
        // A null list is ignored. No notify call follows either way.
        if(contacts != null )
        this.list.addAll(contacts);
    }

    public void clear() {
        list.clear();
        // The placeholder is added back, so after clear the list holds exactly one entry and
        // getItemCount is 1.
        addFirstEmptyElement();
        notifyDataSetChanged();
    }

    public List<UserContact> getList() {
        return list;
    }

    public UserContact getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The contact id is the stable id, so two contacts sharing an id would give RecyclerView
        // two rows with the same identity.
        return list.get(position).getId();
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    public interface ClickItemListener {
        void clickedItem(int position);
    }
}
