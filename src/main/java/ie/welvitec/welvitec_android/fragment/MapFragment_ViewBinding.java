/*
 * Binds the map fragment's twelve views to its fields with ButterKnife. No click listeners are
 * attached here, so unbind only has to clear the fields and guard against a second call.
 */
package ie.welvitec.welvitec_android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.view.TouchWrapperView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings were
   * already cleared.
   */
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // The view at this id must really be a TouchWrapperView, or the typed lookup throws during
    // construction.
    target.mMapTouchWrapper = Utils.findRequiredViewAsType(source, R.id.mapTouchWrapper, "field 'mMapTouchWrapper'", TouchWrapperView.class);
    // Untyped lookups only check that the view exists; they perform no type check.
    target.mLabelLayout = Utils.findRequiredView(source, R.id.labelLayout, "field 'mLabelLayout'");
    target.mLabelShadow = Utils.findRequiredView(source, R.id.labelShadowImageView, "field 'mLabelShadow'");
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'mAddressTextView'", TextView.class);
    target.mDeliveryHereButton = Utils.findRequiredViewAsType(source, R.id.deliverHereButton, "field 'mDeliveryHereButton'", Button.class);
    target.mPickupHereButton = Utils.findRequiredViewAsType(source, R.id.pickupHereButton, "field 'mPickupHereButton'", Button.class);
    target.mPointIsSavedDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.imgIsSavedDelivery, "field 'mPointIsSavedDeliveryAddress'", ImageView.class);
    target.mViewMyPosition = Utils.findRequiredViewAsType(source, R.id.myPosition, "field 'mViewMyPosition'", ImageView.class);
    target.mLogo = Utils.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mFlags = Utils.findRequiredView(source, R.id.flags, "field 'mFlags'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyViewEditAddress, "field 'emptyView'");
    target.mEditDeliveryAddress = Utils.findRequiredView(source, R.id.editDeliveryAddress, "field 'mEditDeliveryAddress'");
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind throws instead of silently clearing an already-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the fragment no longer keeps the old views reachable.
    target.mMapTouchWrapper = null;
    target.mLabelLayout = null;
    target.mLabelShadow = null;
    target.mAddressTextView = null;
    target.mDeliveryHereButton = null;
    target.mPickupHereButton = null;
    target.mPointIsSavedDeliveryAddress = null;
    target.mViewMyPosition = null;
    target.mLogo = null;
    target.mFlags = null;
    target.emptyView = null;
    target.mEditDeliveryAddress = null;
  }
}
