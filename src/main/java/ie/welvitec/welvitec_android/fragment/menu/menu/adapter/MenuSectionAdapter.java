/*
 * Turns an IMenuSectionsAdapterDataSet into RecyclerView rows of four kinds: dishes, section
 * headers, an empty placeholder and a search bar. The constructor registers the adapter as the
 * data set's observer, so the data set drives refreshes by calling the observer methods, which
 * pass straight to RecyclerView's notify calls. Each position's view type and bound object come
 * from the data set. Dish and header clicks go out through the outer Callback. Restaurant details
 * and the list width are set later through setters and read when rows are bound.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.DishListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.IMenuSectionsAdapterDataSet;

public class MenuSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IMenuSectionsAdapterDataSet.Observer {

    private View.OnClickListener onSearchClickListener;
    private IMenuSectionsAdapterDataSet dataSet;
    protected Context mContext;
    private HeaderViewHolder.Callback headerItemCallback;
    private MenuItemViewHolder.Callback dishItemCallback;
    private RestaurantDetails restaurantDetails;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Width handed to every dish row on bind; it stays 0 until setWidthList runs, and setting it
     * does not rebind rows already on screen.
     */
    int mWidthList =0;

    public MenuSectionAdapter(ShimmerFrameLayout shimmerFrameLayout, Context context, IMenuSectionsAdapterDataSet dataSet, Callback callback, View.OnClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
        this.dataSet = dataSet;
        this.mContext = context;
        this.shimmerFrameLayout = shimmerFrameLayout;
        // Wraps the outer callback so a dish click also carries the last adapter position, e.g.
        // with 12 rows the callback receives 11.
        this.dishItemCallback = new MenuItemViewHolder.Callback() {
            @Override
            public void onAddDishClicked(SectionItem item) {
                callback.onAddDishClicked(item);
            }

            @Override
            public void onRemoveDishClicked(SectionItem item) {
                callback.onRemoveDishClicked(item);
            }

            @Override
            public void onDishClicked(SectionItem item, int position, boolean isLastVisibleItem) {
                // The count is read when the click happens, so it reflects the data set's size at
                // that moment rather than at construction.
                callback.onDishClicked(item, position, isLastVisibleItem, MenuSectionAdapter.this.getItemCount() - 1);
            }
        };
        // Header clicks pass the section id and expand state through unchanged.
        this.headerItemCallback = callback::headerClicked;
        // RecyclerView only accepts this call while the adapter has no registered observers, so it
        // belongs in the constructor before the adapter is attached.
        setHasStableIds(false);
        // From here on, change events from the data set reach the notify methods below.
        dataSet.setObserver(this);
    }

    public void setWidthList(int w){
        mWidthList =  w;
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.getItemType(position);
    }

    @Override
    public int getItemCount() {
        return dataSet.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // 1 = dish, 2 = section header, 3 = empty list, 4 = search bar
        switch (viewType) {
            case IMenuSectionsAdapterDataSet.TYPE_MENU_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_view, parent, false);
                return new MenuItemViewHolder(view);
            case IMenuSectionsAdapterDataSet.TYPE_SECTION_HEADER_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_menu, parent, false);
                return new HeaderViewHolder(view, headerItemCallback);
            case IMenuSectionsAdapterDataSet.TYPE_EMPTY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_menu_empty, parent, false);
                return new EmptyViewHolder(view);
            case IMenuSectionsAdapterDataSet.TYPE_SEARCH:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_search, parent, false);
                // The details captured here may still be null if setRestaurantDetails has not run
                // yet; onBindViewHolder passes the current value again on every bind.
                return new SearchViewHolder(view, onSearchClickListener, restaurantDetails);
            default:
                // Fails fast on any type other than the four constants above.
                throw new RuntimeException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows get no binding because their layout needs no data.
        if (getItemViewType(position) == IMenuSectionsAdapterDataSet.TYPE_SECTION_HEADER_ITEM) {
            // The cast holds only if the data set returns a HeaderListItem for every header-type
            // position.
            HeaderListItem listItem = (HeaderListItem) dataSet.getItem(position);
            ((HeaderViewHolder) holder).updateView(listItem);
        } else if (getItemViewType(position) == IMenuSectionsAdapterDataSet.TYPE_MENU_ITEM) {
            DishListItem dishListItem = (DishListItem) dataSet.getItem(position);
            ((MenuItemViewHolder) holder).setMenuItemData(dishListItem, dishItemCallback, mWidthList);
        } else if (getItemViewType(position) == IMenuSectionsAdapterDataSet.TYPE_SEARCH) {
            ((SearchViewHolder) holder).setMenuMessage(restaurantDetails);
        }
    }

    public void setRestaurantDetails(RestaurantDetails restaurantDetails) {
        this.restaurantDetails = restaurantDetails;
        // Only position 0 is rebound, so the search row picks up the new details only when it is
        // the first row.
        notifyItemChanged(0);
    }

    @Override
    public void onDatasetChanged() {
        // The loading shimmer is stopped and hidden on the first full refresh; later refreshes
        // skip this because the shimmer is no longer running.
        if (shimmerFrameLayout != null && shimmerFrameLayout.isShimmerStarted()) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onItemsInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    @Override
    public void onItemsRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    /**
     * The host implements this; the adapter forwards dish, remove and header events, and calls
     * callPhone nowhere in this class.
     */
    public interface Callback {
        void onAddDishClicked(SectionItem item);

        void onRemoveDishClicked(SectionItem item);

        void headerClicked(Long sectionId, HeaderListItem.ExpandState expandState);

        void callPhone(String phone);

        void onDishClicked(SectionItem item, int position, boolean isLastVisibleItem, int lastPosition);
    }
}
