/*
 * Declares the single view call that fills a language picker from the app configuration's language
 * list.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.model.net.AppConfigServerModel

interface LanguageSelectMvpView : BaseMvpVeiw {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun initLanguageList(languages: List<AppConfigServerModel.Language>)
}
