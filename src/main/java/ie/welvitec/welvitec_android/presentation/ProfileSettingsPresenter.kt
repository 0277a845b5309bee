/*
 * Each setting change writes the new value into the cached account detail (skipped when that
 * detail is null), then sends it to the server through rxExecutor. The local value is not rolled
 * back when the request fails. The two toggles notify the view on success and on any error that
 * isUnauthorized rejects, while setTipPercent notifies it only on success.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.model.request.RequestPutDefaultTipPercentageServerModel
import ie.welvitec.welvitec_android.model.request.RequestPutFlagServerModel
import ie.welvitec.welvitec_android.presentation.view.ProfileSettingsMvpView
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx

import org.koin.standalone.inject

@InjectViewState
class ProfileSettingsPresenter : BasePresenter<ProfileSettingsMvpView>() {

  private val mAccountRestService: AccountRestServiceRx by inject()

  /**
   * Toggle wide sms promotion flag
   */
  fun toggleSmsPromotionFlag(isChecked: Boolean) {

    appSettings.userAccountDetail?.isSmsPromotionsEnabled = isChecked

    rxExecutor.execute(
      mAccountRestService.putFlagSmsPromotions(RequestPutFlagServerModel(isChecked)),
      { viewState.onToggleSmsPromotionFlag() },
      {
        // Unless isUnauthorized accepts the error, the view gets the success callback even though
        // the server may not hold the new flag.
        if (!isUnauthorized(it)) {
          viewState.onToggleSmsPromotionFlag()
        }
      }
    )
  }

  /**
   * Toggle wide display Tip flag
   */
  fun toggleTipDisplayFlag(isChecked: Boolean) {

    appSettings.userAccountDetail?.isDisplayTipOption = isChecked

    rxExecutor.execute(
      mAccountRestService.putFlagDisplayTipOption(RequestPutFlagServerModel(isChecked)),
      { viewState.onToggleTipDisplayFlag() },
      {
        if (!isUnauthorized(it)) {
          viewState.onToggleTipDisplayFlag()
        }
      }
    )
  }

  /**
   * Set Tip in percent
   */
  fun setTipPercent(percent: Int) {
    appSettings.userAccountDetail?.defaultTipPercentage = percent
    // Errors go only to isUnauthorized, so the view hears nothing when the tip update fails.
    rxExecutor.execute(
      mAccountRestService.putDefaultTipPercentage(RequestPutDefaultTipPercentageServerModel(percent)),
      { viewState.onUpdateTipPercent() },
      { isUnauthorized(it) }
    )
  }
}
