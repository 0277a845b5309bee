/*
 * Base for the app's MVP fragments: it inflates the subclass layout, binds views with ButterKnife
 * and picks up the host activity's toolbar and navigation handler. The order is fixed by the
 * lifecycle. onCreateView binds views and attaches to the activity. onViewCreated then resets the
 * toolbar and calls the subclass's initActions. onResume sets the back arrow and the title area.
 * onDestroyView releases the bindings and the handler. Static helpers tint or darken backgrounds
 * and move keyboard focus, and instance helpers show an alert dialog and forward unauthorized
 * events to MainActivity.
 */
package ie.welvitec.welvitec_android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import ie.welvitec.welvitec_android.BaseFragmentDrawerNavigatorActivity;
import ie.welvitec.welvitec_android.BaseFragmentNavigatorActivity;
import ie.welvitec.welvitec_android.Constants;
import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.NavigationHandler;
import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.developer_options.DeveloperOptionsActivity;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.presentation.view.BaseMvpVeiw;

public abstract class BaseFragment extends MvpAppCompatFragment implements BaseMvpVeiw {

    /**
     * Uses the runtime class, so each subclass gets its own simple name rather than
     * "BaseFragment".
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Set in attachToActivity and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    protected NavigationHandler mNavigationHandler;
    protected Toolbar mToolbar;
    /**
     * True once the view has been destroyed; reset when the view is created again.
     */
    private boolean isDestroyUI;
    private Unbinder mUnbinder;

    public static void TintBackgroundColor(Context context, Drawable drawable, int colorId) {
        if (drawable == null) {
            return;
        }

        // The tint below is applied to the result of wrap, and that result is not returned to the
        // caller.
        drawable = DrawableCompat.wrap(drawable);

        if (drawable == null) {
            return;
        }

        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
    }

    /**
     * Only a ColorDrawable background is changed. Each channel is lowered by 30 and floored at 0,
     * so rgb(100, 20, 200) gives a DARKEN filter of rgb(70, 0, 170).
     */
    public static void DarkenBy30(View mActionBarLevel2) {
        Drawable drawable = mActionBarLevel2.getBackground();
        if (drawable instanceof ColorDrawable) {
            int c = ((ColorDrawable) drawable).getColor();
            drawable.setColorFilter(Color.rgb(Math.max(0, Color.red(c) - 30), Math.max(0, Color.green(c) - 30), Math.max(0, Color.blue(c) - 30)), PorterDuff.Mode.DARKEN);

        }
    }

    protected abstract int getLayoutResourceId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared here so a fragment whose view is rebuilt after onDestroyView reports a live UI
        // again.
        isDestroyUI = false;
        View root = inflater.inflate(getLayoutResourceId(), container, false);
        // Binding and attaching must run before onViewCreated, because initToolbar there reads
        // mToolbar and mNavigationHandler.
        mapViews(root);
        attachToActivity();

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        initToolbar(mToolbar);
        initActions(savedInstanceState);
    }

    protected void mapViews(View root) {
        mUnbinder = ButterKnife.bind(this, root);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void attachToActivity() {
        Activity context = getActivity();
        // Only a BaseFragmentNavigatorActivity host supplies the toolbar and handler. It must also
        // implement NavigationHandler, or the cast fails.
        if (context instanceof BaseFragmentNavigatorActivity) {
            mToolbar = ((BaseFragmentNavigatorActivity) context).getToolbar();
            setNavigationHandler((NavigationHandler) context);
        }
    }


    protected abstract void initActions(Bundle savedInstanceState);

    public void initToolbar(Toolbar toolbar) {
        // Clears title, subtitle and background left by the previous fragment, since the toolbar
        // is shared through the activity.
        mToolbar.setTitle(null);
        mToolbar.setSubtitle(null);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setBackgroundResource(R.color.primary);
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.OVER);
    }

    public void setTitle(int titleId) {
        mToolbar.setTitle(titleId);
    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbarNavigation();
        setToolbarTitle();
    }

    protected int getToolbarMenu() {
        return R.menu.drawer_menu;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from earlier menus from piling up, because the menu is
        // rebuilt on each call.
        menu.clear();
        inflater.inflate(getToolbarMenu(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The item is reported as handled even when the host has no drawer, so nothing else
        // processes it.
        if (id == R.id.actionMenu) {
            Activity activity = getActivity();
            if (activity != null && activity instanceof BaseFragmentDrawerNavigatorActivity) {

                BaseFragmentDrawerNavigatorActivity baseFragmentDrawerNavigatorActivity = (BaseFragmentDrawerNavigatorActivity) activity;
                baseFragmentDrawerNavigatorActivity.onDrawerMenuClick();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void initToolbarNavigation() {
        mToolbar.setLongClickable(true);
        // With two back-stack entries the back arrow is shown. With one or none it is hidden, and
        // so is its click listener.
        if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            showNavigationIcon();
        } else {
            hideNavigationIcon();
        }
    }

    private boolean openDeveloperOptions(View v) {
        Activity context = getActivity();

        if (context == null) {
            return true;
        }
        Intent intent = new Intent(getContext(), DeveloperOptionsActivity.class);
        context.startActivityForResult(intent, Constants.REQUEST_APPLY_DEV_OPTIONS);

        return true;
    }

    protected void showNavigationIcon() {
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        if (getActivity() != null) {
            // getActivity is checked only when the listener is set, and it is called again at
            // click time.
            mToolbar.setNavigationOnClickListener(v -> {
                getActivity().onBackPressed();
            });
        }
    }

    protected void hideNavigationIcon() {
        mToolbar.setNavigationIcon(null);
        mToolbar.setNavigationOnClickListener(null);
    }


    protected void removeToolbarTitle() {
        // Looks up the child with id titleGroup and removes it from the toolbar, if one exists.
        if (mToolbar.findViewById(R.id.titleGroup) != null) {
            mToolbar.removeView(mToolbar.findViewById(R.id.titleGroup));
        }

    }

    /**
     * Runs on every onResume, so any titleGroup view from another fragment is removed before this
     * one shows.
     */
    protected void setToolbarTitle() {
        if (mToolbar.findViewById(R.id.titleGroup) != null) {
            removeToolbarTitle();
        }
    }

    public void onClose() {
        if (this.mNavigationHandler != null) {
            this.mNavigationHandler.closeFragment(this);
        }
    }

    private void setNavigationHandler(NavigationHandler navigationHandler) {
        this.mNavigationHandler = navigationHandler;
    }

    public boolean goingToClose() {
        // The base answers true unconditionally.
        return true;
    }

    protected void hideKeyBoard() {
        if (getView() == null) {
            return;
        }

        // The soft keyboard is hidden with the window token of this fragment's root view, so it
        // does nothing before the view exists.
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        isDestroyUI = true;
        // Dropped along with the bindings, so the handler and views are not kept after the view is
        // gone.
        mNavigationHandler = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    public boolean isDestroyUI() {
        return isDestroyUI;
    }

    public void initTransactionAnimation(FragmentTransaction mTransaction) {
        // Arguments are enter, exit, pop-enter and pop-exit animations, so popping the back stack
        // slides the other way.
        mTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public MaterialDialog showUserMessage(String message, MaterialDialog.SingleButtonCallback onPositive, final boolean cancelable) {
        // Returns null for a null or empty message, and also when building or showing the dialog
        // throws, so callers must allow a null dialog.
        if (message != null && !message.isEmpty()) {
            try {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity())
                        .title(R.string.Alert)
                        .content(message)
                        .autoDismiss(cancelable)
                        // enable canceling on touch outside the dialog window
                        .cancelable(cancelable)
                        .positiveText(android.R.string.ok)
                        .onPositive(onPositive);


                MaterialDialog materialUserMessageDialog = dialogBuilder.show();

                return materialUserMessageDialog;
            } catch (Exception e) {

            }
        }
        return null;
    }

    public static void setFocusToField(Context context, View editText) {
        if (editText == null) {
            return;
        }
        // Focus is requested before SHOW_IMPLICIT, because the input method shows the keyboard for
        // the view that holds focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected String dialogMessage(String messageText) {
        // Passes the localized words for restaurant, cafe and store to AppSettings.convertString
        // along with the message.
        return AppSettings.getInstance().convertString(messageText, getString(R.string.restaurant), getString(R.string.cafe), getString(R.string.store));
    }

    @Override
    public void onUnauthorized() {
        Activity activity = getActivity();
        // Forwarded only when the host is MainActivity. Other hosts ignore the event.
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).onUnauthorized();
        }
    }
}
