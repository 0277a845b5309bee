/*
 * Looks up each drawer menu view by resource id inside a source view and stores it in the matching
 * field of a DrawerMenu, and unbind later sets all of those fields back to null so the menu no
 * longer holds its views. The one-argument constructor uses the menu itself as the root to search,
 * while the two-argument one lets any other view serve as that root. Unbinding works once: a
 * second call throws because the stored target has already been cleared.
 */
package ie.welvitec.welvitec_android.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.welvitec.welvitec_android.R;

public class DrawerMenu_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as already cleared.
     */
    private DrawerMenu target;

    @UiThread
    public DrawerMenu_ViewBinding(DrawerMenu target) {
        // Passing the target as the source means DrawerMenu must itself be a View, and its own
        // children are searched.
        this(target, target);
    }

    @UiThread
    public DrawerMenu_ViewBinding(DrawerMenu target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted field name appears in that error.
        target.mProfileTitle = Utils.findRequiredViewAsType(source, R.id.menuTitleProfile, "field 'mProfileTitle'", TextView.class);
        // Fields bound with findRequiredView keep the plain View type, so only the TextView,
        // RelativeLayout and LinearLayout fields are cast.
        target.mLanguageItem = Utils.findRequiredView(source, R.id.language, "field 'mLanguageItem'");
        target.mLanguageIcon = Utils.findRequiredViewAsType(source, R.id.languageIcon, "field 'mLanguageIcon'", TextView.class);
        target.mLanguageTitle = Utils.findRequiredViewAsType(source, R.id.languageTitle, "field 'mLanguageTitle'", TextView.class);
        target.menuProfile = Utils.findRequiredView(source, R.id.menuProfile, "field 'menuProfile'");
        target.menuWallet = Utils.findRequiredView(source, R.id.menuWallet, "field 'menuWallet'");
        target.menuHistory = Utils.findRequiredView(source, R.id.menuHistory, "field 'menuHistory'");
        target.menuShare = Utils.findRequiredView(source, R.id.menuShare, "field 'menuShare'");
        target.aboutMyData = Utils.findRequiredViewAsType(source, R.id.aboutMyData, "field 'aboutMyData'", RelativeLayout.class);
        target.cookieSettings = Utils.findRequiredViewAsType(source, R.id.cookieSettings, "field 'cookieSettings'", RelativeLayout.class);
        target.menuFAQ = Utils.findRequiredView(source, R.id.menuFAQ, "field 'menuFAQ'");
        target.customMenuItem = Utils.findRequiredViewAsType(source, R.id.customMenuItem, "field 'customMenuItem'", LinearLayout.class);
        target.menuContactUs = Utils.findRequiredView(source, R.id.menuContactUs, "field 'menuContactUs'");
        target.menuTerms = Utils.findRequiredView(source, R.id.menuTerms, "field 'menuTerms'");
        target.menuWelvitec = Utils.findRequiredView(source, R.id.menuWelvitec, "field 'menuWelvitec'");
        target.versionName = Utils.findRequiredView(source, R.id.versionName, "field 'versionName'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawerMenu target = this.target;
        // Guards against a double unbind, which would otherwise null the fields silently a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call reaches the guard above.
        this.target = null;

        // This list mirrors the constructor field for field; a newly bound view must be added to
        // both places or it stays referenced after unbind.
        target.mProfileTitle = null;
        target.mLanguageItem = null;
        target.mLanguageIcon = null;
        target.mLanguageTitle = null;
        target.menuProfile = null;
        target.menuWallet = null;
        target.menuHistory = null;
        target.menuShare = null;
        target.aboutMyData = null;
        target.cookieSettings = null;
        target.menuFAQ = null;
        target.customMenuItem = null;
        target.menuContactUs = null;
        target.menuTerms = null;
        target.menuWelvitec = null;
        target.versionName = null;
    }
}
