/*
 * Tracks whether the app is online by checking for a local network and then confirming it with an
 * app-config request. Success reports connected; failure reports disconnected and schedules a
 * re-check 2 seconds later, repeating until a check succeeds. The one disposable holds the pending
 * delayed check. cancelDelay runs at the start of every check, state change, resume and pause, so
 * at most one timer is pending. onPause stops the loop, and onResume restarts it only when the
 * last known state needs a new check.
 */
package ie.welvitec.welvitec_android.presentation

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import ie.welvitec.welvitec_android.presentation.view.InternetStateView
import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx
import ie.welvitec.welvitec_android.util.InternetStateUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.koin.standalone.inject
import java.util.concurrent.TimeUnit

@InjectViewState
class InternetStatePresenter : BasePresenter<InternetStateView>() {

    /**
     * Subscription of the pending 2-second timer, set only by checkInternetConnectionAfterDelay.
     */
    private var disposable: Disposable? = null
    /**
     * True after an offline result, or after an online result that arrived with no view attached;
     * onResume re-checks only when it is set.
     */
    private var isNetworkDisconnect = false
    private val sharingRestService: SharingRestServiceRx by inject()

    fun checkInternetConnection(context: Context): Unit = cancelDelay().let {
        if (!InternetStateUtil.hasNetwork(context)) {
            setConnectState(false, context)
        } else {
            // Having a network interface is not enough, so a real request to the server decides
            // the state.
            rxExecutor.execute(
                method = sharingRestService.getAppConfig(),
                onNext = { appConfig ->
                    setConnectState(true, context)
                },
                onError = { t ->
                    setConnectState(false, context)
                }
            )
        }
    }

    private fun checkInternetConnectionAfterDelay(context: Context) {
        // Whether the timer fires or errors, the connection is checked again.
        disposable = rxExecutor.execute(
            method = Observable.timer(2, TimeUnit.SECONDS),
            onNext = {
                checkInternetConnection(context)
            },
            onError = {
                checkInternetConnection(context)
            }
        )
    }

    /**
     * For example, pausing while offline cancels the loop; on resume the flag is still true, so
     * checking starts again.
     */
    fun onResume(context: Context) =
        cancelDelay().also {
            if (isNetworkDisconnect) {
                checkInternetConnection(context)
            }
        }

    fun onPause() =
        cancelDelay()

    /**
     * @param isConnected - true if online
     */
    private fun setConnectState(isConnected: Boolean, context: Context): Unit =
        cancelDelay().let {
            if (isConnected) {
                // With no view attached the flag stays true and nothing is reported, so the next
                // onResume repeats the check.
                if (attachedViews.isEmpty()) {
                    isNetworkDisconnect = true
                    return
                }
                isNetworkDisconnect = false
                viewState.onInternetConnected()
            } else {
                isNetworkDisconnect = true
                viewState.onInternetDisconnected()
                // A retry is scheduled only when offline, which keeps the loop running until a
                // connected result.
                checkInternetConnectionAfterDelay(context)
            }
        }

    private fun cancelDelay() {
        // Disposing stops the timer so its queued check never runs.
        disposable?.dispose()
        disposable = null
    }
}
