/*
 * Pairs the consent dialog's view and presenter. The presenter receives the view in onStart and
 * pushes four texts into it; clicks flow from the view to the presenter.
 */
package ie.welvitec.welvitec_android.dialogs.consent;

public interface ConsentContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showMessage(String message, String confirmText, String denyText, String smallPrintText);
    }

    interface Presenter {
        void onStart(View view);

        void onConfirmClicked();

        void onCancelCLicked();

        void onUrlClicked();
    }
}
