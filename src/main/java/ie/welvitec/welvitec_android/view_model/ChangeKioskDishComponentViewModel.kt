/*
 * Keeps a nullable list of selected basket item options across configuration changes.
 */
package ie.welvitec.welvitec_android.view_model

import androidx.lifecycle.ViewModel
import ie.welvitec.welvitec_android.model.Basket

class ChangeKioskDishComponentViewModel : ViewModel() {
    var item: List<Basket.SelectedItemOption>? = null
}
