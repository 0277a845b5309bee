/*
 * Tells the Moxy MVP library which presenters MenuFragment needs and how to create and inject each
 * one. getPresenterFields returns two field descriptors, the restaurants presenter first and the
 * search-menu presenter second. The library calls each descriptor's providePresenter to get an
 * instance and its bind to write that instance into the matching fragment field.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;
import ie.welvitec.welvitec_android.presentation.SearchMenuPresenter;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment$$PresentersBinder extends PresenterBinder<MenuFragment> {

    @Override
    public List<PresenterField<MenuFragment>> getPresenterFields() {
        List<PresenterField<MenuFragment>> presenters = new ArrayList<>(2);

        PresenterField<MenuFragment> presenterField;

        presenterField = new mRestaurantPresenterBinder();
        presenters.add(presenterField);

        presenterField = new mSearchMenuPresenterBinder();
        presenters.add(presenterField);


        return presenters;
    }

    /**
     * The search presenter is LOCAL with the field name as its tag. Its instance comes from the
     * fragment's own provideSearchMenuPresenter method, so the fragment must be able to build it
     * whenever the library asks.
     */
    public class mSearchMenuPresenterBinder extends PresenterField<MenuFragment> {
        public mSearchMenuPresenterBinder() {
            super("mSearchMenuPresenter", PresenterType.LOCAL, null, SearchMenuPresenter.class);
        }

        @Override
        public void bind(MenuFragment target, MvpPresenter presenter) {
            target.mSearchMenuPresenter = (SearchMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MenuFragment target) {
            return target.provideSearchMenuPresenter();
        }
    }

    public class mRestaurantPresenterBinder extends PresenterField<MenuFragment> {
        public mRestaurantPresenterBinder() {
            // WEAK type under the fixed tag restaurant_presenter. The library uses these values to
            // decide whether to reuse an existing instance or to ask providePresenter below for a
            // fresh one.
            super("restaurant_presenter", PresenterType.WEAK, null, RestaurantsPresenter.class);
        }

        @Override
        public void bind(MenuFragment target, MvpPresenter presenter) {
            target.mRestaurantPresenter = (RestaurantsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MenuFragment target) {
            return new RestaurantsPresenter();
        }
    }

}
