/*
 * Lets a drawer ask its host to open a BaseFragment subclass, get the tag of the last opened
 * fragment, and close the drawer.
 */
package ie.welvitec.welvitec_android;

import android.os.Bundle;

import androidx.annotation.NonNull;

import ie.welvitec.welvitec_android.fragment.BaseFragment;

public interface DrawerNavigationHandler {
    void openFragment(Class<? extends BaseFragment> fragmentClass, boolean addToBackStack, Bundle args);

    @NonNull
    String getLastOpenedFragmentTag();

    void closeDrawer();
}
