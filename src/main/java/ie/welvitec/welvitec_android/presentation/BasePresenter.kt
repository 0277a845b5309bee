/*
 * Supplies the shared plumbing for MVP presenters: an Rx executor built with a JobExecutor and the
 * Android main-thread scheduler, injected preferences, the settings and basket singletons, and
 * handling of 401 and 403 errors. Subclasses subscribe through the execute extension, check
 * failures with isUnauthorized, and rely on onDestroy to shut the executor down.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.MvpPresenter

import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.Basket
import ie.welvitec.welvitec_android.presentation.view.BaseMvpVeiw
import ie.welvitec.welvitec_android.rx.JobExecutor
import ie.welvitec.welvitec_android.rx.RxExecutor
import ie.welvitec.welvitec_android.rx.RxExecutorImpl
import ie.welvitec.welvitec_android.util.SharedPreferenceManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.net.HttpURLConnection

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import retrofit2.HttpException

import timber.log.Timber

abstract class BasePresenter<V : BaseMvpVeiw> : MvpPresenter<V>(), KoinComponent {

    /**
     * Each presenter gets its own executor, and onDestroy passes that call on to it.
     */
    val rxExecutor: RxExecutor = RxExecutorImpl(JobExecutor(), AndroidSchedulers.mainThread())

    val preferences: SharedPreferenceManager by inject()

    /**
     * Each access calls getInstance again, because this presenter does not cache the instance.
     */
    val appSettings: AppSettings
        get() = AppSettings.getInstance()

    val basket: Basket
        get() = Basket.getInstance()

    override fun onDestroy() {
        super.onDestroy()
        rxExecutor.onDestroy()
    }

    /**
     * Returns true only for a Retrofit HttpException with code 401 or 403, and clears the session
     * in that case. Any other throwable returns false and leaves the session untouched. For
     * example, code 403 returns true, but code 500 or an IOException returns false.
     */
    fun isUnauthorized(throwable: Throwable): Boolean {
        if (throwable is HttpException) {
            val code = throwable.code()
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                Timber.d("send event RequestUnauthorizeErrorEvent")
                val settings = appSettings
                // Drops the account detail and the cookie, stores the current time through
                // setmTimeLogin, then saves.
                settings.setUserAccountDetail(null)
                settings.cookie = ""
                settings.setmTimeLogin(System.currentTimeMillis())
                settings.save()
                // The view is notified only after the settings have been cleared and saved.
                viewState.onUnauthorized()
                return true
            }
        }
        return false
    }


    /**
     * Wraps the Kotlin lambdas as Rx Consumers for rxExecutor.execute and returns its Disposable,
     * so the caller can cancel the subscription.
     */
    fun <T> Observable<T>.execute(onNext: (t: T) -> Unit,
                                  onError: (e: Throwable) -> Unit): Disposable
    {
        return rxExecutor.execute(
                this,
                Consumer { t ->
                    onNext.invoke(t)
                },
                Consumer { e ->
                    onError.invoke(e)
                })
    }
}
