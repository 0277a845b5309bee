/*
 * Sends the device's push token to the server on an IO thread and only logs the outcome. The
 * caller owns the returned Disposable. A failed send is not retried and no view hears of it.
 */
package ie.welvitec.welvitec_android.presentation

import android.content.Context

import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import timber.log.Timber

/**
 * Sends a new push token of the device to the server
 */
class UpdateFcmTokenRequest : KoinComponent {

    private val sharingRestService: SharingRestServiceRx by inject()

    fun updateToken(token: String, context: Context): Disposable =
        sharingRestService.putApnToken(ie.welvitec.welvitec_android.model.request.UpdateFcmTokenRequest(token))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Timber.d("push token sent") },
                { Timber.e(it, "push token not sent") })
}
