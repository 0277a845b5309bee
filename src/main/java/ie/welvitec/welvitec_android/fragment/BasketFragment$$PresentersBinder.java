/*
 * Tells the Moxy MVP library which presenters BasketFragment holds. getPresenterFields returns one
 * PresenterField per presenter, and each one builds its presenter in providePresenter and stores
 * it on the matching fragment field in bind. The restaurants presenter is WEAK and tagged
 * restaurant_presenter, so other views asking for that tag and type can get the same instance. The
 * basket and profile detail presenters are LOCAL and are tagged with their field names.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.BasketPresenter;
import ie.welvitec.welvitec_android.presentation.ProfileDetailPresenter;
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class BasketFragment$$PresentersBinder extends PresenterBinder<BasketFragment> {
    @Override
    public List<PresenterField<BasketFragment>> getPresenterFields() {
        // Capacity 3 matches the three binders added below; a new presenter field needs another
        // binder added here.
        ArrayList<PresenterField<BasketFragment>> presenters = new ArrayList<>(3);

        presenters.add(new mRestaurantsPresenterBinder());

        presenters.add(new mBasketPresenterBinder());

        presenters.add(new mProfileDetailPresenterBinder());

        return presenters;
    }

    public class mRestaurantsPresenterBinder extends PresenterField<BasketFragment> {
        public mRestaurantsPresenterBinder() {
            // The tag, not the field name, identifies this presenter in the library's store.
            super("restaurant_presenter", PresenterType.WEAK, null, RestaurantsPresenter.class);
        }

        @Override
        public void bind(BasketFragment target, MvpPresenter presenter) {
            // The cast holds because the library supplies a presenter of the RestaurantsPresenter
            // class given to super.
            target.mRestaurantsPresenter = (RestaurantsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BasketFragment target) {
            return new RestaurantsPresenter();
        }
    }

    public class mBasketPresenterBinder extends PresenterField<BasketFragment> {
        public mBasketPresenterBinder() {
            super("mBasketPresenter", PresenterType.LOCAL, null, BasketPresenter.class);
        }

        @Override
        public void bind(BasketFragment target, MvpPresenter presenter) {
            target.mBasketPresenter = (BasketPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BasketFragment target) {
            // Builds a fresh presenter each time the library asks; keeping it across configuration
            // changes is handled by Moxy's own store.
            return new BasketPresenter();
        }
    }

    public class mProfileDetailPresenterBinder extends PresenterField<BasketFragment> {
        public mProfileDetailPresenterBinder() {
            super("mProfileDetailPresenter", PresenterType.LOCAL, null, ProfileDetailPresenter.class);
        }

        @Override
        public void bind(BasketFragment target, MvpPresenter presenter) {
            target.mProfileDetailPresenter = (ProfileDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BasketFragment target) {
            return new ProfileDetailPresenter();
        }
    }
}
