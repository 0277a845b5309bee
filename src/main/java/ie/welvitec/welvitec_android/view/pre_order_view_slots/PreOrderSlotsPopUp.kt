/*
 * Wraps a non-cancelable MaterialDialog that lists delivery slots, holding both the Context and an
 * Android Lifecycle through weak references. Constructing it registers it as an observer of that
 * lifecycle. create must run before show, because create builds the dialog, the adapter and the
 * confirm button's handler. show only displays the dialog while the context is still alive and the
 * lifecycle is started. On pause the popup stops observing and discards the dialog, so later show
 * calls do nothing until create runs again.
 */
package ie.welvitec.welvitec_android.view.pre_order_view_slots

import android.content.Context
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog

import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.view.PreOrderManager

import java.lang.ref.WeakReference

class PreOrderSlotsPopUp(val context: WeakReference<Context>, val lifeCycle: WeakReference<Lifecycle>) : LifecycleObserver {

    private var materialDialog: MaterialDialog? = null
    private var preOrderSlotAdapter: PreOrderSlotAdapter? = null

    init {
        addObserver()
    }

    fun create(
        preOrderManager: PreOrderManager,
        tapSlotCallback: TapSlotCallback
    ): PreOrderSlotsPopUp {
        // If the context has already been collected, nothing is built and the same instance is
        // returned, so show and isShowing do nothing.
        context.get()?.let { currentContext ->
            val listOfPreOrderTimes = preOrderManager.getDeliverySlots()
            val title = currentContext.getString(preOrderManager.getStringResourceTitle())

            val slotListener = object : IPreOrderSlotListener {
                override fun onSlotSelected(selectedSlot: DeliverySlot) {
                    // The selection is only passed on; the popup stays open until the confirm
                    // button or a pause closes it.
                    tapSlotCallback.tap(selectedSlot)
                }
            }
            preOrderSlotAdapter = PreOrderSlotAdapter(listOfPreOrderTimes, slotListener)

            // Because it is not cancelable, pressing back or touching outside the dialog leaves it
            // open.
            this@PreOrderSlotsPopUp.materialDialog = MaterialDialog.Builder(currentContext)
                .customView(R.layout.custom_view_pre_order_times, false)
                .cancelable(false)
                .build()

            val dialogView = this.materialDialog?.customView

            dialogView?.findViewById<TextView>(R.id.preOrderDialogTitle)?.also { dialogTitle ->
                dialogTitle.text = title
            }

            val recyclerViewList =
                dialogView?.findViewById<RecyclerView>(R.id.listOfSlots)

            preOrderSlotAdapter?.also { adapter ->
                recyclerViewList?.adapter = adapter
                // Scrolls so the row restored from the basket is visible when the list opens.
                recyclerViewList?.scrollToPosition(adapter.selectedPosition)
            }

            dialogView?.findViewById<Button>(R.id.confirmButton)?.also { confirmButton ->
                confirmButton.setOnClickListener {
                    materialDialog?.dismiss()
                }
            }
        }

        return this@PreOrderSlotsPopUp
    }

    fun notifyDataHasChanged() {
        preOrderSlotAdapter?.notifyDataSetChanged()
    }

    // Shows the dialog only while the lifecycle is at least STARTED
    fun show(): PreOrderSlotsPopUp {
        if (context.get() != null) {
            if (lifeCycle.get()?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                materialDialog?.show()
            }
        }
        return this@PreOrderSlotsPopUp
    }

    fun isShowing(): Boolean {
        return materialDialog?.isShowing ?: false
    }

    private fun addObserver() {
        lifeCycle.get()?.addObserver(this@PreOrderSlotsPopUp)
    }

    private fun removeObserver() {
        lifeCycle.get()?.removeObserver(this@PreOrderSlotsPopUp)
    }

    fun makePopUpDismiss() {
        materialDialog?.apply {
            if (this.isShowing) {
                this.dismiss()
            }
        }
        // Once the reference is dropped, isShowing reports false and show does nothing until
        // create builds a new dialog.
        this@PreOrderSlotsPopUp.materialDialog = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        removeObserver()
        makePopUpDismiss()
    }

}
