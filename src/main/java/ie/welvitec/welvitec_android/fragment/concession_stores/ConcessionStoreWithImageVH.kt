/*
 * Binds a concession store that has an image to a row. The text is set up as in the plain row, and
 * a picture is loaded with Glide at a size worked out from the screen width.
 */
package ie.welvitec.welvitec_android.fragment.concession_stores

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.dao.model.ConcessionStore

/**
 * Screen width in pixels, taken from the fragment through the adapter.
 */
class ConcessionStoreWithImageVH(itemView: View, val displayWidth: Int) :
    RecyclerView.ViewHolder(itemView) {

    fun init(
        concessionStore: ConcessionStore,
        onClickListener: (concessionStore: ConcessionStore) -> Unit
    ) {
        itemView.findViewById<AppCompatTextView>(R.id.tvConcessionStoreName).text =
            concessionStore.name
        itemView.setOnClickListener { onClickListener(concessionStore) }
        // Visibility is set on both paths because a recycled row may still carry the state of the
        // previous store.
        if (TextUtils.isEmpty(concessionStore.description)) {
            itemView.findViewById<AppCompatTextView>(R.id.tvConcessionStoreDescription).visibility =
                View.GONE
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tvConcessionStoreDescription).visibility =
                View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tvConcessionStoreDescription).text =
                concessionStore.description
        }

        // A 1.3 width-to-height ratio; 1080 / 1.3 = 830.77, which truncates to 830.
        val imageHeight = (displayWidth / 1.3f).toInt()

        val url = concessionStore.imageUrl

        // The size goes into the URL as query parameters, for example "<url>?h=830&w=1080". Glide
        // caches both the source and the cropped result on disk, and centerCrop fills the image
        // view and trims the overflow.
        Glide.with(itemView.context).load(
            "$url?h=$imageHeight&w=$displayWidth"
        ).apply(
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).centerCrop()
        ).into(
            itemView.findViewById<AppCompatImageView>(R.id.ivConcessionStore)
        )
    }
}
