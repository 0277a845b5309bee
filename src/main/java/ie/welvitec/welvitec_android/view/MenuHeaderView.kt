/*
 * A collapsible header for a restaurant menu screen, showing the restaurant's name, location,
 * phone, minimum order and distance or delivery fee, with a strip of section tabs above a
 * RecyclerView of menu sections. render fills the texts from a RestaurantInfo and calls
 * setupSectionSelector, which builds the tab adapter and links tabs and list both ways. A tab tap
 * maps the tab index to an adapter position and scrolls there while layout is frozen. A user
 * scroll maps the first visible holder's section back to a tab. setScrollProgress takes a 0–100
 * collapse value and fades, resizes and recolours the header parts, and selectedTab survives
 * instance-state saves.
 */
package ie.welvitec.welvitec_android.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.HeaderViewHolder
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.MenuItemViewHolder
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.HeaderListItem
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.IMenuSectionsAdapterDataSet
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.MenuSectionAdapterDataSet
import ie.welvitec.welvitec_android.misc.RestaurantInfo
import ie.welvitec.welvitec_android.misc.RestaurantInfoUtils
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel
import ie.welvitec.welvitec_android.util.CurrencyUtil
import ie.welvitec.welvitec_android.util.EventTrackerUtils
import ie.welvitec.welvitec_android.util.Utils
import ie.welvitec.welvitec_android.util.dialogs.AlertDialogManager
import ie.welvitec.welvitec_android.util.dialogs.AlertDialogModel

import net.lucode.hackware.magicindicator.MagicIndicator

class MenuHeaderView : FrameLayout {
    /**
     * Index of the tab last chosen by tap or scroll; it is reapplied without animation whenever
     * setupSectionSelector builds a new adapter, which is how a restored value reaches the tabs.
     */
    private var selectedTab: Int = 0
    internal var sectionAdapter: MenuHeaderSectionTabsAdapter? = null
    /**
     * Pixel sizes read from dimens in init; setScrollProgress moves the name's text size between
     * them, max at progress 0 and min at 100.
     */
    private var restaurantNameMaxSize: Float = 0.toFloat()
    private var restaurantNameMinSize: Float = 0.toFloat()
    /**
     * Location colour at progress 0; render sets it to the accent colour only in the
     * delivery-address case. The end colour is the one reached at progress 100.
     */
    private var locationTextStartColor: Int = Color.BLACK
    private var locationTextEndColor: Int = Color.WHITE

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Only llMenuHeaderContainer is toggled; GONE also removes its space from layout, unlike
     * INVISIBLE.
     */
    fun hideHeader(hide: Boolean) {
        val llMenuHeaderContainer = findViewById<LinearLayout>(R.id.llMenuHeaderContainer)
        llMenuHeaderContainer.visibility = if (hide) View.GONE else View.VISIBLE
    }

    private fun init(context: Context) {
        // Attaching the layout to this view lets every later findViewById call resolve inside it,
        // and it must happen before ButterKnife.bind so the views exist.
        LayoutInflater.from(context).inflate(R.layout.layout_menu_header, this, true)
        restaurantNameMaxSize = context.resources.getDimension(R.dimen.menu_restaurant_name_max_size)
        restaurantNameMinSize = context.resources.getDimension(R.dimen.menu_restaurant_name_min_size)
        ButterKnife.bind(this, this)
    }

    /**
     * Tabs are set up before the null check, so the section selector works even when
     * restaurantDetails is missing; in that case every text keeps whatever it already shows.
     */
    fun render(recyclerView: RecyclerView, dataSet: MenuSectionAdapterDataSet, restaurantInfo: RestaurantInfo, address: DeliveryAddressServerModel?) {
        val restaurant = restaurantInfo.restaurant
        val restaurantDetails = restaurantInfo.restaurantDetails
        // The currency code comes from restaurant, which may be null, and the same formatter
        // serves both the minimum order and the delivery fee.
        val numberFormat = CurrencyUtil.Formatter.priceForCode(restaurant?.isoCurrency)
        setupSectionSelector(recyclerView, dataSet)
        if (restaurantDetails == null) return

        findViewById<AppCompatTextView>(R.id.tvRestaurantName).text = restaurantDetails.name
        findViewById<AppCompatTextView>(R.id.tvRestaurantName).typeface = Typeface.DEFAULT_BOLD

        // The customer's delivery address is shown only for a delivery restaurant with a known
        // address. Otherwise the physical address is used, and an empty one leaves the previous
        // text in place.
        if (restaurant != null && RestaurantInfoUtils.isDelivery(restaurant) && address != null) {
            findViewById<AppCompatTextView>(R.id.tvRestaurantLocation).text = address.toAddressLine()

            locationTextStartColor = ContextCompat.getColor(context, R.color.accent)
            findViewById<AppCompatTextView>(R.id.tvRestaurantLocation).setTextColor(locationTextStartColor)

            findViewById<AppCompatImageView>(R.id.ivDeliveryIndicator).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.ivDeliveryIndicator).visibility = View.GONE
            if (!TextUtils.isEmpty(restaurantDetails.physicalAddress)) {
                findViewById<AppCompatTextView>(R.id.tvRestaurantLocation).text = restaurantDetails.physicalAddress
            }
        }

        val phoneNumber = restaurantDetails.displayPhoneNumber
        // The call handler is attached only when a number exists; otherwise the field reads "None"
        // in black.
        if (!TextUtils.isEmpty(phoneNumber)) {
            findViewById<TextView>(R.id.phoneRestaurant).text = phoneNumber
            findViewById<TextView>(R.id.phoneRestaurant).setTextColor(ContextCompat.getColor(context, R.color.accent))

            findViewById<LinearLayout>(R.id.groupPhoneNumber).setOnClickListener {
                EventTrackerUtils.logPhoneCall(phoneNumber)
                Utils.startCallFromPhoneNumber(getContext(), phoneNumber)
            }
        } else {
            findViewById<TextView>(R.id.phoneRestaurant).text = context.getString(R.string.None)
            findViewById<TextView>(R.id.phoneRestaurant).setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        val minOrderPrice = restaurantDetails.minOrder
        if (minOrderPrice != null) {
            // Every comma in the formatted price becomes a period, so "1,50" is shown as "1.50".
            findViewById<TextView>(R.id.minOrder).text = numberFormat.format(minOrderPrice).replace(",".toRegex(), ".")
        } else {
            findViewById<TextView>(R.id.minOrder).text = context.getString(R.string.None)
        }


        // With a physical address the row shows distance and opens a maps prompt on tap. Without
        // one it shows the delivery fee and is disabled.
        if (!TextUtils.isEmpty(restaurantDetails.physicalAddress)) {
            if (restaurant != null) {
                findViewById<TextView>(R.id.deliveryPrice).text = RestaurantInfoUtils.getDeliveryDistance(restaurant, context)
                findViewById<TextView>(R.id.deliveryPrice).setTextColor(ContextCompat.getColor(context, R.color.accent))
            }
            findViewById<TextView>(R.id.title_deliveryPrice).text = context.getString(R.string.Distance)
            findViewById<LinearLayout>(R.id.llDistanceOrDelivery).isEnabled = true

            findViewById<LinearLayout>(R.id.llDistanceOrDelivery).setOnClickListener { openGoogleMapDirections(restaurantDetails) }
        } else {
            findViewById<TextView>(R.id.title_deliveryPrice).text = context.getString(R.string.Delivery)
            findViewById<LinearLayout>(R.id.llDistanceOrDelivery).isEnabled = false
            // A fee above zero is formatted. A null, zero or negative fee shows the uppercased
            // Free text in the welvitec_5 colour.
            if (restaurantDetails.deliveryFee != null && restaurantDetails.deliveryFee!! > 0) {
                findViewById<TextView>(R.id.deliveryPrice).text = numberFormat.format(restaurantDetails.deliveryFee).replace(",".toRegex(), ".")
            } else {
                findViewById<TextView>(R.id.deliveryPrice).text = context.getString(R.string.Free).toUpperCase()
                findViewById<TextView>(R.id.deliveryPrice).setTextColor(ContextCompat.getColor(context, R.color.welvitec_5))
            }
        }
    }

    private fun setupSectionSelector(recyclerView: RecyclerView, dataSet: MenuSectionAdapterDataSet) {
        sectionAdapter = MenuHeaderSectionTabsAdapter(context, dataSet.sections, findViewById<MagicIndicator>(R.id.magicIndicator))
        // The cast requires a LinearLayoutManager; any other manager throws ClassCastException
        // here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        sectionAdapter?.selectTabWithoutAnimation(selectedTab)
        // A tap records the tab, expands that section if its position holds a header, and scrolls
        // only if the target is not already the first visible item.
        sectionAdapter?.onTabChangeListener = object : MenuHeaderSectionTabsAdapter.OnTabChangeListener {
            override fun onTabChange(position: Int) {
                selectedTab = position
                val realPosition = getRealSectionPosition(position, dataSet)
                val listItem = dataSet.items[realPosition]
                if (listItem is HeaderListItem) {
                    dataSet.expandSection(listItem.menuSection.id)
                }
                if (realPosition != layoutManager.findFirstVisibleItemPosition()) {
                    // Freezing marks the scroll as programmatic, so onScrolled skips tab updates
                    // and the tap's choice is not overwritten by sections passed on the way.
                    recyclerView.isLayoutFrozen = true
                    layoutManager.smoothScrollToPosition(recyclerView, null, realPosition)
                }
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The freeze is lifted only once the smooth scroll has settled to idle, which
                // re-enables scroll-driven tab selection.
                if (recyclerView.isLayoutFrozen && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.isLayoutFrozen = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only vertical movement outside a programmatic scroll updates tabs. A header
                // holder maps by its sectionItemId, and an item holder by its menuSectionId when
                // that is non-null.
                if (!recyclerView.isLayoutFrozen && dy != 0) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
                    if (viewHolder is HeaderViewHolder) {
                        selectedTab = getTabPositionBySectionId(viewHolder.sectionItemId, dataSet)
                        sectionAdapter?.selectTab(selectedTab)
                    }
                    if (viewHolder is MenuItemViewHolder && viewHolder.sectionItem?.menuSectionId != null) {
                        selectedTab = getTabPositionBySectionId(viewHolder.sectionItem.menuSectionId, dataSet)
                        sectionAdapter?.selectTab(selectedTab)
                    }
                }
            }
        })
    }

    /**
     * Counts headers before the matching one. For items [H(5), I, H(9), I] and sectionId 9 the
     * result is 1. If no header matches, the total header count is returned.
     */
    private fun getTabPositionBySectionId(sectionId: Long, dataSet: IMenuSectionsAdapterDataSet): Int {
        var position = 0
        val itemCount = dataSet.itemCount
        for (i in 0 until itemCount) {
            val item = dataSet.getItem(i)
            if (item is HeaderListItem) {
                if (sectionId == item.menuSection.id) {
                    return position
                }
                position++
            }
        }
        return position
    }

    /**
     * Tab index to the adapter position of the (position+1)th header; tab 0 is fixed at position
     * 1. For types [X, H, I, H, I], tab 1 reaches count 2 at i=3 and returns 3. With too few
     * headers, position is returned unchanged.
     */
    private fun getRealSectionPosition(position: Int, dataSet: IMenuSectionsAdapterDataSet): Int {
        if (position == 0) return 1
        var count = 0
        val itemCount = dataSet.itemCount - 1
        for (i in 0..itemCount) {
            // item type 2 marks a section header
            if (dataSet.getItemType(i) == IMenuSectionsAdapterDataSet.TYPE_SECTION_HEADER_ITEM) {
                count += 1
                if (count == position + 1) return i
            }
        }
        return position
    }

    /**
     * Tabs accept input only above 75. Side padding grows by progress/2.5 dp, so 100 gives 40dp.
     * The info block's alpha falls from 1 at 0 to 0 at 100.
     */
    fun setScrollProgress(progress: Float) {
        sectionAdapter?.enable = progress > 75
        val paddingPx = pxFromDp(context, progress / 2.5f).toInt()
        findViewById<LinearLayout>(R.id.textContainer).setPadding(paddingPx, 0, paddingPx, 0)
        findViewById<LinearLayout>(R.id.llRestaurantInfoContainer).alpha = (100 - progress) / 100
        // Linear in progress; at 50 the size is exactly midway between min and max.
        findViewById<AppCompatTextView>(R.id.tvRestaurantName).setTextSize(TypedValue.COMPLEX_UNIT_PX, restaurantNameMinSize + (restaurantNameMaxSize - restaurantNameMinSize) / 100 * (100 - progress))


        // Background and selector fade in over 50–100: progress 75 gives alpha (25*2)/100 = 0.5.
        // At 50 or below the selector is hidden rather than faded.
        if (progress > 50) {
            findViewById<View>(R.id.headerBackground).alpha = (progress - 50) * 2 / 100f
            findViewById<FrameLayout>(R.id.selectorContainer).alpha = (progress - 50) * 2 / 100f
            findViewById<FrameLayout>(R.id.selectorContainer).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.headerBackground).alpha = 0f
            findViewById<FrameLayout>(R.id.selectorContainer).visibility = View.INVISIBLE
        }

        // Gray level for the name: progress 0 gives rgb(0,0,0) and progress 100 gives 255 on each
        // channel (white).
        val fromX = (progress * 2.55f).toInt()
        val argb = Color.rgb(fromX, fromX, fromX)
        val startRed = Color.red(locationTextStartColor)
        val startGreen = Color.green(locationTextStartColor)
        val startBlue = Color.blue(locationTextStartColor)
        val endRed = Color.red(locationTextEndColor)
        val endGreen = Color.green(locationTextEndColor)
        val endBlue = Color.blue(locationTextEndColor)
        findViewById<AppCompatTextView>(R.id.tvRestaurantName).setTextColor(argb)
        // Each channel runs from the start colour at progress 0 to the end colour at 100. For
        // start red 0, end 255 and progress 40: 255 + (0-255)/100*60 = 102.
        val colorEvaluateR = (endRed + (startRed - endRed) / 100f * (100 - progress)).toInt()
        val colorEvaluateG = (endGreen + (startGreen - endGreen) / 100f * (100 - progress)).toInt()
        val colorEvaluateB = (endBlue + (startBlue - endBlue) / 100f * (100 - progress)).toInt()
        val locationTextColor = Color.rgb(colorEvaluateR, colorEvaluateG, colorEvaluateB)
        // The delivery icon is tinted to match the location text only while it is shown.
        if (findViewById<AppCompatImageView>(R.id.ivDeliveryIndicator).visibility == View.VISIBLE) {
            findViewById<AppCompatImageView>(R.id.ivDeliveryIndicator).setColorFilter(locationTextColor)
        }
        findViewById<AppCompatTextView>(R.id.tvRestaurantLocation).setTextColor(locationTextColor)
    }

    /**
     * Uses the row's context to show an OK/Cancel prompt; the chosen action is handled by the
     * closure built with restaurantDetails.
     */
    private fun openGoogleMapDirections(restaurantDetails: RestaurantDetails) {
        findViewById<LinearLayout>(R.id.llDistanceOrDelivery).context.apply {
            AlertDialogManager.showAlertDialog(this, AlertDialogModel.Builder()
                .setMessage(this.getString(R.string.Open_in_Google_Maps))
                .setPositiveText(this.getString(R.string.OK))
                .setNegativeText(this.getString(R.string.CANCEL))
                .build(), MenuHeaderViewOpenGoogleMapDirectionsClosure(restaurantDetails, this)
                )
        }
    }

    /**
     * Multiplies by screen density, so 40dp at density 2.0 gives 80px.
     */
    fun pxFromDp(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Only selectedTab is added to the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return MenuHeaderSavedState(superState, this.selectedTab)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast requires the state produced by onSaveInstanceState above. The restored tab
        // shows on the next setupSectionSelector call, not immediately.
        val savedState = state as MenuHeaderSavedState
        super.onRestoreInstanceState(savedState.superState)
        this.selectedTab = savedState.tabPosition
    }

}
