/*
 * Base for screens that show one web page. getLayoutResourceId and mapViews supply the layout and
 * its WebView, initActions loads the url a subclass returns from getUrl, and setToolbarTitle shows
 * getTitle. getServerPageUrl builds page urls under the server url set in the developer options.
 */
package ie.welvitec.welvitec_android.fragment.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.fragment.BaseFragment;
import ie.welvitec.welvitec_android.model.AppSettings;

/**
 * Screen showing one web page, with its title in the toolbar.
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    protected WebView mWebView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void mapViews(View root) {
        super.mapViews(root);
        mWebView = root.findViewById(R.id.webView);
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of in an outside
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getUrl();
        // A null or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void setToolbarTitle() {
        super.setToolbarTitle();
        mToolbar.setTitle(getTitle());
    }

    protected abstract String getUrl();

    protected abstract String getTitle();

    /**
     * A page of the ordering server the app is set to (developer options).
     */
    protected static String getServerPageUrl(String path) {
        String serverUrl = AppSettings.getInstance().getDeveloperOptions().getServerUrl();
        // Adds a slash only when one is missing, so server url "abc" or "abc/" with "FAQ" both
        // give "abc/FAQ".
        return serverUrl.endsWith("/") ? serverUrl + path : serverUrl + "/" + path;
    }
}
