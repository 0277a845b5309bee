/*
 * Shows the search row of a RecyclerView list: the constructor wires the search button to the
 * given listener and displays the restaurant's menu message, which setMenuMessage can refresh
 * later.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails

internal class SearchViewHolder(
    itemView: View,
    searchClickListener: View.OnClickListener,
    restaurantDetails: RestaurantDetails?
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<LinearLayout>(R.id.btnSearch).setOnClickListener(searchClickListener)
        setMenuMessage(restaurantDetails)
    }

    fun setMenuMessage(restaurantDetails: RestaurantDetails?) {
        val menuMessage = restaurantDetails?.menuMessage

        // A null restaurantDetails or a null or empty message hides the text, and GONE also frees
        // its layout space.
        if (TextUtils.isEmpty(menuMessage)) {
            itemView.findViewById<AppCompatTextView>(R.id.tvMenuMessage).visibility = View.GONE
        } else {
            // Set explicitly, since an earlier call may have hidden the view.
            itemView.findViewById<AppCompatTextView>(R.id.tvMenuMessage).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tvMenuMessage).text = menuMessage
        }
    }
}
