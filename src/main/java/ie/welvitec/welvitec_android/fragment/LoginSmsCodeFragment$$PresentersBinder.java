/*
 * Registers the fragment's single presenter with the Moxy MVP library. getPresenterFields returns
 * one PresenterField for mPhoneNumberPresenter. That field's providePresenter asks the fragment to
 * build a UserPhoneNumberPresenter, and its bind writes the resulting instance back into the
 * field.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.UserPhoneNumberPresenter;

import java.util.ArrayList;
import java.util.List;

public class LoginSmsCodeFragment$$PresentersBinder extends PresenterBinder<LoginSmsCodeFragment> {

  public class mPhoneNumberPresenterBinder extends PresenterField<LoginSmsCodeFragment> {
    public mPhoneNumberPresenterBinder() {
      // Registered as LOCAL with no tag; the class argument names the presenter type this field
      // holds.
      super("mPhoneNumberPresenter", PresenterType.LOCAL, null, UserPhoneNumberPresenter.class);
    }

    @Override
    public void bind(LoginSmsCodeFragment target, MvpPresenter presenter) {
      target.mPhoneNumberPresenter = (UserPhoneNumberPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LoginSmsCodeFragment target) {
      return target.provideUserPhoneNumberPresenter();
    }
  }

  @Override
  public List<PresenterField<LoginSmsCodeFragment>> getPresenterFields() {
    List<PresenterField<LoginSmsCodeFragment>> presenters
        = new ArrayList<PresenterField<LoginSmsCodeFragment>>(1);
    presenters.add(new mPhoneNumberPresenterBinder());
    return presenters;
  }
}
