/*
 * Maps a payment account type string to a drawable resource id for its icon. Bancontact and iDEAL
 * get their own icons, and any other type falls back to cash.
 */
package ie.welvitec.welvitec_android.util

import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.fragment.paymentMethodTypes.PaymentMethodType

class IconUtil {

    companion object {

        // Get icon drawable based on payment account type
        fun getIconBaseOnPaymentAccountType(type: String) = when (type) {
            PaymentMethodType.BANCONTACT.type -> R.drawable.ic_bancontact
            PaymentMethodType.iDEAL.type -> R.drawable.ic_ideal
            else -> R.drawable.ic_cash
        }

    }
}
