/*
 * Keeps the profile on screen in step with the account held on the server or locally.
 * updateProfileDetails fetches the account and stores it in the app settings before telling the
 * view, so view and settings agree. updateProfileDetailsFromLocal shows the stored copy without a
 * request. submitEmailAddress reports its outcome through a LiveData instead of the view state.
 */
package ie.welvitec.welvitec_android.presentation

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.common.Resource
import ie.welvitec.welvitec_android.presentation.view.ProfileDetailMvpView
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx

import org.koin.standalone.inject

@InjectViewState
class ProfileDetailPresenter : BasePresenter<ProfileDetailMvpView>() {

    private val mAccountRestService: AccountRestServiceRx by inject()

    fun updateProfileDetails(context: Context) {
        // nobody is logged in: nothing to ask the server
        if (appSettings.cookie.isNullOrEmpty()) {
            return
        }
        rxExecutor.execute(
            method = mAccountRestService.getAccountdetails(),
            onNext = { response ->
                val account = response.data
                if (account != null) {
                    // The account is saved before the server-side parameters are updated and
                    // before the view is called, so both read the new details. A response without
                    // data is ignored, with no callback.
                    appSettings.setUserAccountDetail(account)
                    appSettings.save()
                    appSettings.updateIntercomParamsOnServer()
                    viewState.onUpdateProfileSuccess(account, appSettings.appConfigServerModel)
                }
            },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    viewState.onUpdateProfileFailed(t)
                }
            })
    }

    fun updateProfileDetailsFromLocal() {
        val account = appSettings.userAccountDetail
        if (account != null) {
            viewState.onUpdateProfileSuccess(account, appSettings.appConfigServerModel)
        }
    }

    /**
     * Returns at once with an empty LiveData. It later receives either success with no payload or
     * an error carrying the throwable's message, which is empty when there is none. After an
     * authorization failure it never receives a value, so observers must not wait for one.
     */
    fun submitEmailAddress(email: String): LiveData<Resource<*>> {
        val result = MutableLiveData<Resource<*>>()
        rxExecutor.execute(
            method = mAccountRestService.submitEmailAddress(email),
            onNext = { result.value = Resource.success(null) },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    result.value = Resource.error(t.message ?: "", null)
                }
            })
        return result
    }
}
