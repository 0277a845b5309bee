/*
 * Keeps one selected basket item option, null until set, across configuration changes.
 */
package ie.welvitec.welvitec_android.view_model

import androidx.lifecycle.ViewModel
import ie.welvitec.welvitec_android.model.Basket

class ChangeDishComponentViewModel : ViewModel() {
    var item: Basket.SelectedItemOption? = null
}
