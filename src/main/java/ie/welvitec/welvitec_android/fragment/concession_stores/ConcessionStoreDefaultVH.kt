/*
 * Binds a concession store without an image to a row: name, tap handler, and a description that is
 * hidden when blank.
 */
package ie.welvitec.welvitec_android.fragment.concession_stores

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.dao.model.ConcessionStore

class ConcessionStoreDefaultVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun init(
        concessionStore: ConcessionStore,
        onClickListener: (concessionStore: ConcessionStore) -> Unit
    ) {
        itemView.findViewById<AppCompatTextView>(R.id.tvConcessionStoreName).text =
            concessionStore.name
        // The handler is replaced on every bind, so a recycled row reports the store it shows now.
        itemView.setOnClickListener { onClickListener(concessionStore) }
        // TextUtils.isEmpty is true for both null and "". Both branches set visibility, because a
        // recycled row may still be GONE from an earlier store with no description.
        if (TextUtils.isEmpty(concessionStore.description)) {
            itemView.findViewById<AppCompatTextView>(R.id.tvConcessionStoreDescription).visibility =
                View.GONE
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tvConcessionStoreDescription).visibility =
                View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tvConcessionStoreDescription).text =
                concessionStore.description
        }
    }
}
