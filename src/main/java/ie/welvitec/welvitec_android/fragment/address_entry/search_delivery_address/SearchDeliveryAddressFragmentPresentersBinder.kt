/*
 * Tells Moxy that SearchDeliveryAddressFragment has one presenter field, presenter, and how to
 * create and store it. This binder builds SearchDeliveryAddressPresenter with its no-argument
 * constructor and ignores the fragment passed in.
 */
package ie.welvitec.welvitec_android.fragment.address_entry.search_delivery_address

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SearchDeliveryAddressFragment$$PresentersBinder` : PresenterBinder<SearchDeliveryAddressFragment>() {
    override fun getPresenterFields(): List<PresenterField<SearchDeliveryAddressFragment>> {
        return ArrayList<PresenterField<SearchDeliveryAddressFragment>>(1).apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder: PresenterField<SearchDeliveryAddressFragment>
    (
        "presenter",
        PresenterType.LOCAL,
        null,
        SearchDeliveryAddressPresenter::class.java
    ) {
        override fun bind(target: SearchDeliveryAddressFragment, presenter: MvpPresenter<*>) {
            // The cast matches the class given to the field descriptor.
            target.presenter = presenter as SearchDeliveryAddressPresenter
        }

        override fun providePresenter(delegateTo: SearchDeliveryAddressFragment): MvpPresenter<*> {
            return SearchDeliveryAddressPresenter()
        }
    }
}
