/*
 * Lists concession stores and picks a row layout per item: stores with an image URL get the image
 * row, sized from the screen width, and the rest get the plain row. Every row sends its store back
 * through the same click lambda.
 */
package ie.welvitec.welvitec_android.fragment.concession_stores

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.dao.model.ConcessionStore

/**
 * The width is passed only to the image holders, which use it to size and request their pictures.
 */
class ConcessionStoreListAdapter(
    private val context: Context,
    private val width: Int,
    private val concessionStores: List<ConcessionStore>,
    private val onClickListener: (concessionStore: ConcessionStore) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_DEFAULT = 0
        private const val ITEM_TYPE_WITH_IMAGE = 1
    }

    /**
     * Any view type other than the image one falls back to the plain row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_WITH_IMAGE -> ConcessionStoreWithImageVH(
                LayoutInflater.from(context).inflate(
                    R.layout.item_concession_store_with_image, parent, false
                ), width
            )
            else -> ConcessionStoreDefaultVH(
                LayoutInflater.from(context).inflate(
                    R.layout.item_concession_store, parent, false
                )
            )
        }
    }

    /**
     * The holder class decides the binding, so it always matches the layout chosen in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ConcessionStoreDefaultVH -> holder.init(concessionStores[position], onClickListener)
            is ConcessionStoreWithImageVH -> holder.init(
                concessionStores[position],
                onClickListener
            )
        }
    }

    override fun getItemCount(): Int {
        return concessionStores.size
    }

    /**
     * A null or "" imageUrl gives type 0 and the plain row; any other text gives type 1, even when
     * it is not a valid URL.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!TextUtils.isEmpty(concessionStores[position].imageUrl)) {
            ITEM_TYPE_WITH_IMAGE
        } else {
            ITEM_TYPE_DEFAULT
        }
    }
}
