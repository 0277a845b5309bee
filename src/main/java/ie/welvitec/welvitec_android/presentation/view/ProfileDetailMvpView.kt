/*
 * Declares the profile-update callbacks for the profile-detail screen. Both callbacks use the skip
 * strategy, so their results reach only views attached when they fire.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel

interface ProfileDetailMvpView : BaseMvpVeiw {
    /**
     * A result that arrives while the screen is detached is dropped, not kept for later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun onUpdateProfileSuccess(accountDetailServerModel: AccountDetailServerModel,
                               localAppConfig: AppConfigServerModel)

    @StateStrategyType(SkipStrategy::class)
    fun onUpdateProfileFailed(throwable: Throwable)
}
