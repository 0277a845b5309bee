/*
 * Tells the Moxy MVP library which presenter fields OrderFragment has and how to fill them.
 * getPresenterFields returns one PresenterField per field; the library gets a presenter from each
 * through providePresenter, then assigns it with bind. The order presenter is LOCAL with no tag
 * and is built by the fragment's own provideOrderPresenter. The restaurants presenter is WEAK
 * under the tag "restaurant_presenter", so views using that tag can share one instance.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.OrderPresenter;
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment$$PresentersBinder extends PresenterBinder<OrderFragment> {

    /**
     * Bind presenters with fields:
     * <ul>
     * <li>{@link OrderFragment#mOrderPresenter mOrderPresenter}</li>
     * <li>{@link OrderFragment#mRestaurantPresenter mRestaurantPresenter}</li>
     * </ul>
     */
    @Override
    public List<PresenterField<OrderFragment>> getPresenterFields() {
        // Capacity 2 matches the two fields added below.
        List<PresenterField<OrderFragment>> presenters = new ArrayList<PresenterField<OrderFragment>>(2);

        PresenterField<OrderFragment> presenterField;

        presenterField = new mOrderPresenterBinder();
        presenters.add(presenterField);
        presenterField = new mRestaurantPresenterBinder();
        presenters.add(presenterField);

        return presenters;
    }


    public class mOrderPresenterBinder extends PresenterField<OrderFragment> {
        public mOrderPresenterBinder() {
            super("mOrderPresenter", PresenterType.LOCAL, null, OrderPresenter.class);
        }

        @Override
        public void bind(OrderFragment target, MvpPresenter presenter) {
            target.mOrderPresenter = (OrderPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderFragment delegated) {
            return delegated.provideOrderPresenter();
        }
    }


    public class mRestaurantPresenterBinder extends PresenterField<OrderFragment> {
        public mRestaurantPresenterBinder() {
            // This tag must equal the one in the fragment's @InjectPresenter annotation, or the
            // WEAK presenter is not matched to the shared instance.
            super("restaurant_presenter", PresenterType.WEAK, null, RestaurantsPresenter.class);
        }

        @Override
        public void bind(OrderFragment target, MvpPresenter presenter) {
            target.mRestaurantPresenter = (RestaurantsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderFragment delegated) {
            return new RestaurantsPresenter();
        }
    }
}
