/*
 * Because the skip strategy is placed on the interface, it applies to every callback declared
 * here, so a screen gets these setting-change notices only while it is attached.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ProfileSettingsMvpView : BaseMvpVeiw {
    fun onUpdateTipPercent()
    fun onToggleTipDisplayFlag()
    fun onToggleSmsPromotionFlag()
}
