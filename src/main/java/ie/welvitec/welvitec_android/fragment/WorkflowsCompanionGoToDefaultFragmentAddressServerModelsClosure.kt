/*
 * Gives Gson the full list-of-delivery-addresses type for parsing.
 */
package ie.welvitec.welvitec_android.fragment

import com.google.gson.reflect.TypeToken

import ie.welvitec.welvitec_android.model.net.DeliveryAddressServerModel

/**
 * Subclassing keeps the element type visible at runtime despite erasure.
 */
internal class WorkflowsCompanionGoToDefaultFragmentAddressServerModelsClosure : TypeToken<List<DeliveryAddressServerModel>>() {}
