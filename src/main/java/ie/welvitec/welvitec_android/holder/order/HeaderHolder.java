/*
 * Fills the header of a previous-order view with the order date and the delivery address.
 * updateHeader hides the address view when the model has no address text and shows it otherwise,
 * so a reused holder keeps no stale address, and it always rewrites the date.
 */
package ie.welvitec.welvitec_android.holder.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeaderHolder {
    View mRootView;
    @BindView(R.id.dateOrder)
    TextView mDateOrder;
    @BindView(R.id.addressOrdred)
    TextView mAddressOrder;

    public HeaderHolder() {}

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View itemView) {
        mRootView = itemView;
    }

    public TextView getDateOrder() {
        return mDateOrder;
    }

    public TextView getAddressOrder() {
        return mAddressOrder;
    }

    public void updateHeader(PreviousOrderDmServerModel orderCacheModel) {
        if (orderCacheModel.getDeliveryLocationAddressString() == null ||
                orderCacheModel.getDeliveryLocationAddressString().isEmpty()) {
            getAddressOrder().setVisibility(View.GONE);
        } else {
            getAddressOrder().setVisibility(View.VISIBLE);
            getAddressOrder().setText(orderCacheModel.getDeliveryLocationAddressString());
        }

        // The pattern uses the device's default locale and time zone, so month names and hours
        // follow the device settings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy, HH:mm");

        // The Date constructor reads the order time as milliseconds since the epoch.
        Date date = new Date(orderCacheModel.getTimeOrder());

        getDateOrder().setText(dateFormat.format(date));
    }
}
