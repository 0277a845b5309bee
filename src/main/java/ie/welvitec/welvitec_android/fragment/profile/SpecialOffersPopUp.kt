/*
 * Builds and manages a modal dialog that asks for an email address, sends it through
 * ProfileDetailPresenter and closes itself on success or when its lifecycle stops. The constructor
 * registers the object as an observer on the given lifecycle. create must run before show, because
 * show only displays the dialog that create stored in materialDialog. A submit click checks the
 * address locally, swaps the button for a progress bar and observes the presenter's result, then
 * restores the button and either dismisses the dialog or shows the error.
 */
package ie.welvitec.welvitec_android.fragment.profile

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.afollestad.materialdialogs.MaterialDialog
import ie.welvitec.welvitec_android.R
import ie.welvitec.welvitec_android.common.Status
import ie.welvitec.welvitec_android.presentation.ProfileDetailPresenter
import java.lang.ref.WeakReference

class SpecialOffersPopUp(
    val context: WeakReference<Context>,
    val lifeCycle: WeakReference<Lifecycle>
) : LifecycleObserver {

    /**
     * Set by create and cleared by makePopUpDismiss; while it is null, show and dismissal do
     * nothing.
     */
    private var materialDialog: MaterialDialog? = null

    init {
        // Registering here means onStop fires for the lifecycle given at construction, even before
        // create or show are called.
        addObserver()
    }

fun create(
    requestMode: Int,
    presenter: ProfileDetailPresenter
) : SpecialOffersPopUp {
    // Shadows the weak-reference property; if the context has been collected, no dialog is built
    // and a later show has nothing to display.
    val context = context.get()

    if (context != null) {
        materialDialog = context.let {

            val dialog = MaterialDialog.Builder(it).run {
                customView(R.layout.dialog_request_email_view, false)
                // Not cancelable, so the dialog closes only through makePopUpDismiss: on success,
                // on the no-thanks button, or on ON_STOP.
                cancelable(false)
                build()
            }


            // Every lookup uses safe calls, so a missing view leaves its control unwired instead
            // of throwing.
            val customView = dialog.customView

            val noThanksButton = customView?.findViewById<Button>(R.id.noThanksButton)
            val emailEditText = customView?.findViewById<EditText>(R.id.editTextEmail)
            val submitButton = customView?.findViewById<Button>(R.id.submitButton)
            val progressBar = customView?.findViewById<ProgressBar>(ie.welvitec.fd10817.R.id.progress)
            val errorMessage = customView?.findViewById<TextView>(R.id.errorMessage)

            setUpNoThanksButton(requestMode, noThanksButton)
            setUpSubmitButton(submitButton, emailEditText, progressBar, errorMessage, presenter)

            dialog
        }
    }
    // Returns itself so calls can chain, for example create(mode, presenter).show().
    return this
}

    private fun setUpSubmitButton(
        submitButton: Button?,
        emailEditText: EditText?,
        progressBar: ProgressBar?,
        errorMessage: TextView?,
        presenter: ProfileDetailPresenter
    ) {
        submitButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // A null edit text turns into the string "null", which fails the pattern check.
                val emailAddress = emailEditText?.text.toString()
                if (isEmailValid(emailAddress)) {
                    progressBar?.visibility = View.VISIBLE
                    // INVISIBLE keeps the button's layout space, so the progress bar takes its
                    // place without shifting the dialog.
                    submitButton.visibility = View.INVISIBLE
                    errorMessage?.visibility = View.GONE
                    postEmailAddressApiCall(presenter, emailAddress, submitButton, progressBar, emailEditText, errorMessage)
                } else {
                    errorMessage?.visibility = View.VISIBLE
                    errorMessage?.text = context.get()?.getString(R.string.Invalid_email_address)
                }
            }
        })
    }

    private fun postEmailAddressApiCall(
        presenter: ProfileDetailPresenter,
        emailAddress: String,
        submitButton: Button,
        progressBar: ProgressBar?,
        emailEditText: EditText?,
        errorMessage: TextView?
    ) {
        // The cast requires the constructor's context to be an AppCompatActivity. Each emitted
        // resource, whatever its status, restores the submit button and hides the progress bar.
        presenter.submitEmailAddress(emailAddress).observe((context.get() as AppCompatActivity),
            Observer { resource ->
                submitButton.visibility = View.VISIBLE
                progressBar?.visibility = View.GONE
                if (resource.status === Status.SUCCESS) {
                    // Disabling the button blocks a second submission while the dialog is being
                    // dismissed.
                    submitButton.isEnabled = false
                    emailEditText?.text?.clear()
                    errorMessage?.visibility = View.GONE
                    Toast.makeText(context.get() as AppCompatActivity,
                        (context.get() as AppCompatActivity).getString(R.string.your_email_has_been_submitted), Toast.LENGTH_LONG).show()
                    makePopUpDismiss()
                } else {
                    // Any status other than SUCCESS counts as failure; the error view is shown
                    // even without a message and then keeps its previous text.
                    submitButton.isEnabled = true
                    errorMessage?.visibility = View.VISIBLE
                    resource.message?.let { message ->
                        errorMessage?.text = message
                    }
                }
            }
        )
    }

    private fun isEmailValid(email : String): Boolean {
        // Uses Android's built-in address pattern, so an empty string fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun setUpNoThanksButton(requestMode: Int, noThanksButton: Button?) {
        // Only REQUIRE hides the opt-out; any other mode lets the user close the dialog without
        // submitting.
        when (requestMode) {
            EmailRequestMode.REQUIRE -> {
                noThanksButton?.visibility = View.GONE
            }
            else -> {
                noThanksButton?.visibility = View.VISIBLE
                noThanksButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        makePopUpDismiss()
                    }
                })
            }
        }
    }

    private fun addObserver() {
        lifeCycle.get()?.addObserver(this)
    }

    private fun removeObserver() {
        lifeCycle.get()?.removeObserver(this)
    }

    private fun makePopUpDismiss() {
        // Checking isShowing avoids dismissing a hidden dialog. Clearing the field afterwards
        // turns later show calls into no-ops until create runs again.
        materialDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
        }
        materialDialog = null
    }

    fun show() : SpecialOffersPopUp {
        context.get()?.let {
            lifeCycle.get()?.let {
                // Shows only in STARTED or RESUMED; otherwise the call is ignored and not retried.
                if(it.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    materialDialog?.show()
                }
            }
        }
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // Unregisters before dismissing, so this instance gets no further lifecycle events and the
        // popup does not return on restart.
        removeObserver()
        makePopUpDismiss()
    }
}
