package ie.welvitec.welvitec_android.util;

import android.text.TextUtils;
import android.widget.TextView;

import ie.welvitec.welvitec_android.model.net.HamburgerMenuItem;

public final class HamburgerMenuItemUtils {
    private HamburgerMenuItemUtils() {
    }

    // a custom drawer item needs a title and a link
    public static boolean isValid(HamburgerMenuItem item) {
        return item != null && !TextUtils.isEmpty(item.Name) && !TextUtils.isEmpty(item.Url);
    }

    // the icon view shows the item's glyph, the title view its name
    public static void updateTextView(TextView icon, TextView title, HamburgerMenuItem item) {
        icon.setText(item.Icon);
        title.setText(item.Name);
    }
}
