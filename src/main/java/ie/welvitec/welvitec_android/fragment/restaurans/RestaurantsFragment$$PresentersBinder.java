/*
 * Tells the Moxy MVP framework which five presenters RestaurantsFragment holds and how to create
 * and inject each one. getPresenterFields returns one PresenterField per presenter. For each
 * field, the framework calls providePresenter to get an instance when it has none stored for that
 * field, then calls bind to put it into the fragment's field. Two presenters are WEAK and keyed by
 * fixed tags, and three are LOCAL to the fragment. Only the search presenter is built by the
 * fragment itself; the rest are created with no-argument constructors.
 */
package ie.welvitec.welvitec_android.fragment.restaurans;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.ConcessionStorePresenter;
import ie.welvitec.welvitec_android.presentation.CuisineTypesPresenter;
import ie.welvitec.welvitec_android.presentation.PreviousOrderPresenter;
import ie.welvitec.welvitec_android.presentation.RestaurantsPresenter;
import ie.welvitec.welvitec_android.presentation.SearchRestaurantPresenter;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsFragment$$PresentersBinder extends PresenterBinder<RestaurantsFragment> {
	@Override
	public List<PresenterField<RestaurantsFragment>> getPresenterFields()
	{
		// The capacity matches the five fields added below, so the list never has to grow.
		List<PresenterField<RestaurantsFragment>> __presenterFields = new ArrayList<PresenterField<RestaurantsFragment>>(5);
		__presenterFields.add(new mRestaurantsPresenterBinder());
		__presenterFields.add(new mSearchRestaurantPresenterBinder());
		__presenterFields.add(new mCuisineTypesPresenterBinder());
		__presenterFields.add(new mPreviousOrderPresenterBinder());
		__presenterFields.add(new concessionStorePresenterBinder());
		return __presenterFields;
	}

	public class mRestaurantsPresenterBinder extends PresenterField<RestaurantsFragment> {
		public mRestaurantsPresenterBinder()
		{
			// A WEAK presenter is looked up by this tag, so views using "restaurant_presenter" can
			// be handed the same instance.
			super("restaurant_presenter", PresenterType.WEAK, null, RestaurantsPresenter.class);
		}

		@Override
		public void bind(RestaurantsFragment target, MvpPresenter presenter)
		{
			// The cast only holds if the framework passes the presenter it got from
			// providePresenter for this same field.
			target.mRestaurantsPresenter = (RestaurantsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(RestaurantsFragment target)
		{
			return new RestaurantsPresenter();
		}
	}

	public class mSearchRestaurantPresenterBinder extends PresenterField<RestaurantsFragment> {
		public mSearchRestaurantPresenterBinder()
		{
			// A LOCAL presenter belongs to this one fragment rather than being shared by tag.
			super("mSearchRestaurantPresenter", PresenterType.LOCAL, null, SearchRestaurantPresenter.class);
		}

		@Override
		public void bind(RestaurantsFragment target, MvpPresenter presenter)
		{
			target.mSearchRestaurantPresenter = (SearchRestaurantPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(RestaurantsFragment target)
		{
			// This delegates to the fragment's own factory method, so that method decides how the
			// search presenter is built.
			return target.provideSearchRestaurantsPresenter();
		}
	}

	public class mCuisineTypesPresenterBinder extends PresenterField<RestaurantsFragment> {
		public mCuisineTypesPresenterBinder()
		{
			// This is a WEAK presenter like the restaurants one, shared under the
			// "cuisine_types_presenter" tag.
			super("cuisine_types_presenter", PresenterType.WEAK, null, CuisineTypesPresenter.class);
		}

		@Override
		public void bind(RestaurantsFragment target, MvpPresenter presenter)
		{
			target.mCuisineTypesPresenter = (CuisineTypesPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(RestaurantsFragment target)
		{
			return new CuisineTypesPresenter();
		}
	}

	public class mPreviousOrderPresenterBinder extends PresenterField<RestaurantsFragment> {
		public mPreviousOrderPresenterBinder()
		{
			super("mPreviousOrderPresenter", PresenterType.LOCAL, null, PreviousOrderPresenter.class);
		}

		@Override
		public void bind(RestaurantsFragment target, MvpPresenter presenter)
		{
			target.mPreviousOrderPresenter = (PreviousOrderPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(RestaurantsFragment target)
		{
			return new PreviousOrderPresenter();
		}
	}

	public class concessionStorePresenterBinder extends PresenterField<RestaurantsFragment> {
		public concessionStorePresenterBinder()
		{
			// This field is not prefixed with m, so bind writes to the fragment field named
			// concessionStorePresenter.
			super("concessionStorePresenter", PresenterType.LOCAL, null, ConcessionStorePresenter.class);
		}

		@Override
		public void bind(RestaurantsFragment target, MvpPresenter presenter)
		{
			target.concessionStorePresenter = (ConcessionStorePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(RestaurantsFragment target)
		{
			return new ConcessionStorePresenter();
		}
	}
}
