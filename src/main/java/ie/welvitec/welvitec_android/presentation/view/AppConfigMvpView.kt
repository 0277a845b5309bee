/*
 * Declares the callbacks a view gets when an app configuration refresh succeeds or fails. Under
 * SkipStrategy, a call made while no view is attached is dropped.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.AppConfigServerModel

interface AppConfigMvpView : BaseMvpVeiw {
    @StateStrategyType(value = SkipStrategy::class)
    fun onAppConfigUpdated(appConfig: AppConfigServerModel)
    @StateStrategyType(value = SkipStrategy::class)
    fun onAppConfigUpdateFailed(throwable: Throwable)
}
