/*
 * Splash screen contract that adds no calls beyond those of BaseMvpVeiw.
 */
package ie.welvitec.welvitec_android.presentation.view

interface SplashActivityMvpView : BaseMvpVeiw
