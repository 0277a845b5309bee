/*
 * Moxy binder for MapFragment with two presenter fields, added in order: mMapPresenter, then
 * mGetDeliveryLocationPresenter. Both are declared LOCAL with a null tag and created with their
 * no-argument constructors. Each is bound by assigning directly into the fragment's field of the
 * same name, so those fields must stay non-private and in the same package. The two nested binder
 * classes have the same structure; a new presenter field needs another binder class and another
 * add call.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.GetDeliveryLocationPresenter;
import ie.welvitec.welvitec_android.presentation.MapPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class MapFragment$$PresentersBinder extends PresenterBinder<MapFragment> {
    @Override
    public List<PresenterField<MapFragment>> getPresenterFields() {
        // Capacity 2 matches the two fields added below.
        ArrayList<PresenterField<MapFragment>> presenters = new ArrayList<>(2);

        presenters.add(new mMapPresenterBinder());

        presenters.add(new mGetDeliveryLocationPresenterBinder());

        return presenters;
    }

    public class mMapPresenterBinder extends PresenterField<MapFragment> {
        public mMapPresenterBinder() {
            super("mMapPresenter", PresenterType.LOCAL, null, MapPresenter.class);
        }

        @Override
        public void bind(MapFragment target, MvpPresenter presenter) {
            // An unchecked cast: the presenter supplied is expected to be the MapPresenter created
            // by providePresenter below.
            target.mMapPresenter = (MapPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MapFragment target) {
            // A new instance on each call; the fragment is not passed to it.
            return new MapPresenter();
        }
    }

    public class mGetDeliveryLocationPresenterBinder extends PresenterField<MapFragment> {
        public mGetDeliveryLocationPresenterBinder() {
            super("mGetDeliveryLocationPresenter", PresenterType.LOCAL, null, GetDeliveryLocationPresenter.class);
        }

        @Override
        public void bind(MapFragment target, MvpPresenter presenter) {
            // An unchecked cast, as in the other binder, targeting the delivery location presenter
            // field.
            target.mGetDeliveryLocationPresenter = (GetDeliveryLocationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MapFragment target) {
            // A new instance on each call, created independently of the map presenter.
            return new GetDeliveryLocationPresenter();
        }
    }
}
