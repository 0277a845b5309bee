/*
 * Binds a selected-option element view to its layout. It looks up the dish image, the option name
 * and price texts, and two container views by id under a source view. Each view is required, and
 * its field name is passed along with it for the lookup. unbind nulls all five fields and drops
 * the holder. Calling unbind again throws, because the stored holder is already null.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class KioskSelectedAdapter$SelectedViewHolder$OptionElementView_ViewBinding implements Unbinder {
  private KioskSelectedAdapter.SelectedViewHolder.OptionElementView target;

  public KioskSelectedAdapter$SelectedViewHolder$OptionElementView_ViewBinding(KioskSelectedAdapter.SelectedViewHolder.OptionElementView target,
      View source) {
    this.target = target;

    target.mDishImage = Utils.findRequiredViewAsType(source, R.id.dishImage, "field 'mDishImage'", ImageView.class);
    target.mOptionName = Utils.findRequiredViewAsType(source, R.id.tv_option_name, "field 'mOptionName'", TextView.class);
    target.mOptionPrice = Utils.findRequiredViewAsType(source, R.id.tv_option_price, "field 'mOptionPrice'", TextView.class);
    // These two are looked up as plain View without a type cast, unlike the image and text fields
    // above.
    target.mRootImageView = Utils.findRequiredView(source, R.id.rl_image_element, "field 'mRootImageView'");
    target.mEmptyText = Utils.findRequiredView(source, R.id.rl_empty, "field 'mEmptyText'");
  }

  @Override
  public void unbind() {
    KioskSelectedAdapter.SelectedViewHolder.OptionElementView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDishImage = null;
    target.mOptionName = null;
    target.mOptionPrice = null;
    target.mRootImageView = null;
    target.mEmptyText = null;
  }
}
