/*
 * Supplies the MVP library with the one presenter field of ChangeUserNameFragment.
 * getPresenterFields returns a single descriptor. Its providePresenter builds a new
 * ChangeUserNamePresenter, and its bind writes that presenter into the fragment's package-visible
 * mChangeUserNamePresenter field.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.ChangeUserNamePresenter;

import java.util.ArrayList;
import java.util.List;

public class ChangeUserNameFragment$$PresentersBinder extends PresenterBinder<ChangeUserNameFragment> {


    @Override
    public List<PresenterField<ChangeUserNameFragment>> getPresenterFields() {
        List<PresenterField<ChangeUserNameFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mChangeUserNamePresenterBinder());
        return presenters;
    }

    public class mChangeUserNamePresenterBinder extends PresenterField<ChangeUserNameFragment> {

        public mChangeUserNamePresenterBinder() {
            // Registers the presenter as LOCAL, with the field name as tag, no custom id, and
            // ChangeUserNamePresenter as its class.
            super("mChangeUserNamePresenter", PresenterType.LOCAL, null, ChangeUserNamePresenter.class);
        }

        @Override
        public void bind(ChangeUserNameFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below always builds a
            // ChangeUserNamePresenter.
            target.mChangeUserNamePresenter = (ChangeUserNamePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeUserNameFragment delegate) {
            return new ChangeUserNamePresenter();
        }
    }
}
