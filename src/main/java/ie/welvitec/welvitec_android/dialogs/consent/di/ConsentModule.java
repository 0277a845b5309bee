/*
 * Holds the navigator and interactor for the consent dialog and builds presenters from them.
 */
package ie.welvitec.welvitec_android.dialogs.consent.di;

import ie.welvitec.welvitec_android.dialogs.consent.ConsentContract;
import ie.welvitec.welvitec_android.dialogs.consent.ConsentNavigator;
import ie.welvitec.welvitec_android.dialogs.consent.ConsentPresenter;
import ie.welvitec.welvitec_android.dialogs.consent.interactor.ConsentInteractor;

public class ConsentModule {

    private final ConsentNavigator navigator;
    private final ConsentInteractor interactor;

    public ConsentModule(ConsentNavigator navigator, ConsentInteractor interactor) {
        this.navigator = navigator;
        this.interactor = interactor;
    }

    /**
     * Each call returns a new ConsentPresenter sharing the same two collaborators; callers that
     * need a single presenter must keep the one returned.
     */
    public ConsentContract.Presenter providePresenter() {
        return new ConsentPresenter(navigator, interactor);
    }
}
