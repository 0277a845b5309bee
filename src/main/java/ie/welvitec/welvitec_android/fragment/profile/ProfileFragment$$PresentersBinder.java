/*
 * Tells Moxy which three presenter fields ProfileFragment has and how to create and store each:
 * mProfileDetailPresenter, mProfileSettingsPresenter and mLogOutPresenter, listed in that order.
 * Each descriptor is LOCAL with a null tag and creates its presenter with the no-argument
 * constructor, without consulting the fragment. bind casts the presenter to the class the
 * descriptor declared, then writes the fragment's field directly.
 */
package ie.welvitec.welvitec_android.fragment.profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.LogOutPresenter;
import ie.welvitec.welvitec_android.presentation.ProfileDetailPresenter;
import ie.welvitec.welvitec_android.presentation.ProfileSettingsPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class ProfileFragment$$PresentersBinder extends PresenterBinder<ProfileFragment> {
    @Override
    public List<PresenterField<ProfileFragment>> getPresenterFields() {
        // Capacity 3, one slot for each descriptor added below.
        ArrayList<PresenterField<ProfileFragment>> presenters = new ArrayList<>(3);

        presenters.add(new mProfileDetailPresenterBinder());

        presenters.add(new mProfileSettingsPresenterBinder());

        presenters.add(new mLogOutPresenterBinder());

        return presenters;
    }

    public class mProfileDetailPresenterBinder extends PresenterField<ProfileFragment> {
        public mProfileDetailPresenterBinder() {
            // The first argument names the fragment field the presenter belongs to; the class must
            // match the cast in bind.
            super("mProfileDetailPresenter", PresenterType.LOCAL, null, ProfileDetailPresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            target.mProfileDetailPresenter = (ProfileDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment target) {
            // The fragment is not consulted; each call returns a new instance.
            return new ProfileDetailPresenter();
        }
    }

    public class mProfileSettingsPresenterBinder extends PresenterField<ProfileFragment> {
        public mProfileSettingsPresenterBinder() {
            super("mProfileSettingsPresenter", PresenterType.LOCAL, null, ProfileSettingsPresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            target.mProfileSettingsPresenter = (ProfileSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment target) {
            // Built the same way as the detail presenter, with no input from the fragment.
            return new ProfileSettingsPresenter();
        }
    }

    public class mLogOutPresenterBinder extends PresenterField<ProfileFragment> {
        public mLogOutPresenterBinder() {
            super("mLogOutPresenter", PresenterType.LOCAL, null, LogOutPresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            target.mLogOutPresenter = (LogOutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment target) {
            // Built the same way, with no input from the fragment.
            return new LogOutPresenter();
        }
    }
}
