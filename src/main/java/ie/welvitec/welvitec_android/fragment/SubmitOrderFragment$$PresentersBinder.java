/*
 * Tells the MVP framework how to create and attach the fragment's single presenter.
 * getPresenterFields returns one field descriptor: its providePresenter builds the presenter
 * through the fragment's factory method, and its bind stores the result back in the fragment's
 * field.
 */
package ie.welvitec.welvitec_android.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import ie.welvitec.welvitec_android.presentation.SubmitOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderFragment$$PresentersBinder extends PresenterBinder<SubmitOrderFragment> {
  @Override
  public List<PresenterField<SubmitOrderFragment>> getPresenterFields() {
    // The capacity of 1 matches the one @InjectPresenter field that the fragment declares.
    List<PresenterField<SubmitOrderFragment>> presenters = new ArrayList<>(1);

    presenters.add(new mSubmitOrderPresenterBinder());

    return presenters;
  }

  public class mSubmitOrderPresenterBinder extends PresenterField<SubmitOrderFragment> {
    public mSubmitOrderPresenterBinder() {
      // LOCAL presenter type with a null tag; the string names the fragment field that bind
      // assigns.
      super("mSubmitOrderPresenter", PresenterType.LOCAL, null, SubmitOrderPresenter.class);
    }

    @Override
    public void bind(SubmitOrderFragment target,
                     MvpPresenter presenter) {
      target.mSubmitOrderPresenter = (ie.welvitec.welvitec_android.presentation.SubmitOrderPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SubmitOrderFragment target) {
      return target.provideSubmitOrderPresenter();
    }
  }
}
