/*
 * Adds a side drawer to the fragment navigator. onCreate finds the drawer layout and menu view and
 * hands this activity to the menu. The other methods open, close or query that one drawer, so they
 * rely on onCreate having run first.
 */
package ie.welvitec.welvitec_android;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import ie.welvitec.welvitec_android.view.DrawerMenu;

/**
 * Fragment navigator with the side menu ({@link DrawerMenu}) in a {@link DrawerLayout}.
 * Opens the default fragment on the first creation.
 */
public abstract class BaseFragmentDrawerNavigatorActivity extends BaseFragmentNavigatorActivity implements DrawerNavigationHandler {

    private DrawerLayout mDrawerLayout;
    private DrawerMenu mDrawerMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDrawerLayout = findViewById(R.id.drawerLayout);
        mDrawerMenu = findViewById(R.id.drawerMenu);
        mDrawerMenu.init(this);

        // With saved state the fragment manager restores the earlier fragments, so the default one
        // opens only on a fresh start and is never stacked twice.
        if (savedInstanceState == null) {
            openDefaultFragment();
        }
    }

    public abstract void openDefaultFragment();

    public void onDrawerMenuClick() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            mDrawerLayout.openDrawer(mDrawerMenu);
        }
    }

    @Override
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mDrawerMenu);
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(mDrawerMenu);
    }

    public void updateMainNavigationMenu() {
        mDrawerMenu.updateMainNavigationMenu();
    }

    public void onUpdateProfileFailed(Throwable throwable) {
    }
}
