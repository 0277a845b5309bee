package ie.welvitec.welvitec_android.fragment.web;

import ie.welvitec.welvitec_android.R;

/**
 * Contact form as a web page (contact form type WEBVIEW).
 */
public class WebViewContactUs extends BaseWebViewFragment {

    @Override
    protected String getUrl() {
        return getServerPageUrl("Contact");
    }

    @Override
    protected String getTitle() {
        return getString(R.string.Contact);
    }
}
