/*
 * Shows the server page "FAQ", built by getServerPageUrl, under the title "FAQ".
 */
package ie.welvitec.welvitec_android.fragment.web;

public class FAQFragment extends BaseWebViewFragment {

    @Override
    protected String getUrl() {
        return getServerPageUrl("FAQ");
    }

    @Override
    protected String getTitle() {
        return "FAQ";
    }
}
