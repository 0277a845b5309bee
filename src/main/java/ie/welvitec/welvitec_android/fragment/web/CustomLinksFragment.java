package ie.welvitec.welvitec_android.fragment.web;

import ie.welvitec.welvitec_android.view.DrawerMenu;

/**
 * Page of a custom side-menu row of the app config (url and name in the arguments).
 */
public class CustomLinksFragment extends BaseWebViewFragment {

    @Override
    protected String getUrl() {
        return getArguments() != null ? getArguments().getString(DrawerMenu.CUSTOM_LINK_EXTRA) : null;
    }

    @Override
    protected String getTitle() {
        return getArguments() != null ? getArguments().getString(DrawerMenu.CUSTOM_NAME_EXTRA) : null;
    }
}
