/*
 * The data and actions behind the consent dialog: it supplies the screen texts and link, and
 * records the user's answer.
 */
package ie.welvitec.welvitec_android.dialogs.consent.interactor;

import ie.welvitec.welvitec_android.dialogs.consent.model.ConsentScreenModel;

public interface ConsentInteractor {
    ConsentScreenModel getConsentScreenModel();

    void confirmConsent();

    void denyConsent();
}
