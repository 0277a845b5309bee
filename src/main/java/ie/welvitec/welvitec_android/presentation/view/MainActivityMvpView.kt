package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface MainActivityMvpView : BaseMvpVeiw {
    //the app was stopped for too long: start again from the default screen
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onStateTooLong()

    //the basket was cleared because it was not changed for too long
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onTimeForClearBasketChecked()
}
