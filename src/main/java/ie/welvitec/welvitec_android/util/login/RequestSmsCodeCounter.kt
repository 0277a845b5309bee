/*
 * Countdown timer that reports the remaining whole seconds to a callback on each tick and notifies
 * it on finish. On construction it registers itself as an observer of the given lifecycle and
 * starts. An ON_PAUSE event cancels it and unregisters it, and finishing also unregisters it. An
 * ON_RESUME event calls start again, which makes CountDownTimer count from the full duration.
 */
package ie.welvitec.welvitec_android.util.login

import android.os.CountDownTimer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class RequestSmsCodeCounter(
    var requestCallButtonCallback: RequestCallButtonCallback,
    millisInFuture: Long,
    countDownInterval: Long,
    val lifecycle: Lifecycle,
    val wasDownCounterStartedBefore: Boolean
) : CountDownTimer(millisInFuture, countDownInterval), LifecycleObserver {

    init {
        startCounter()
    }

    override fun onFinish() {
        requestCallButtonCallback.onFinishCounter()
        removeLifeCycleObserver()
    }

    override fun onTick(milliSeconds: Long) {
        // Integer division truncates, so 4999 ms left is reported as 4 seconds.
        requestCallButtonCallback.onUpdateButtonCounter(milliSeconds / 1000, wasDownCounterStartedBefore)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onDestroy() {
        cancel()
        removeLifeCycleObserver()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startCounter()
    }

    private fun startCounter() {
        addLifeCycleObserver()
        start()
    }

    private fun addLifeCycleObserver() {
        lifecycle.addObserver(this)
    }
    
    private fun removeLifeCycleObserver() {
        lifecycle.removeObserver(this)
    }
}
