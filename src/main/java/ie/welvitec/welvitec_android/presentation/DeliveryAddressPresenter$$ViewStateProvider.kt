/*
 * Moxy view state provider for DeliveryAddressPresenter: each getViewState call makes a new
 * DeliveryAddressMvpView$$State that holds commands for the view.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ie.welvitec.welvitec_android.presentation.view.`DeliveryAddressMvpView$$State`

class `DeliveryAddressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `DeliveryAddressMvpView$$State`()
}
