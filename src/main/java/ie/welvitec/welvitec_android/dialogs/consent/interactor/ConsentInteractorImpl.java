/*
 * Turns a server consent request into a screen model once, at construction. It then returns that
 * same model on every call and passes the user's confirm or deny choice straight to the main
 * activity presenter.
 */
package ie.welvitec.welvitec_android.dialogs.consent.interactor;

import ie.welvitec.welvitec_android.dialogs.consent.model.ConsentScreenModel;
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel;
import ie.welvitec.welvitec_android.presentation.MainActivityPresenter;

public class ConsentInteractorImpl implements ConsentInteractor {

    private final ConsentScreenModel consentRequestModel;
    private final MainActivityPresenter presenter;

    /**
     * Mapping happens here, so a null consentRequestModel throws NullPointerException at
     * construction, not on the first read.
     */
    public ConsentInteractorImpl(AccountDetailServerModel.ConsentRequestModel consentRequestModel, MainActivityPresenter presenter) {
        this.consentRequestModel = map(consentRequestModel);
        this.presenter = presenter;
    }

    @Override
    public ConsentScreenModel getConsentScreenModel() {
        return consentRequestModel;
    }

    @Override
    public void confirmConsent() {
        presenter.confirmConsent();
    }

    @Override
    public void denyConsent() {
        presenter.denyConsent();
    }

    /**
     * Copies the six fields one to one, in the constructor's parameter order; four of them are
     * adjacent Strings, so a wrong order would swap labels without any error.
     */
    private ConsentScreenModel map(AccountDetailServerModel.ConsentRequestModel consentRequestModel) {
        return new ConsentScreenModel(consentRequestModel.isRequestConsent(),
                consentRequestModel.getMessageText(),
                consentRequestModel.getConfirmButtonText(),
                consentRequestModel.getDenyButtonText(),
                consentRequestModel.getSmallPrintText(),
                consentRequestModel.getSmallPrintUrl());
    }

}
