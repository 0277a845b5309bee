/*
 * Tells the MVP library how to create and attach the single presenter of SetUserNameFragment:
 * getPresenterFields returns one field descriptor, which builds a new ChangeUserNamePresenter on
 * request and writes it into the fragment's mChangeUserNamePresenter field.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.ChangeUserNamePresenter;

import java.util.ArrayList;
import java.util.List;

public class SetUserNameFragment$$PresentersBinder extends PresenterBinder<SetUserNameFragment> {
    public List<PresenterField<SetUserNameFragment>> getPresenterFields() {
        List<PresenterField<SetUserNameFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mChangeUserNamePresenterBinder());
        return presenters;
    }

    public class mChangeUserNamePresenterBinder extends PresenterField<SetUserNameFragment> {
        public mChangeUserNamePresenterBinder() {
            // Describes a LOCAL presenter with a null tag, tied by name to the fragment field
            // mChangeUserNamePresenter and by class to ChangeUserNamePresenter.
            super("mChangeUserNamePresenter", PresenterType.LOCAL, null, ChangeUserNamePresenter.class);
        }

        public void bind(SetUserNameFragment target, MvpPresenter presenter) {
            // The cast relies on the library handing back the presenter made by providePresenter
            // below.
            target.mChangeUserNamePresenter = (ChangeUserNamePresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(SetUserNameFragment target) {
            return new ChangeUserNamePresenter();
        }
    }
}
