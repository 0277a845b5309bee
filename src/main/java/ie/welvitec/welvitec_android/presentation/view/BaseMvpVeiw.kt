/*
 * Base view contract adding an onUnauthorized callback that the view state delivers only once.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface BaseMvpVeiw : MvpView {
    //when server answers 401 / 403
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onUnauthorized()
}
