/*
 * Wires MenuItemViewHolder's annotated fields to the views in a dish row. The constructor looks up
 * each view by id in the row view, and unbind sets every field back to null. No click listeners
 * are attached here; the holder sets those itself when it binds data.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private MenuItemViewHolder target;

  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout or the view is of another
    // type. Since the holder's constructor binds, a layout mismatch fails as soon as the holder is
    // created.
    target.fullDishImage = Utils.findRequiredViewAsType(source, R.id.fullDishImage, "field 'fullDishImage'", ImageView.class);
    target.thumbnailDishImage = Utils.findRequiredViewAsType(source, R.id.thumbnailDishImage, "field 'thumbnailDishImage'", ImageView.class);
    target.dishName = Utils.findRequiredViewAsType(source, R.id.dishName, "field 'dishName'", TextView.class);
    target.dishDescription = Utils.findRequiredViewAsType(source, R.id.dishDescription, "field 'dishDescription'", TextView.class);
    target.dishPrice = Utils.findRequiredViewAsType(source, R.id.dishPrice, "field 'dishPrice'", TextView.class);
    target.increaseQuantityIcon = Utils.findRequiredViewAsType(source, R.id.increaseQuantityIcon, "field 'increaseQuantityIcon'", ImageView.class);
    target.decreaseQuantityIcon = Utils.findRequiredViewAsType(source, R.id.decreaseQuantityIcon, "field 'decreaseQuantityIcon'", ImageView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    // The holder only toggles these two containers' visibility, so they are bound as plain views
    // with no type check.
    target.quantityIconsContainer = Utils.findRequiredView(source, R.id.quantityIconsContainer, "field 'quantityIconsContainer'");
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.selectedIndicatorRow = Utils.findRequiredView(source, R.id.selectedIndicatorRow, "field 'selectedIndicatorRow'");
  }

  @Override
  public void unbind() {
    MenuItemViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullDishImage = null;
    target.thumbnailDishImage = null;
    target.dishName = null;
    target.dishDescription = null;
    target.dishPrice = null;
    target.increaseQuantityIcon = null;
    target.decreaseQuantityIcon = null;
    target.quantity = null;
    target.quantityIconsContainer = null;
    target.from = null;
    target.arrow = null;
    target.selectedIndicatorRow = null;
  }
}
