/*
 * Forwards the language list and unauthorized signals to attached LanguageSelectMvpView views. It
 * also keeps commands so that views attaching later can catch up. The list command is stored under
 * AddToEndSingleStrategy, so only the most recent list is replayed. onUnauthorized waits until one
 * delivery has happened.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ie.welvitec.welvitec_android.model.net.AppConfigServerModel

// Forwards calls to the attached views and records them as commands for views attached later.
class `LanguageSelectMvpView$$State` : MvpViewState<LanguageSelectMvpView>(), LanguageSelectMvpView {
    override fun initLanguageList(languages: List<AppConfigServerModel.Language>) {
        // Calling this twice, first with two languages and then with three, leaves only the
        // three-language command stored.
        val command = InitLanguageListCommand(languages)
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, yet the stored list command is still replayed when a
        // view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.initLanguageList(languages)
        }

        mViewCommands.afterApply(command)
    }

    override fun onUnauthorized() {
        val command = OnUnauthorizedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onUnauthorized()
        }

        mViewCommands.afterApply(command)
    }

    inner class OnUnauthorizedCommand : ViewCommand<LanguageSelectMvpView>("onUnauthorized", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LanguageSelectMvpView) {view.onUnauthorized() }
    }
    inner class InitLanguageListCommand(val languages: List<AppConfigServerModel.Language>) : ViewCommand<LanguageSelectMvpView>("initLanguageList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LanguageSelectMvpView) {view.initLanguageList(languages) }
    }}
