package ie.welvitec.welvitec_android.util.login

/**
 * The request-code button follows the counter of RequestSmsCodeCounter
 */
interface RequestCallButtonCallback {
    fun onUpdateButtonCounter(timeLeft: Long, callRequested: Boolean)

    fun onFinishCounter()
}
