package ie.welvitec.welvitec_android.fragment.restaurans;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class RestaurantsFragment_ViewBinding implements Unbinder {
  private RestaurantsFragment target;

  private View butTypeCuisineView;

  public RestaurantsFragment_ViewBinding(final RestaurantsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_restaurants, "field 'mRecyclerView'", RecyclerView.class);
    target.mCuisineContainer = Utils.findRequiredView(source, R.id.cuisineContainer, "field 'mCuisineContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.but_type_cuisine, "field 'mCuisineText' and method 'onOk'");
    target.mCuisineText = Utils.castView(view, R.id.but_type_cuisine, "field 'mCuisineText'", TextView.class);
    butTypeCuisineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCuisineContainer = null;
    target.mCuisineText = null;

    butTypeCuisineView.setOnClickListener(null);
    butTypeCuisineView = null;
  }
}
