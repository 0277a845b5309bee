/*
 * Tells Moxy about the single presenter field of ContactUsFragment. getPresenterFields returns one
 * binder, which creates a ContactUsPresenter and assigns it to mContactUsPresenter. The presenter
 * is LOCAL and tagged with its field name.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.ContactUsPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class ContactUsFragment$$PresentersBinder extends PresenterBinder<ContactUsFragment> {
    @Override
    public List<PresenterField<ContactUsFragment>> getPresenterFields() {
        // Capacity 1 matches the single binder added below.
        ArrayList<PresenterField<ContactUsFragment>> presenters = new ArrayList<>(1);

        presenters.add(new mContactUsPresenterBinder());

        return presenters;
    }

    public class mContactUsPresenterBinder extends PresenterField<ContactUsFragment> {
        public mContactUsPresenterBinder() {
            super("mContactUsPresenter", PresenterType.LOCAL, null, ContactUsPresenter.class);
        }

        @Override
        public void bind(ContactUsFragment target, MvpPresenter presenter) {
            target.mContactUsPresenter = (ContactUsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactUsFragment target) {
            return new ContactUsPresenter();
        }
    }
}
