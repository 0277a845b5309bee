/*
 * Moxy binder for HistoryFragment with one presenter field, mHistoryPresenter. The field is
 * declared LOCAL with a null tag, created with HistoryPresenter's no-argument constructor, and
 * bound by assigning straight into the fragment's field. That direct assignment only compiles
 * while the field stays non-private and in the same package.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.HistoryPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class HistoryFragment$$PresentersBinder extends PresenterBinder<HistoryFragment> {
    @Override
    public List<PresenterField<HistoryFragment>> getPresenterFields() {
        // Capacity 1 matches the single field added below.
        ArrayList<PresenterField<HistoryFragment>> presenters = new ArrayList<>(1);

        presenters.add(new mHistoryPresenterBinder());

        return presenters;
    }

    public class mHistoryPresenterBinder extends PresenterField<HistoryFragment> {
        public mHistoryPresenterBinder() {
            super("mHistoryPresenter", PresenterType.LOCAL, null, HistoryPresenter.class);
        }

        @Override
        public void bind(HistoryFragment target, MvpPresenter presenter) {
            // An unchecked cast: the presenter supplied is expected to be the HistoryPresenter
            // that providePresenter created.
            target.mHistoryPresenter = (HistoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HistoryFragment target) {
            // A new instance on each call; the fragment receives no arguments.
            return new HistoryPresenter();
        }
    }
}
