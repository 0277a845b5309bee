/*
 * Builds a RecyclerView list of phone contacts with sticky letter headers, where position 0 is a
 * placeholder row and every later position is a contact row. getItemViewType picks the view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only contact rows.
 * Tapping a contact row toggles it in the selection list, redraws that row so its check icon
 * follows the list, and then reports the position to the click listener. Header ids come from the
 * first character of each contact name, so the sticky-headers decoration groups neighbouring
 * contacts that share it.
 */
package ie.welvitec.welvitec_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.UserContact;

import java.util.ArrayList;
import java.util.List;

// recycler view adapter for phone contacts, sectioned by first letter of the name
public class ContactSectionAdapter extends ContactBaseSectionRecyclerAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<ContactSectionAdapter.HeaderView> {
    public static final int TYPE_TOP_EMPTY_ITEM = 0;
    public static final int TYPE_CONTACT_ITEM = 1;
    protected Context mContext;
    /**
     * Selected contacts; contains and remove rely on UserContact equality, and the list is read
     * each time a row is bound.
     */
    protected List<UserContact> mSelectedContacts = new ArrayList<>();


    public ContactSectionAdapter(Context context, ClickItemListener clickItemListener) {
        super(clickItemListener);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP_EMPTY_ITEM) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_view_contact, parent, false);
            return new TopView(v1);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_contacts, parent, false);
            return new ContactHolderView(v);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position 0 holds the empty top view, which has nothing to fill and is not a
        // ContactHolderView, so casting it would throw.
        if (position > 0) {
            ContactHolderView contactViewHolder = (ContactHolderView) holder;
            contactViewHolder.updateView(getItem(position));
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The top row gets -1 so it never joins a letter section; other rows use the character
        // code of the first letter, e.g. "Anna" and "Alan" both give 65 and share one header,
        // while "anna" gives 97 and gets a header of its own.
        if (position == 0) return -1;
        else return getItem(position).getName().charAt(0);
    }

    @Override
    public HeaderView onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_section_item, parent, false);
        return new HeaderView(v);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderView convertView, int position) {
        // Any contact in a section yields the same letter, since the header id is that letter's
        // code.
        UserContact contact = (UserContact) getList().get(position);
        convertView.updateView(contact);
    }


    public class HeaderView extends RecyclerView.ViewHolder {
        TextView mHeaderText;

        public HeaderView(View view) {
            super(view);
            mapViews(view);
        }

        protected void mapViews(View view) {
            // The header layout's root view is cast directly to TextView, so that layout must be a
            // single TextView.
            this.mHeaderText = (TextView) view;
        }

        public void updateView(UserContact userContact) {
            if (userContact != null && userContact.getName() != null)
                mHeaderText.setText(userContact.getName().substring(0, 1));
        }
    }

    public class ContactHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.userName)
        TextView mUserName;
        @BindView(R.id.phoneType)
        TextView mPhoneType;
        @BindView(R.id.userPhoneNumber)
        TextView mPhoneNumber;
        @BindView(R.id.selectedCotnact)
        View mSelectedIcon;
        View mRootView;


        public ContactHolderView(View itemView) {
            super(itemView);
            this.mRootView = itemView;
            mapViews(itemView);
        }

        protected void mapViews(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the selection: a contact already in the list is removed, otherwise
                    // it is added.
                    if (mSelectedContacts.contains(getItem(getAdapterPosition()))) {
                        mSelectedContacts.remove(getItem(getAdapterPosition()));
                    } else
                        mSelectedContacts.add(getItem(getAdapterPosition()));

                    // Rebinding this row makes updateView show or hide the check icon for the new
                    // state before the listener is told the position.
                    notifyItemChanged(getAdapterPosition());
                    mItemListener.clickedItem(getAdapterPosition());
                }
            });
        }

        public void updateView(UserContact userContact) {
            if (userContact == null) return;
            // top view part
            if (userContact.getId() == -1) {
                mRootView.setVisibility(View.GONE);
                return;
            } else
                mRootView.setVisibility(View.VISIBLE);


            mUserName.setText(userContact.getName());
            mPhoneType.setText(userContact.getTypeNumber() + ": ");
            mPhoneNumber.setText(userContact.getPhoneNumber());


            // Both branches set visibility because a recycled holder may still show the icon from
            // an earlier contact.
            if (mSelectedContacts.contains(userContact)) {
                mSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                mSelectedIcon.setVisibility(View.GONE);
            }
        }
    }

    public class TopView extends RecyclerView.ViewHolder {

        public TopView(View v) {
            super(v);
        }

        public void updateView(UserContact userContact) {

        }
    }

    /**
     * Returns the field itself, so changes the caller makes alter which rows show as selected.
     */
    public List<UserContact> getSelectedContacts() {
        return mSelectedContacts;
    }

    /**
     * Replaces the list by reference; rows already drawn keep their icons until they are bound
     * again.
     */
    public void setSelectedContacts(List<UserContact> mSelectedContacts) {
        this.mSelectedContacts = mSelectedContacts;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the top type, matching the position checks in onBindViewHolder and
        // getHeaderId.
        if (position == 0)
            return TYPE_TOP_EMPTY_ITEM;
        return TYPE_CONTACT_ITEM;
    }
}
