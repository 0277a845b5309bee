/*
 * Connects a CuisineHolder to its three views by looking each one up by id in the row view and
 * assigning it to the holder's field, and releases them again on unbind.
 */
package ie.welvitec.welvitec_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class CuisineTypeRecyclerAdapter$CuisineHolder_ViewBinding implements Unbinder {
  private CuisineTypeRecyclerAdapter.CuisineHolder target;

  public CuisineTypeRecyclerAdapter$CuisineHolder_ViewBinding(
      CuisineTypeRecyclerAdapter.CuisineHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required view is missing.
    target.mCuisineIconImageView = Utils.findRequiredViewAsType(source, R.id.cuisineIconImageView, "field 'mCuisineIconImageView'", ImageView.class);
    target.mCuisineNameTextView = Utils.findRequiredViewAsType(source, R.id.cuisineNameTextView, "field 'mCuisineNameTextView'", TextView.class);
    target.mCuisineCheckedImageView = Utils.findRequiredViewAsType(source, R.id.cuisineCheckedImageView, "field 'mCuisineCheckedImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CuisineTypeRecyclerAdapter.CuisineHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mCuisineIconImageView = null;
    target.mCuisineNameTextView = null;
    target.mCuisineCheckedImageView = null;
  }
}
