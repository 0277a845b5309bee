/*
 * CoordinatorLayout behavior that links an app bar's scroll position to the menu header views.
 * Each time the AppBarLayout it depends on moves, it looks up three views by id in the parent if
 * they are not yet found. It turns the bar's vertical offset into a percentage of the logo
 * header's height and passes that value to both headers. The dish list's pull-zoom is allowed only
 * while the bar sits at offset zero.
 */
package ie.welvitec.welvitec_android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.PullZoomRecyclerView

import kotlin.math.abs

class MenuHeaderBehavior: CoordinatorLayout.Behavior<View> {

    private var menuHeaderView: MenuHeaderView? = null
    private var restaurantLogoHeaderView: RestaurantLogoHeaderView? = null
    private var zoomRecyclerView: PullZoomRecyclerView? = null

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        findViews(parent)

        if (restaurantLogoHeaderView != null) {
            // abs makes an upward shift positive: y of -60 with a header height of 200 gives 30.
            val percent = abs((dependency.y * 100) / restaurantLogoHeaderView!!.height)
            menuHeaderView?.setScrollProgress(percent)
            restaurantLogoHeaderView?.setScrollProgress(percent)
            zoomRecyclerView?.setIsZoomEnable(percent == 0f)
        }

        // Returning true tells the CoordinatorLayout that the child's state changed on this call.
        return true
    }

    /**
     * Each view stays cached once found. A lookup that returns null is tried again on the next
     * change.
     */
    private fun findViews(parent: View) {
        if (menuHeaderView == null) {
            menuHeaderView = parent.findViewById(R.id.menuHeaderView)
        }
        if (restaurantLogoHeaderView == null) {
            restaurantLogoHeaderView = parent.findViewById(R.id.restaurantLogoHeaderView)
        }
        if (zoomRecyclerView == null) {
            zoomRecyclerView = parent.findViewById(R.id.listOfDishes)
        }
    }
}
