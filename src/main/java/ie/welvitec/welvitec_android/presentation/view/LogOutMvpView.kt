/*
 * Screen contract for log-out. SkipStrategy sends onLogOut only to the views attached at that
 * moment.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface LogOutMvpView : BaseMvpVeiw {
    @StateStrategyType(SkipStrategy::class)
    fun onLogOut()
}
