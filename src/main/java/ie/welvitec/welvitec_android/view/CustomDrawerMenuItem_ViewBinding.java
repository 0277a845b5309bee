/*
 * Looks up the two TextViews of a CustomDrawerMenuItem by id and assigns them to its fields,
 * throwing if either is missing or has the wrong type. unbind sets both fields back to null.
 */
package ie.welvitec.welvitec_android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class CustomDrawerMenuItem_ViewBinding implements Unbinder {
  private CustomDrawerMenuItem target;

  public CustomDrawerMenuItem_ViewBinding(CustomDrawerMenuItem target) {
    this(target, target);
  }

  public CustomDrawerMenuItem_ViewBinding(CustomDrawerMenuItem target, View source) {
    this.target = target;

    target.menuItemIcon = Utils.findRequiredViewAsType(source, R.id.menuItemIcon, "field 'menuItemIcon'", TextView.class);
    target.menuItemTitle = Utils.findRequiredViewAsType(source, R.id.menuItemTitle, "field 'menuItemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomDrawerMenuItem target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuItemIcon = null;
    target.menuItemTitle = null;
  }
}
