/*
 * Screen contract for network gain and loss. With SkipStrategy, neither call is replayed to views
 * that attach later.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface InternetStateView : BaseMvpVeiw {
    @StateStrategyType(SkipStrategy::class)
    fun onInternetConnected()

    @StateStrategyType(SkipStrategy::class)
    fun onInternetDisconnected()
}
