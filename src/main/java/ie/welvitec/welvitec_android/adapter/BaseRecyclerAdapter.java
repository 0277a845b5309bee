/*
 * Base RecyclerView adapter that shows header views followed by models of type T. Positions below
 * the header count are header rows; the rest map into mData shifted by that count. Subclasses
 * build holders in doCreateViewHolder. onCreateViewHolder marks each item view long-clickable, and
 * onBindViewHolder hands getModel(position) to the holder's updateView, which is null for header
 * rows. The mutators change the stored list in place, or replace it, and then refresh every row.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ie.welvitec.welvitec_android.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<H extends BaseViewHolder, T> extends RecyclerView.Adapter<H> {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    protected List<T> mData;
    protected OnItemClickListener mOnItemClickListener;

    /**
     * Each header pushes every model index down by one. addHeader does not notify the adapter, so
     * callers must refresh the rows themselves.
     */
    protected List<View> mHeaders = new ArrayList<>();

    public BaseRecyclerAdapter(OnItemClickListener listener, List<T> models) {
        mOnItemClickListener = listener;
        // The caller's list is stored by reference, not copied, so later add and remove calls
        // change that same list object.
        mData = models;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, final int viewType) {
        H h = doCreateViewHolder(parent, viewType);
        h.itemView.setLongClickable(true);
        return h;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.updateView(getModel(position));
    }

    protected abstract H doCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // A null list gives zero rows even when headers exist.
        if (mData == null) return 0;
        return mData.size() + mHeaders.size();
    }


    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> models) {
        mData = models;
        notifyDataSetChanged();
    }

    public void addData(List<T> models) {
        // Needs a non-null, mutable mData. A full notifyDataSetChanged follows every change, so no
        // item animations run.
        mData.addAll(models);
        notifyDataSetChanged();
    }

    public void addItem(T model) {
        mData.add(model);
        notifyDataSetChanged();
    }

    public void removeItem(T model) {
        mData.remove(model);
        notifyDataSetChanged();
    }

    public List<View> getHeaders() {
        return mHeaders;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, positions 0 and 1 are TYPE_HEADER and position 2 is the first TYPE_ITEM.
        if (position < mHeaders.size()) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public T getModel(int position) {
        // With 2 headers, position 1 returns null and position 3 returns mData.get(1).
        if (position < mHeaders.size()) return null;

        return mData.get(position - mHeaders.size());
    }

    public void addHeader(View view) {
        mHeaders.add(view);
    }
}
