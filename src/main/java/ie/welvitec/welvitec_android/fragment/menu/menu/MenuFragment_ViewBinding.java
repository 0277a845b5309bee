/*
 * Connects MenuFragment to its layout. The constructor looks up every required view by id, stores
 * each one in a fragment field and attaches click handlers, and unbind reverses all of this. Three
 * views get debounced click listeners that forward to goToBasket, onClickBack and onClickMenu.
 * Those views are also kept in this object's own fields so their listeners can be removed later.
 * The constructor must run after the layout is inflated, and unbind may run only once.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.PullZoomRecyclerView;
import ie.welvitec.welvitec_android.view.MenuHeaderView;
import ie.welvitec.welvitec_android.view.RestaurantLogoHeaderView;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private MenuFragment target;

  /**
   * Kept only so that unbind can detach the listener from the status view, whose click calls
   * goToBasket.
   */
  private View view7f090354;

  private View view7f090213;

  private View view7f090216;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has the wrong type. A layout change therefore fails at bind time instead of showing up later
    // as a null field.
    target.mMenuListOfDishes = Utils.findRequiredViewAsType(source, R.id.listOfDishes, "field 'mMenuListOfDishes'", PullZoomRecyclerView.class);
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mCountDishes = Utils.findRequiredViewAsType(source, R.id.countSelectedItem, "field 'mCountDishes'", TextView.class);
    target.mAllPriceText = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'mAllPriceText'", TextView.class);
    // The status text also acts as the basket button, so one lookup serves both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.statusRestaurant, "field 'mStatusRestaurant' and method 'goToBasket'");
    target.mStatusRestaurant = Utils.castView(view, R.id.statusRestaurant, "field 'mStatusRestaurant'", TextView.class);
    view7f090354 = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a double tap
    // calls goToBasket once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBasket();
      }
    });
    target.checkoutView = Utils.findRequiredView(source, R.id.groupCheckout, "field 'checkoutView'");
    target.mFlags = Utils.findRequiredView(source, R.id.flags, "field 'mFlags'");
    target.dishImage = Utils.findRequiredView(source, R.id.dishImage, "field 'dishImage'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.topEmptyView, "field 'mEmptyView'");
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.restaurantLogoHeaderView = Utils.findRequiredViewAsType(source, R.id.restaurantLogoHeaderView, "field 'restaurantLogoHeaderView'", RestaurantLogoHeaderView.class);
    target.menuHeaderView = Utils.findRequiredViewAsType(source, R.id.menuHeaderView, "field 'menuHeaderView'", MenuHeaderView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.svMenu, "field 'mSearchView'", SearchView.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.mainAppbar, "field 'mainAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = view;
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike goToBasket, the back and menu handlers receive the clicked view.
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'btnMenu' and method 'onClickMenu'");
    target.btnMenu = view;
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second call throws instead of nulling the fields again. target is cleared first so that
    // the released state is recorded before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuListOfDishes = null;
    target.mShimmerFrameLayout = null;
    target.mCountDishes = null;
    target.mAllPriceText = null;
    target.mStatusRestaurant = null;
    target.checkoutView = null;
    target.mFlags = null;
    target.dishImage = null;
    target.mEmptyView = null;
    target.collapsingToolbarLayout = null;
    target.restaurantLogoHeaderView = null;
    target.menuHeaderView = null;
    target.mSearchView = null;
    target.mainAppbar = null;
    target.btnBack = null;
    target.btnMenu = null;

    // The anonymous listeners capture the fragment, so removing them from the stored views stops
    // those views from keeping the fragment reachable.
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
  }
}
