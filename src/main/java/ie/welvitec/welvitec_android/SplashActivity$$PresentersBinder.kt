/*
 * Tells Moxy how to fill the two @InjectPresenter fields of SplashActivity. getPresenterFields
 * lists one field object for splashActivityPresenter and then one for appConfigPresenter. Both are
 * LOCAL with a null tag. Each object's providePresenter creates a new presenter of its declared
 * class. Its bind casts the presenter Moxy hands back and assigns it to the matching activity
 * property.
 */
package ie.welvitec.welvitec_android

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ie.welvitec.welvitec_android.presentation.AppConfigPresenter
import ie.welvitec.welvitec_android.presentation.SplashActivityPresenter

open class `SplashActivity$$PresentersBinder` : PresenterBinder<SplashActivity>() {
    public override fun getPresenterFields(): MutableList<PresenterField<SplashActivity>> {
        // The initial capacity matches the two entries added below. A further injected presenter
        // needs its own inner binder class and its own add call here.
        val presenters = ArrayList<PresenterField<SplashActivity>>(2)
        presenters.add(splashActivityPresenterBinder())
        presenters.add(appConfigPresenterBinder())
        return presenters
    }

    public open inner class splashActivityPresenterBinder : PresenterField<SplashActivity>("splashActivityPresenter",
            PresenterType.LOCAL, null, SplashActivityPresenter::class.java) {
        public override fun bind(target: SplashActivity, presenter: MvpPresenter<*>): Unit {
            target.splashActivityPresenter = presenter as SplashActivityPresenter
        }

        /**
         * Returns a fresh instance on each call, so no state is shared between activities through
         * this factory.
         */
        public override fun providePresenter(target: SplashActivity): MvpPresenter<*> =
                SplashActivityPresenter()
    }

    public open inner class appConfigPresenterBinder : PresenterField<SplashActivity>("appConfigPresenter",
            PresenterType.LOCAL, null, AppConfigPresenter::class.java) {
        public override fun bind(target: SplashActivity, presenter: MvpPresenter<*>): Unit {
            target.appConfigPresenter = presenter as AppConfigPresenter
        }

        public override fun providePresenter(target: SplashActivity): MvpPresenter<*> =
                AppConfigPresenter()
    }
}
