/*
 * Read-only, position-based view of adapter rows. Each row has a type code and an item, and
 * changes are pushed to the Observer set through setObserver.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import ie.welvitec.welvitec_android.dao.model.MenuSection;

import java.util.List;

public interface IMenuSectionsAdapterDataSet {
    /**
     * Type codes returned by getItemType.
     */
    int TYPE_MENU_ITEM = 1;
    int TYPE_SECTION_HEADER_ITEM = 2;
    int TYPE_EMPTY = 3;
    int TYPE_SEARCH = 4;

    int getItemCount();

    List<MenuSection> getSections();

    int getItemType(int position);

    Object getItem(int position);

    void setObserver(Observer observer);

    interface Observer {
        void onDatasetChanged();

        void onItemsInserted(int positionStart, int itemCount);

        void onItemsRemoved(int positionStart, int itemCount);

        void onItemChanged(int itemPosition);
    }
}
