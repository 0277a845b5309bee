/*
 * Immutable data for the alcohol age check: whether to show the prompt, plus its message and the
 * two button labels. The fields are public and final and are set once in the constructor.
 */
package ie.welvitec.welvitec_android.model.net;

public class RequireAgeConfirmationForAlcoholOrdersDataServerModel {

    /**
     * Primitive, so the value is never null and reading it needs no null check.
     */
    public final boolean DisplayConfirmationPrompt;
    public final String MessageText;
    public final String ConfirmButtonText;
    public final String DenyButtonText;

    public RequireAgeConfirmationForAlcoholOrdersDataServerModel(boolean displayConfirmationPrompt, String messageText,
            String confirmButtonText, String denyButtonText) {
        DisplayConfirmationPrompt = displayConfirmationPrompt;
        MessageText = messageText;
        ConfirmButtonText = confirmButtonText;
        DenyButtonText = denyButtonText;
    }
}
