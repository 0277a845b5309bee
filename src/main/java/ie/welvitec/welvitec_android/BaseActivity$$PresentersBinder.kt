/*
 * Tells Moxy how to fill the @InjectPresenter field of BaseActivity. getPresenterFields returns a
 * one-entry list describing internetStatePresenter as a LOCAL presenter with a null tag. The
 * entry's providePresenter creates a new InternetStatePresenter. Its bind casts the presenter that
 * Moxy passes in and stores it in the activity's property.
 */
package ie.welvitec.welvitec_android

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ie.welvitec.welvitec_android.presentation.InternetStatePresenter

open class `BaseActivity$$PresentersBinder` : PresenterBinder<BaseActivity>() {
    public override fun getPresenterFields(): MutableList<PresenterField<BaseActivity>> {
        // The initial capacity matches the single entry added next.
        val presenters = ArrayList<PresenterField<BaseActivity>>(1)
        presenters.add(internetStatePresenterBinder())
        return presenters
    }

    public open inner class internetStatePresenterBinder : PresenterField<BaseActivity>("internetStatePresenter",
            PresenterType.LOCAL, null, InternetStatePresenter::class.java) {
        public override fun bind(target: BaseActivity, presenter: MvpPresenter<*>): Unit {
            target.internetStatePresenter = presenter as InternetStatePresenter
        }

        public override fun providePresenter(target: BaseActivity): MvpPresenter<*> =
                InternetStatePresenter()
    }
}
