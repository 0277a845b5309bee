/*
 * Shows a kiosk screen that asks for a name before opening the kiosk menu. The toolbar carries a
 * welcome message built from the application's label, and a background image is loaded from a URL
 * in the app config. A name can be submitted from the next button or from the keyboard's done
 * action. An empty name puts an error on the field instead of navigating, and that error clears
 * once the field holds text again. Focus goes to the name field at setup and again whenever a
 * transition animation ends.
 */
package ie.welvitec.welvitec_android.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;
import ie.welvitec.welvitec_android.util.AsyncImageLoader;

import timber.log.Timber;

public class KioskEnterNameFragment extends BaseFragment {
    @BindView(R.id.kiosk_name)
    protected EditText nameInput;
    @BindView(R.id.kiosk_name_next)
    protected Button nextButton;
    @BindView(R.id.kiosk_name_image)
    protected ImageView image;

    private void showErrorMessage() {
        nameInput.setError("You must enter a name.");
    }

    private void hideErrorMessage() {
        nameInput.setError(null);
    }

    /**
     * An empty string shows the error and stays on this screen. Any other text, including only
     * spaces, goes to the kiosk menu workflow along with the navigation handler.
     */
    private void submitName() {
        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showErrorMessage();
            return;
        }

        Workflows.ShowKioskMenu(name, mNavigationHandler);
    }

    /**
     * Tries the non-localised label first, then the package manager's label, and returns null when
     * the context is null or neither gives text.
     */
    private static String getApplicationName(Context context) {
        if (context == null) {
            return null;
        }

        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final int stringId = applicationInfo.labelRes;
        if (stringId != 0) {
            context.getString(stringId);
        }

        CharSequence name = applicationInfo.nonLocalizedLabel;
        if (!TextUtils.isEmpty(name)) {
            return name.toString();
        }

        final PackageManager pm = context.getPackageManager();
        name = pm.getApplicationLabel(applicationInfo);
        if (!TextUtils.isEmpty(name)) {
            return name.toString();
        }

        return null;
    }

    /**
     * With no resolvable name the title is just "Welcome"; a label such as "Kiosk" gives "Welcome
     * to Kiosk".
     */
    private static String welcomeMessage(Context context) {
        final String applicationName = getApplicationName(context);

        return TextUtils.isEmpty(applicationName)
                ? "Welcome"
                : String.format("Welcome to %s", applicationName);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // getContext() can be null here, and the title then falls back to the plain welcome
        // because getApplicationName returns null.
        mToolbar.setTitle(welcomeMessage(getContext()));
    }

    @Override
    protected void initActions(Bundle savedInstanceState) {
        setFocusToField(getContext(), nameInput);

        nextButton.setOnClickListener(view -> submitName());

        loadBackgroundImage();

        // Returning true for the done action consumes the event. Other actions return false and
        // keep their default handling.
        nameInput.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitName();
                return true;
            }

            return false;
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable input) {
                // The error clears only when text is present, so emptying the field again shows
                // nothing until the next submit.
                if (input.length() > 0) {
                    hideErrorMessage();
                }
            }
        });
    }

    /**
     * Logs and skips the load when the image view is not bound or the config has no URL, leaving
     * the view as laid out.
     */
    private void loadBackgroundImage() {
        final AppConfigServerModel config = AppSettings.getInstance().getAppConfigServerModel();
        final String imageUrl = config.getKioskNameScreenImage();

        if ((image == null) || TextUtils.isEmpty(imageUrl)) {
            Timber.e("Cannot load kiosk background - image=%s url='%s'", image, imageUrl);
            return;
        }

        AsyncImageLoader.loadImage(image, imageUrl);
    }

    /**
     * Sets focus on the name field again each time a transition animation attached in
     * onCreateAnimation finishes.
     */
    private Animation.AnimationListener focusOnInput = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setFocusToField(getContext(), nameInput);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Loads the animation resource so the focus listener can be attached to it. If loading fails,
     * for example when nextAnim is 0 and names no resource, the error is logged and null is
     * returned, meaning no custom animation is supplied.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        try {
            final Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            anim.setAnimationListener(focusOnInput);
            return anim;
        } catch (Exception e) {
            Timber.e(e, "Error loading animation");
        }

        return null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_kiosk_enter_name;
    }
}
