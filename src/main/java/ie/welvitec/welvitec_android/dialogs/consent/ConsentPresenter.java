/*
 * Connects the consent view to a ConsentInteractor for data and a ConsentNavigator for screen
 * actions, without keeping a reference to the view. onStart reads the screen model and pushes its
 * four texts; each answer button records the choice through the interactor, then closes; a link
 * click reads the model again to get its URL.
 */
package ie.welvitec.welvitec_android.dialogs.consent;

import ie.welvitec.welvitec_android.dialogs.consent.interactor.ConsentInteractor;
import ie.welvitec.welvitec_android.dialogs.consent.model.ConsentScreenModel;

/**
 * Consent dialog: shows the server's texts, sends the user's answer and closes
 */
public class ConsentPresenter implements ConsentContract.Presenter {

    private final ConsentNavigator navigator;
    private final ConsentInteractor interactor;

    public ConsentPresenter(ConsentNavigator navigator, ConsentInteractor interactor) {
        this.navigator = navigator;
        this.interactor = interactor;
    }

    @Override
    public void onStart(ConsentContract.View view) {
        ConsentScreenModel model = interactor.getConsentScreenModel();
        // The view is used only inside this call and is not stored, so later callbacks cannot
        // update it.
        view.showMessage(model.getMessageText(), model.getConfirmButtonText(), model.getDenyButtonText(), model.getSmallPrintText());
    }

    @Override
    public void onConfirmClicked() {
        // The answer is recorded before the dialog is closed; the cancel path keeps the same
        // order.
        interactor.confirmConsent();
        navigator.close();
    }

    @Override
    public void onCancelCLicked() {
        interactor.denyConsent();
        navigator.close();
    }

    @Override
    public void onUrlClicked() {
        // The model is requested again here rather than reused from onStart, so the URL comes from
        // whatever the interactor returns at click time.
        navigator.showUrl(interactor.getConsentScreenModel().getSmallPrintUrl());
    }
}
