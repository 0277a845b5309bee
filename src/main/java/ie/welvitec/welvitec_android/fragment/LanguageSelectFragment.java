/*
 * Lists the available languages and applies the one the user picks. The view-contract method
 * initLanguageList receives the languages and hands a copy to a new adapter. A tap comes back
 * through the adapter's click listener to onItemClick. That method sets the locale on the
 * activity, recreates the activity so its resources reload, and tells the presenter the new
 * language id. The toolbar title is set again on every resume.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.adapter.LanguagesViewAdapter;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.presentation.LanguageSelectPresenter;
import ie.welvitec.welvitec_android.presentation.view.LanguageSelectMvpView;
import ie.welvitec.welvitec_android.util.LanguageSelectHelper;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectFragment extends BaseFragment implements LanguagesViewAdapter.ItemClickListener, LanguageSelectMvpView {


    @BindView(R.id.rvLanguages)
    RecyclerView mRecyclerView;

    @InjectPresenter
    LanguageSelectPresenter mLanguageSelectPresenter;

    public LanguageSelectFragment() {
        super();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_select_language;
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        // The RecyclerView's own size does not depend on its items, and the layout manager stacks
        // rows in a vertical list.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        removeToolbarTitle();
        mToolbar.setTitle(R.string.Selected_language);

    }


    @Override
    public void onItemClick(AppConfigServerModel.Language language) {
        LanguageSelectHelper.setLocale(getActivity(),language.getLangageId());
        // Recreating the activity rebuilds its views and reloads resources under the locale just
        // set.
        getActivity().recreate();
        mToolbar.setTitle(R.string.Selected_language);
        mLanguageSelectPresenter.changeLanguage(language.getLangageId());
    }

    @Override
    public void initLanguageList(List<? extends AppConfigServerModel.Language> languageList) {
        // Copying into a new ArrayList gives the adapter its own concrete list, separate from the
        // one the caller passed in.
        final LanguagesViewAdapter adapter = new LanguagesViewAdapter(getActivity(), new ArrayList<AppConfigServerModel.Language>(languageList), this);
        mRecyclerView.setAdapter(adapter);
    }

}
