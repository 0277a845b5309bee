/*
 * Logs the user out: it resets Intercom to an anonymous user, then runs one Rx chain that records
 * the logout in Mixpanel, deletes saved favorites and clears the account detail and cookie, and
 * only then calls the account logout endpoint. Both callbacks wipe stored preferences and tell the
 * view logout finished, whatever the server returns.
 */
package ie.welvitec.welvitec_android.presentation

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.mixpanel.android.mpmetrics.MixpanelAPI

import ie.welvitec.welvitec_android.MainActivity
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.presentation.view.LogOutMvpView
import ie.welvitec.welvitec_android.service.db.greendao.FavoritesDBService
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx

import io.intercom.android.sdk.Intercom
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import org.json.JSONObject
import org.koin.standalone.inject

import timber.log.Timber

/**
 * Presenter for all Log out related logic
 */

@InjectViewState
class LogOutPresenter : BasePresenter<LogOutMvpView>() {

  private val mIntercom: Intercom by inject()
  private val mAccountRestService: AccountRestServiceRx by inject()
  private val mFavoritesDBService: FavoritesDBService by inject()

  fun logOut(context: Context) {

    // Reset intercom on logout
    mIntercom.reset()
    // This runs before the chain, so Intercom loses the user's identity even if a later step
    // fails.
    mIntercom.registerUnidentifiedUser()

    // The doOnNext steps act in order on the one emitted value, so local data is cleared before
    // flatMap calls the server.
    rxExecutor.execute(
      Observable.create { emitter: ObservableEmitter<Boolean> ->
        emitter.onNext(mixpanelLogOut(context))
        emitter.onComplete()
      }
        .doOnNext { mFavoritesDBService.deleteAll() }
        .doOnNext { clearAppSettings() }
        .flatMap { mAccountRestService.logout("") },
      {
        // The success and error callbacks are the same, so a failed server logout still ends in a
        // local logout.
        preferences.removeStoredSharedPreferencesData()
        preferences.saveFunctionalDataSelection(false)
        viewState.onLogOut()
      },
      {
        preferences.removeStoredSharedPreferencesData()
        preferences.saveFunctionalDataSelection(false)
        viewState.onLogOut()
      }
    )
  }

  private fun mixpanelLogOut(context: Context): Boolean {
    try {
      // If initMixpanel returns null, the !! throws and the catch logs it, so a Mixpanel failure
      // never stops the logout.
      val mixpanel: MixpanelAPI = MainActivity.initMixpanel(context)!!
      mixpanel.identify(AppSettings.getInstance().getDeviceId())
      mixpanel.people.identify(AppSettings.getInstance().getDeviceId())
      val props = JSONObject()
      mixpanel.track("Logout success")
      props.put("\$phone", " ")
      props.put("\$name", " ")
      mixpanel.people.set(props)
    } catch (e: java.lang.Exception) {
      Timber.e(e, "Error clearing MAT and MixPanel")
    }
    return true
  }

  //clear account detail and cookie, store the login time when we call logout
  private fun clearAppSettings() {
    val appSettings: AppSettings = this.appSettings
    appSettings.setUserAccountDetail(null)
    appSettings.setCookie("")
    appSettings.setmTimeLogin(System.currentTimeMillis())
    appSettings.save()
  }
}
