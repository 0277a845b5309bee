/*
 * Shows a consent prompt inflated from dialog_consent that cannot be cancelled, and keeps a
 * ConsentComponent alive only while that dialog is open. show wraps the consent request and the
 * presenter in an interactor, pairs it with a navigator in a ConsentModule, and creates the
 * component before the dialog is built; the dismiss listener clears it again. The navigator closes
 * the dialog and opens links through the NavigationHandler.
 */
package ie.welvitec.welvitec_android.dialogs.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;

import ie.welvitec.welvitec_android.NavigationHandler;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.dialogs.consent.di.ConsentComponent;
import ie.welvitec.welvitec_android.dialogs.consent.di.ConsentModule;
import ie.welvitec.welvitec_android.dialogs.consent.interactor.ConsentInteractorImpl;
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel;
import ie.welvitec.welvitec_android.presentation.MainActivityPresenter;

public class ConsentDialog {

    private ConsentDialog() {
        // Throwing here makes even a reflective instantiation fail; the class is used only through
        // its static show.
        throw new IllegalStateException("Not intended for create!");
    }

    public static void show (Context context, NavigationHandler navigationHandler, MainActivityPresenter presenter,
                             AccountDetailServerModel.ConsentRequestModel consentRequest) {

        final LayoutInflater inflater = LayoutInflater.from(context);

        final ConsentNavigatorImpl consentNavigator = new ConsentNavigatorImpl(navigationHandler);
        ConsentModule consentModule = new ConsentModule(consentNavigator, new ConsentInteractorImpl(consentRequest, presenter));

        // Created before the dialog is built and shown, and released by the dismiss listener
        // below, so the component's lifetime follows this dialog.
        ConsentComponent.Manager.create(consentModule);

        AlertDialog mDialog = new AlertDialog.Builder(context)
                .setView(inflater.inflate(R.layout.dialog_consent, null))
                .setCancelable(false)
                .create();

        mDialog.setOnDismissListener(di -> {
            ConsentComponent.Manager.clear();
        });

        // The navigator was built before the dialog existed, so it gets the reference here, before
        // show, and close works from the first interaction.
        consentNavigator.setConsentDialog(mDialog);

        mDialog.show();
    }

    public static class ConsentNavigatorImpl implements ConsentNavigator {

        final NavigationHandler navigationHandler;
        AlertDialog consentDialog;

        public ConsentNavigatorImpl(NavigationHandler navigationHandler) {
            this.navigationHandler = navigationHandler;
        }

        public void setConsentDialog(AlertDialog consentDialog) {
            this.consentDialog = consentDialog;
        }

        @Override
        public void close() {
            // Relies on setConsentDialog having been called first; dismissing also fires the
            // listener that clears the component.
            consentDialog.dismiss();
        }

        @Override
        public void showUrl(String url) {
            Log.d("Consent", "Show url - " + url);

            // ACTION_VIEW with the parsed URI lets the system choose a handler, such as a browser
            // for an http link.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            navigationHandler.openActivity(intent, true);
        }
    }
}
