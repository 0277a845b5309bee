/*
 * Screen-level actions the consent presenter triggers: closing the dialog and opening a link.
 */
package ie.welvitec.welvitec_android.dialogs.consent;

public interface ConsentNavigator {
    void close();

    void showUrl(String url);
}
