/*
 * Shared compile-time constants, kept in a companion object so they are read as Constants.NAME
 * without creating an instance.
 */
package ie.welvitec.welvitec_android

class Constants {
    companion object {
        const val BASE_URL = "https://api.orderservice.example/"
        const val GEO_CODING_BASE_URL = "https://maps.googleapis.com"

        const val CUISINE_ID_ALL = -1L
        const val NO_ROW_SELECTED = -1

        const val ARG_RESTAURANT_TYPE = "restaurant_type"
        const val REQUEST_APPLY_DEV_OPTIONS = 2324
        const val UPDATE_NETWORK_STATE_DELAY = 2
        const val WLID = "wlid"

        const val ENTRY_TYPE_DEFAULT = 0
        const val ENTRY_TYPE_NEW_MANUAL_ALLOWED = 1
        const val ENTRY_TYPE_NEW_MANUAL_FORBIDDEN = 2

        const val NEW_ADDRESS_LAYOUT = 2

        const val PREVIOUS_ORDER_DISPLAY = 3L

        const val DOWN_COUNTER_FORMAT = "%s"

        const val CLICK_DEBOUNCE = 300L

        const val UPDATE_APP_CONFIG_PERIOD = 5L

        /**
         * Evaluates to 60,000 ms, which is one minute; the final 1000L makes the product a Long.
         */
        const val INTERVAL_FOR_RESEARCH_RESTAURANTS = 1 * 60 * 1000L
        const val INTERVAL_FOR_RESEARCH_RESTAURANTS_AFTER_ERROR = 2 * 1000L

        /**
         * Evaluates to 43,200,000 ms, which is twelve hours; 60*60*12 stays an Int (43,200) before
         * the final 1000L widens the product to Long.
         */
        const val STATE_TO_LONG_INTERVAL_MS = 60 * 60 * 12 * 1000L

        /**
         * At COUNT_DOWN_INTERVAL steps of 1000 ms, this 30,000 ms span covers 30 steps.
         */
        const val MILLIS_IN_FUTURE = 30000L
        const val COUNT_DOWN_INTERVAL = 1000L
    }
}
