/*
 * Tells the MVP library which presenter LanguageSelectFragment needs and how to supply it. There
 * is a single local presenter of type LanguageSelectPresenter: providePresenter creates it and
 * bind writes it into mLanguageSelectPresenter.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.LanguageSelectPresenter;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectFragment$$PresentersBinder extends PresenterBinder<LanguageSelectFragment> {

    @Override
    public List<PresenterField<LanguageSelectFragment>> getPresenterFields() {
        // The capacity of 1 matches the single presenter field listed.
        List<PresenterField<LanguageSelectFragment>> presenters = new ArrayList<>(1);

        presenters.add(new mLanguageSelectPresenterBinder());
        return presenters;
    }

    public class mLanguageSelectPresenterBinder extends PresenterField<LanguageSelectFragment> {
        public mLanguageSelectPresenterBinder() {
            // Gives the field name, local scope, no tag, and the presenter class that the library
            // uses to look up or create the instance.
            super("mLanguageSelectPresenter", PresenterType.LOCAL, null, LanguageSelectPresenter.class);
        }

        @Override
        public void bind(LanguageSelectFragment object, MvpPresenter presenter) {
            object.mLanguageSelectPresenter = (LanguageSelectPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LanguageSelectFragment delegated) {
            // Each call builds a new presenter; the fragment argument is not used.
            return new LanguageSelectPresenter();
        }
    }

}
