/*
 * Shows the terms and conditions url from the app config held in AppSettings, or the privacy
 * policy url when that is null. With no config the url is null and no page loads.
 */
package ie.welvitec.welvitec_android.fragment.web;

import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;

public class TermsFragment extends BaseWebViewFragment {

    @Override
    protected String getUrl() {
        AppConfigServerModel config = AppSettings.getInstance().getAppConfigServerModel();
        if (config == null) {
            return null;
        }
        return config.getTermsAndConditionsUrl() != null ? config.getTermsAndConditionsUrl() : config.getPrivacyPolicyUrl();
    }

    @Override
    protected String getTitle() {
        return "Terms and privacy";
    }
}
