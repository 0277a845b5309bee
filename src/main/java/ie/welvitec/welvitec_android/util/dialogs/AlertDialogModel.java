/*
 * Holds the four texts of a dialog, filled in through Builder because the constructor is private.
 * Builder writes straight into a single model, and build returns that same object each time.
 */
package ie.welvitec.welvitec_android.util.dialogs;

/**
 * Texts of an alert dialog shown by AlertDialogManager
 */
public class AlertDialogModel {

    private String mTitle;
    private String mMessage;
    private String mPositiveText;
    /**
     * Any text left unset stays null.
     */
    private String mNegativeText;

    private AlertDialogModel() {
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getPositiveText() {
        return mPositiveText;
    }

    public String getNegativeText() {
        return mNegativeText;
    }

    public static class Builder {

        /**
         * There is one model per Builder. Setters called after build change the model already
         * returned, and a second build returns the same object.
         */
        private final AlertDialogModel mModel = new AlertDialogModel();

        public Builder() {
        }

        public Builder setTitle(String title) {
            mModel.mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mModel.mMessage = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            mModel.mPositiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            mModel.mNegativeText = negativeText;
            return this;
        }

        public AlertDialogModel build() {
            return mModel;
        }
    }
}
