/*
 * Stacks screens as fragments in the container view. Each open adds a new fragment with a unique
 * tag over the current top instead of replacing it, and lifecycle callbacks keep only the top view
 * visible. Closing pops the back stack when the fragment's tag names an entry there, and otherwise
 * removes the fragment directly. A back stack listener detects pops and calls onResume on the
 * uncovered fragment. A counter saved with the instance state keeps tags unique across recreation.
 */
package ie.welvitec.welvitec_android;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import ie.welvitec.welvitec_android.fragment.BaseFragment;

/**
 * Activity showing its screens as fragments in one container, under a toolbar.
 * A fragment opens on top of the current one, which keeps its view (hidden) and its state; when the top fragment
 * closes, the uncovered one is shown again and resumed.
 * Every transaction tag starts with the simple name of the fragment class.
 */
public abstract class BaseFragmentNavigatorActivity extends BaseActivity implements NavigationHandler {
    /**
     * Joins the simple class name and the counter in each tag, for example MapFragment#3.
     */
    private static final String TAG_SEPARATOR = "#";
    private static final String KEY_FRAGMENT_COUNTER = "fragment_counter";

    private Toolbar mToolbar;
    /**
     * Back stack count seen at the last change; comparing it with the new count tells a pop from a
     * push.
     */
    private int mBackStackSize;
    /**
     * Grows by one per added fragment and is saved in onSaveInstanceState, so tags made after
     * recreation don't collide with restored ones.
     */
    private int mFragmentCounter;
    /**
     * Last fragment resumed by the fragment manager; it is cleared on every back stack change.
     */
    private Fragment mJustResumedFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any fragment can be added; otherwise numbering would restart at 1 while
        // restored fragments still hold older tags.
        if (savedInstanceState != null) {
            mFragmentCounter = savedInstanceState.getInt(KEY_FRAGMENT_COUNTER);
        }
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Starts from the restored count, so the first change after recreation is not mistaken for
        // a pop.
        mBackStackSize = fragmentManager.getBackStackEntryCount();
        fragmentManager.addOnBackStackChangedListener(this::onFragmentBackStackChanged);
        // The false flag limits these callbacks to fragments of this manager and leaves out their
        // child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                showTopFragmentOnly();
            }

            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                mJustResumedFragment = f;
            }

            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                showTopFragmentOnly();
            }
        }, false);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAGMENT_COUNTER, mFragmentCounter);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void closeAndOpenFragment(@NonNull BaseFragment closedFragment, @NonNull Class<? extends BaseFragment> fragmentClass, boolean addToBackStack, @Nullable Bundle args) {
        // Transactions run in the order they are queued, so the pop or remove takes effect before
        // the new fragment is added.
        closeFragment(closedFragment);
        openFragment(fragmentClass, addToBackStack, args);
    }

    @Override
    public void closeFragment(@NonNull BaseFragment closedFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = closedFragment.getTag();
        // Popping by name with POP_BACK_STACK_INCLUSIVE removes that entry and every entry above
        // it, so fragments opened after the closed one close as well.
        if (tag != null && isInBackStack(tag)) {
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (closedFragment.isAdded()) {
            fragmentManager.beginTransaction().remove(closedFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void openFragment(@NonNull Class<? extends BaseFragment> fragmentClass, boolean addToBackStack, @Nullable Bundle args) {
        addFragment(createFragment(fragmentClass, args), addToBackStack);
    }

    @Override
    public void openFragment(@NonNull BaseFragment fragment) {
        addFragment(fragment, true);
    }

    @Override
    public void openRootFragment(@NonNull Class<? extends BaseFragment> fragmentClass, @Nullable Bundle args) {
        // Only back stack entries are popped, so fragments added without one stay in the container
        // under the new root.
        clearBackStack();
        openFragment(fragmentClass, true, args);
    }

    @Override
    public void openRootFragment(@NonNull BaseFragment fragment) {
        clearBackStack();
        openFragment(fragment);
    }

    @Override
    public void openRootFragmentsChain(@NonNull Class<? extends BaseFragment> fragmentClass, @Nullable List<? extends Class<? extends BaseFragment>> fragmentClasses, boolean addToBackStack, @Nullable Bundle args) {
        // After clearing, the chain is added in list order and fragmentClass last, so
        // fragmentClass ends on top; each fragment receives its own copy of args.
        clearBackStack();
        openFragmentsChain(fragmentClasses, addToBackStack, args);
        openFragment(fragmentClass, addToBackStack, args);
    }

    @Override
    public void openFragmentsChain(@Nullable List<? extends Class<? extends BaseFragment>> fragmentClasses, boolean addToBackStack, @Nullable Bundle args) {
        if (fragmentClasses == null) {
            return;
        }
        for (Class<? extends BaseFragment> fragmentClass : fragmentClasses) {
            openFragment(fragmentClass, addToBackStack, args);
        }
    }

    @Override
    public void setToolbarMode(@Nullable ToolbarMode toolbarMode) {
        View container = findViewById(R.id.container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // Only OVER pushes the container down by the toolbar height; any other mode, or null, sets
        // the margin to 0.
        params.topMargin = toolbarMode == ToolbarMode.OVER ? getToolbarHeight() : 0;
        container.setLayoutParams(params);
    }

    @NonNull
    @Override
    public String getLastOpenedFragmentTag() {
        // findFragmentById gives the fragment most recently added to the container, so this is the
        // top one; an empty container or an untagged fragment gives "".
        Fragment fragment = getTopFragment();
        if (fragment == null || fragment.getTag() == null) {
            return "";
        }
        return fragment.getTag();
    }

    @Override
    public int getBackStackSize() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    @Override
    public void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the count check skips
            // queuing a pop on an empty stack.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void openActivity(@NonNull Intent intent, boolean saveCurrentActivity) {
        startActivity(intent);
        // Without saveCurrentActivity this activity finishes right after starting the new one, so
        // Back does not return to it.
        if (!saveCurrentActivity) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getTopFragment();
        // When the top BaseFragment returns false from goingToClose, the press is consumed here
        // and nothing is popped.
        if (fragment instanceof BaseFragment && !((BaseFragment) fragment).goingToClose()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The last entry is never popped. With a count of 1 the activity finishes instead of
        // leaving an empty container; with 3 the top entry is popped and 2 remain.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Nullable
    protected Fragment getTopFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private BaseFragment createFragment(Class<? extends BaseFragment> fragmentClass, @Nullable Bundle args) {
        try {
            // Needs a public no-argument constructor. args is copied, so fragments opened from one
            // Bundle, as in a chain, never share it; null stays null.
            BaseFragment fragment = fragmentClass.newInstance();
            fragment.setArguments(args == null ? null : new Bundle(args));
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Can't open " + fragmentClass.getName(), e);
        }
    }

    private void addFragment(BaseFragment fragment, boolean addToBackStack) {
        // Pre-increment makes the first tag end in #1. The same string names the back stack entry,
        // which lets closeFragment find the entry from the fragment's tag.
        String tag = fragment.getClass().getSimpleName() + TAG_SEPARATOR + (++mFragmentCounter);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Called before add, so anything it sets on the transaction comes before the add
        // operation.
        fragment.initTransactionAnimation(transaction);
        // add rather than replace keeps the covered fragment and its view alive;
        // showTopFragmentOnly then hides that view.
        transaction.add(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allows committing after state is saved, but such a change may be lost if the activity is
        // then recreated.
        transaction.commitAllowingStateLoss();
    }

    private boolean isInBackStack(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the top fragment of the container is visible: the covered ones keep their views, hidden.
     */
    private void showTopFragmentOnly() {
        Fragment top = getTopFragment();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Skips fragments of other containers and those without a view yet; GONE also takes
            // covered views out of layout.
            if (fragment.getId() == R.id.container && fragment.getView() != null) {
                fragment.getView().setVisibility(fragment == top ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * A fragment uncovered by a closing one is resumed again (the fragment manager does not do it: it never paused),
     * unless it has just been opened and resumed by the fragment manager.
     */
    private void onFragmentBackStackChanged() {
        int backStackSize = getSupportFragmentManager().getBackStackEntryCount();
        // Only a shrinking count counts as a pop. Example: 3 entries going to 2 refreshes
        // visibility and may resume the new top, while 2 going to 3 only updates mBackStackSize.
        if (backStackSize < mBackStackSize) {
            showTopFragmentOnly();
            Fragment top = getTopFragment();
            // isResumed must be true because onResume is called here as a plain method, outside
            // the lifecycle; the just-resumed fragment and a fragment without a view are skipped.
            if (top != null && top != mJustResumedFragment && top.isResumed() && top.getView() != null) {
                top.onResume();
            }
        }
        mJustResumedFragment = null;
        mBackStackSize = backStackSize;
    }

    private int getToolbarHeight() {
        TypedValue typedValue = new TypedValue();
        // Prefers the theme's actionBarSize converted to pixels; if the attribute does not
        // resolve, it falls back to the toolbar's measured height, which is 0 before the first
        // layout.
        if (getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        return mToolbar.getHeight();
    }
}
