/*
 * Ties the URL row holder's name text and current-URL image fields to their views inside the row,
 * and nulls both on unbind; the constructor fails at once if either id is missing, and a second
 * unbind throws.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class UrlAdapter$UrlHolder_ViewBinding implements Unbinder {
  private UrlAdapter.UrlHolder target;

  public UrlAdapter$UrlHolder_ViewBinding(UrlAdapter.UrlHolder target, View source) {
    this.target = target;

    target.mUrlText = Utils.findRequiredViewAsType(source, R.id.tv_name_url, "field 'mUrlText'", TextView.class);
    target.mCurrentUrl = Utils.findRequiredViewAsType(source, R.id.imv_current_url, "field 'mCurrentUrl'", ImageView.class);
  }

  @Override
  public void unbind() {
    UrlAdapter.UrlHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrlText = null;
    target.mCurrentUrl = null;
  }
}
