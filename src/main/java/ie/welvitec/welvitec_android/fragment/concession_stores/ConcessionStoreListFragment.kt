/*
 * Shows a list of concession stores passed in the arguments and opens a store's menu when it is
 * tapped. Setup runs in initActions: it reads the parcelable list, prepares the RecyclerView, and
 * measures the screen width that image rows use to size their pictures. A tap adds the chosen
 * store's id to this fragment's own arguments bundle and hands that bundle to MenuFragment. The
 * store list therefore travels along with the id.
 */
package ie.welvitec.welvitec_android.fragment.concession_stores

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.dao.model.ConcessionStore
import ie.welvitec.welvitec_android.fragment.BaseFragment
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment

class ConcessionStoreListFragment : BaseFragment() {

    companion object {

        /**
         * The argument key under which a caller must put an ArrayList of ConcessionStore.
         */
        const val KEY_CONCESSION_STORES = "concession_stores"
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_concession_store_list
    }

    override fun initActions(savedInstanceState: Bundle?) {
        setTitle(R.string.Select_store)
        // With no arguments or no list under the key, the RecyclerView gets no adapter and stays
        // empty.
        arguments?.let {
            it.getParcelableArrayList<ConcessionStore>(KEY_CONCESSION_STORES)?.let { concessionStores ->
                val rvConcessionStoreList = requireView().findViewById<RecyclerView>(R.id.rvConcessionStoreList)
                rvConcessionStoreList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                rvConcessionStoreList.layoutManager = LinearLayoutManager(requireContext())

                // Width of the default display in pixels, for example 1080 on a 1080x1920 screen.
                val display = requireActivity().windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                val width = size.x

                rvConcessionStoreList.adapter = ConcessionStoreListAdapter(
                    requireContext(), width, concessionStores
                ) {
                    openRestaurantMenu(it)
                }
            }
        }
    }

    private fun openRestaurantMenu(concessionStore: ConcessionStore) {
        // The arguments bundle is changed in place and passed on, so this fragment keeps the last
        // chosen concessionStoreId. With no arguments, a tap does nothing.
        arguments?.let { bundle ->
            requireView().findViewById<RecyclerView>(R.id.rvConcessionStoreList).visibility = View.GONE
            bundle.putString("concessionStoreId", concessionStore.id)
            mNavigationHandler.openFragment(MenuFragment::class.java, true, bundle)
        }
    }
}
