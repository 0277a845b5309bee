/*
 * Extension helpers for reading AppSettings, where both display flags default to true.
 */
package ie.welvitec.welvitec_android.util

import ie.welvitec.welvitec_android.model.AppSettings

/**
 * Any object can call this, and it returns AppSettings.getInstance().
 */
fun Any.appSettings() = AppSettings.getInstance()

/**
 * A null config or null flag gives true; false is kept, so only an explicit false hides the
 * screen.
 */
fun AppSettings.displayPickupRestaurantListScreen(): Boolean = appConfigServerModel?.displayPickupRestaurantListScreen
        ?.takeIf { this.appConfigServerModel?.displayPickupRestaurantListScreen != null } ?: true

fun AppSettings.displayDeliveryRastaurantListScreen(): Boolean = appConfigServerModel?.displayDeliveryRestaurantListScreen
        ?.takeIf { this.appConfigServerModel?.displayDeliveryRestaurantListScreen != null } ?: true
