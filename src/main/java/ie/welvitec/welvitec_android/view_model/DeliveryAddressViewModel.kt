/*
 * Holds the delivery address list in LiveData, which lifecycle-bound observers receive, and tracks
 * the target address by id. Both setters replace the whole list. The target getter reads the
 * current list on each access and may overwrite the stored id, so reading it has a side effect.
 */
package ie.welvitec.welvitec_android.view_model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel

class DeliveryAddressViewModel : ViewModel() {
    private val liveData = MutableLiveData<List<DeliveryAddressServerModel>>()

    fun observe(owner: LifecycleOwner, observer: Observer<List<DeliveryAddressServerModel>>) {
        liveData.observe(owner, observer)
    }

    val isEmpty: Boolean
        get() = liveData.value == null || liveData.value!!.isEmpty()

    /**
     * Returns an empty list instead of null when no list is set.
     */
    fun getAddressList(): List<DeliveryAddressServerModel> {
        return if (isEmpty) listOf() else liveData.value!!
    }

    fun setAddressList(deliveryLocations: List<DeliveryAddressServerModel>) {
        liveData.value = deliveryLocations
    }

    fun setList(list: List<DeliveryAddressServerModel>) {
        liveData.value = list
    }

    private var targetDeliveryAddressId: Int? = null

    /**
     * Takes effect on the next read of targetDeliveryAddress, and observers are not notified.
     */
    fun setTargetDeliveryAddressId(deliveryAddressId: Int?) {
        targetDeliveryAddressId = deliveryAddressId
    }

    // Falls back to the first address and remembers its id when no address matches the target id
    val targetDeliveryAddress: DeliveryAddressServerModel?
        get() {
            val list = liveData.value
            if (list != null) {
                if (list.isEmpty()) {
                    return null
                }
                for (address in list) {
                    val addressId = address.getDeliveryLocationId()
                    if (addressId == targetDeliveryAddressId) {
                        return address
                    }
                }
                // For example, a target id of 7 with address ids [3, 5] returns the address with
                // id 3 and stores 3 as the target.
                val defaultAddress = list[0]
                targetDeliveryAddressId = defaultAddress.getDeliveryLocationId()
                return defaultAddress
            }
            return null
        }
}
