/*
 * Handles incoming Firebase Cloud Messaging messages and token refreshes. If Intercom recognises a
 * payload, Intercom handles it; otherwise the app shows a notification built from the "message"
 * and "title" entries. A new token is sent to Intercom, saved in AppSettings and uploaded with
 * UpdateFcmTokenRequest. Only one upload subscription is kept at a time.
 */
package ie.welvitec.welvitec_android

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.presentation.UpdateFcmTokenRequest

import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.disposables.Disposable

class WelvitecFirebaseMessagingService : FirebaseMessagingService() {

    private var mDisposable: Disposable? = null
    private val intercomPushClient = IntercomPushClient()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val remoteData = remoteMessage.data
        if (intercomPushClient.isIntercomPush(remoteData)) {
            intercomPushClient.handlePush(application, remoteData)
        } else {
            val message = remoteData["message"]
            val title = remoteData["title"]
            // A payload with no message text shows nothing, while a null title is still passed on.
            if (message.isNullOrEmpty()) {
                return
            }
            WelvitecApplication.showNotification(applicationContext, title, message)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        intercomPushClient.sendTokenToIntercom(application, token)
        val settings = AppSettings.getInstance()
        settings.gcmId = token
        // Disposing the earlier upload before starting a new one stops an older token request from
        // running alongside the new one.
        mDisposable?.dispose()
        mDisposable = UpdateFcmTokenRequest().updateToken(token, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }
}
