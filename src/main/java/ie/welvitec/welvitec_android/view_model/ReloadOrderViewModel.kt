/*
 * Keeps one previous order, null until set, so it survives configuration changes.
 */
package ie.welvitec.welvitec_android.view_model

import androidx.lifecycle.ViewModel
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel

class ReloadOrderViewModel : ViewModel() {
    var previousOrder: PreviousOrderDmServerModel? = null
}
