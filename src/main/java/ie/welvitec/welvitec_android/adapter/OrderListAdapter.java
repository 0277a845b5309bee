/*
 * Supplies rows for a list of previously ordered dishes, each showing the dish name and a price
 * formatted for the currency code given at construction. getView either reuses the ViewHolder kept
 * in a recycled row's tag or inflates a new row and binds its views. It then fills the row through
 * updateView. A null data list counts as empty.
 */
package ie.welvitec.welvitec_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOptionElement;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderItemDm;
import ie.welvitec.welvitec_android.util.CurrencyUtil;

import java.text.NumberFormat;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected List<PreviousOrderItemDm> mData;
    protected Context context;
    protected NumberFormat mFormatter;

    public OrderListAdapter(Context context, List<PreviousOrderItemDm> data, String currencyCode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mData = data;
        mFormatter = CurrencyUtil.Formatter.priceForCode(currencyCode);
    }


    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public PreviousOrderItemDm getItem(int position) {
        if (mData == null) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is treated as new and re-inflated. The holder is stored as
        // the tag after filling, so the next reuse of that view finds it.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_list_ordered_dish, parent, false);

            holder = new ViewHolder(convertView);
        }

        holder.updateView(getItem(position), position);
        convertView.setTag(holder);
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.nameDish)
        TextView mNameDish;

        @BindView(R.id.valuePrice)
        TextView mPrice;

        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void updateView(PreviousOrderItemDm previousOrderItemDm, int position) {
            mNameDish.setText(previousOrderItemDm.getName());
            // Only the last row hides its divider. Because rows are recycled, the other branch
            // must make it visible again.
            if (position == getCount()-1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // The row price is the item price plus each option's price. For example, 8.50 with
            // options at 1.00 and 0.50 formats 10.00.
            double price = previousOrderItemDm.getPrice();
            if (previousOrderItemDm.getPreviousOrderItemOptionVms() != null) {
                for (PreviousOptionElement option : previousOrderItemDm.getPreviousOrderItemOptionVms()) {
                    price += option.getPrice();
                }
            }
            // Every comma in the formatted text is replaced with a dot, whether the formatter used
            // it as the decimal or the grouping separator.
            mPrice.setText(mFormatter.format(price).replaceAll(",", "."));
        }
    }
}
