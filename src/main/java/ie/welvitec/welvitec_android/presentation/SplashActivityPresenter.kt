/*
 * Presenter for the splash view that adds nothing to the base presenter's first-attach handling.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState

import ie.welvitec.welvitec_android.presentation.view.SplashActivityMvpView

@InjectViewState
class SplashActivityPresenter : BasePresenter<SplashActivityMvpView>() {

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
  }
}
