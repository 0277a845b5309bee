/*
 * Tells the MVP library which presenter field DeliveryAddressFragment has and how to fill it. The
 * library reads the field list from getPresenterFields, gets a presenter from providePresenter,
 * then passes it to bind, which stores it on the fragment.
 */
package ie.welvitec.welvitec_android.fragment.deliveryAdresses

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ie.welvitec.welvitec_android.presentation.DeliveryAddressPresenter

class `DeliveryAddressFragment$$PresentersBinder` : PresenterBinder<DeliveryAddressFragment>() {
    override fun getPresenterFields(): List<PresenterField<DeliveryAddressFragment>> {
        // The capacity of 1 matches the single presenter field added below.
        return ArrayList<PresenterField<DeliveryAddressFragment>>(1).apply {
            add(mDeliveryAddressPresenterBinder())
        }
    }

    inner class mDeliveryAddressPresenterBinder: PresenterField<DeliveryAddressFragment>
    (
        "mDeliveryAddressPresenter",
        PresenterType.LOCAL,
        null,
        DeliveryAddressPresenter::class.java
    ) {
        override fun bind(target: DeliveryAddressFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds whenever the presenter comes from providePresenter below; a
            // presenter of any other type would throw ClassCastException.
            target.mDeliveryAddressPresenter = presenter as DeliveryAddressPresenter
        }

        override fun providePresenter(delegateTo: DeliveryAddressFragment): MvpPresenter<*> {
            // Each call builds a fresh presenter with no arguments and never reads the fragment.
            return DeliveryAddressPresenter()
        }
    }
}
