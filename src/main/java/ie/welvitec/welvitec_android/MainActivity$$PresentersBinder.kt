/*
 * Supplies the MVP library with one field descriptor for each presenter that MainActivity holds,
 * so the library can create each presenter and inject it into the activity. getPresenterFields
 * returns seven descriptors. Each descriptor pairs a tag, a PresenterType and the presenter class
 * with two callbacks: providePresenter builds a new instance and bind assigns an instance to the
 * matching activity property. Every bind casts the generic presenter to its concrete class, so an
 * instance of another class throws ClassCastException.
 */
package ie.welvitec.welvitec_android

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ie.welvitec.welvitec_android.presentation.AppConfigPresenter
import ie.welvitec.welvitec_android.presentation.CuisineTypesPresenter
import ie.welvitec.welvitec_android.presentation.GetDeliveryLocationPresenter
import ie.welvitec.welvitec_android.presentation.LogOutPresenter
import ie.welvitec.welvitec_android.presentation.MainActivityPresenter
import ie.welvitec.welvitec_android.presentation.ProfileDetailPresenter
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter

open class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    public override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> {
        // The capacity of 7 matches the seven adds below, and the list keeps the order in which
        // the descriptors are added.
        val presenters = ArrayList<PresenterField<MainActivity>>(7)
        presenters.add(appConfigPresenterBinder())
        presenters.add(mRestaurantsPresenterBinder())
        presenters.add(mCuisineTypesPresenterBinder())
        presenters.add(mProfileDetailsPresenterBinder())
        presenters.add(mLogOutPresenterBinder())
        presenters.add(mMainActivityPresenterBinder())
        presenters.add(deliveryLocationPresenterBinder())
        return presenters
    }

    /**
     * The first constructor argument is the tag, then the type, a null presenter id and the class;
     * the tag, type and class together decide how the library's presenter store keys this
     * instance.
     */
    public open inner class appConfigPresenterBinder : PresenterField<MainActivity>("appConfigPresenter",
            PresenterType.LOCAL, null, AppConfigPresenter::class.java) {
        public override fun bind(target: MainActivity, presenter: MvpPresenter<*>): Unit {
            // The cast assumes the library passes an instance made by providePresenter, or one
            // stored under the same tag and class.
            target.appConfigPresenter = presenter as AppConfigPresenter
        }

        /**
         * The target activity is ignored, so each new presenter starts with no link to the
         * activity until bind runs.
         */
        public override fun providePresenter(target: MainActivity): MvpPresenter<*> =
                AppConfigPresenter()
    }

    /**
     * The tag "restaurant_presenter" is unlike the property name, so renaming the property does
     * not change the key; this and the cuisine types binder are the only WEAK entries, and the
     * rest are LOCAL.
     */
    public open inner class mRestaurantsPresenterBinder : PresenterField<MainActivity>("restaurant_presenter",
            PresenterType.WEAK, null, RestaurantsPresenter::class.java) {
        public override fun bind(target: MainActivity, presenter: MvpPresenter<*>): Unit {
            target.mRestaurantsPresenter = presenter as RestaurantsPresenter
        }

        public override fun providePresenter(target: MainActivity): MvpPresenter<*> =
                RestaurantsPresenter()
    }

    /**
     * WEAK with tag "cuisine_types_presenter", which is also unlike its property name.
     */
    public open inner class mCuisineTypesPresenterBinder : PresenterField<MainActivity>("cuisine_types_presenter",
            PresenterType.WEAK, null, CuisineTypesPresenter::class.java) {
        public override fun bind(target: MainActivity, presenter: MvpPresenter<*>): Unit {
            target.mCuisineTypesPresenter = presenter as CuisineTypesPresenter
        }

        public override fun providePresenter(target: MainActivity): MvpPresenter<*> =
                CuisineTypesPresenter()
    }

    /**
     * The tag matches the property name, but the class is ProfileDetailPresenter, not a "Details"
     * variant.
     */
    public open inner class mProfileDetailsPresenterBinder : PresenterField<MainActivity>("mProfileDetailsPresenter",
            PresenterType.LOCAL, null, ProfileDetailPresenter::class.java) {
        public override fun bind(target: MainActivity, presenter: MvpPresenter<*>): Unit {
            target.mProfileDetailsPresenter = presenter as ProfileDetailPresenter
        }

        public override fun providePresenter(target: MainActivity): MvpPresenter<*> =
                ProfileDetailPresenter()
    }

    public open inner class mLogOutPresenterBinder : PresenterField<MainActivity>("mLogOutPresenter",
            PresenterType.LOCAL, null, LogOutPresenter::class.java) {
        public override fun bind(target: MainActivity, presenter: MvpPresenter<*>): Unit {
            target.mLogOutPresenter = presenter as LogOutPresenter
        }

        public override fun providePresenter(target: MainActivity): MvpPresenter<*> =
                LogOutPresenter()
    }

    public open inner class mMainActivityPresenterBinder : PresenterField<MainActivity>("mMainActivityPresenter",
            PresenterType.LOCAL, null, MainActivityPresenter::class.java) {
        public override fun bind(target: MainActivity, presenter: MvpPresenter<*>): Unit {
            target.mMainActivityPresenter = presenter as MainActivityPresenter
        }

        public override fun providePresenter(target: MainActivity): MvpPresenter<*> =
                MainActivityPresenter()
    }

    /**
     * The tag "deliveryLocationPresenter" is bound to GetDeliveryLocationPresenter, so a change to
     * either one must keep the tag and class consistent.
     */
    public open inner class deliveryLocationPresenterBinder : PresenterField<MainActivity>("deliveryLocationPresenter",
            PresenterType.LOCAL, null, GetDeliveryLocationPresenter::class.java) {
        public override fun bind(target: MainActivity, presenter: MvpPresenter<*>): Unit {
            target.deliveryLocationPresenter = presenter as GetDeliveryLocationPresenter
        }

        public override fun providePresenter(target: MainActivity): MvpPresenter<*> =
                GetDeliveryLocationPresenter()
    }
}
