/*
 * A navigation drawer row that inflates its own layout and shows a HamburgerMenuItem's icon and
 * title. On tap, it passes the item's URL to an ICustomLinkListener, either for an in-app web view
 * or for an external browser. Only the two-argument constructor sets that listener, so rows built
 * from XML have none. setMenuItem is called after construction and is what installs the click
 * handler.
 */
package ie.welvitec.welvitec_android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.net.HamburgerMenuItem;
import ie.welvitec.welvitec_android.util.HamburgerMenuItemUtils;

public class CustomDrawerMenuItem extends LinearLayout {
    interface ICustomLinkListener {
        void openUrlInAWebView(String url, String title);
        void openUrlInABrowser(String url);
    }

    @BindView(R.id.menuItemIcon)
    TextView menuItemIcon;

    @BindView(R.id.menuItemTitle)
    TextView menuItemTitle;

    private ICustomLinkListener customLinkListener;
    /**
     * These values are compared against HamburgerMenuItemType; any other type falls back to the
     * web view.
     */
    final private int WEB_VIEW = 0;
    final private int EXTERNAL_LINK = 1;


    public CustomDrawerMenuItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialiseUI(context);
    }

    public CustomDrawerMenuItem(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseUI(context);
    }

    public CustomDrawerMenuItem(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialiseUI(context);
    }

    public CustomDrawerMenuItem(Context context,  ICustomLinkListener customLinkListener) {
        super(context);
        initialiseUI(context);
        // Assigned after inflation, but the click handler reads it only when tapped, so this order
        // works.
        this.customLinkListener = customLinkListener;
    }

    private void initialiseUI(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_drawer_menu_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A 21-character name sets 18 sp, while a 20-character one keeps the layout size; nothing
     * resets the size if the row is later given a shorter name.
     */
    private void changeTextSizeIfNeeded(String name) {
        //18 sp if is longer than 20 chars
        if(name.length() > 20) {
            menuItemTitle.setTextSize(18.0F);
        }
    }

    public void setMenuItem(HamburgerMenuItem menuItem) {
        if (menuItem != null) {
            changeTextSizeIfNeeded(menuItem.Name);
            HamburgerMenuItemUtils.updateTextView(menuItemIcon, menuItemTitle, menuItem);
            setupMenuItemClickListener(menuItem);
        }
    }

    private void setupMenuItemClickListener(HamburgerMenuItem menuItem) {
        this.setOnClickListener(view -> {
            // Items with a null or empty Url ignore taps.
            if (!TextUtils.isEmpty(menuItem.Url)) {
                if (menuItem.HamburgerMenuItemType == WEB_VIEW) customLinkListener.openUrlInAWebView(menuItem.Url, menuItem.Name);
                else if (menuItem.HamburgerMenuItemType == EXTERNAL_LINK) customLinkListener.openUrlInABrowser(menuItem.Url);
                else customLinkListener.openUrlInAWebView(menuItem.Url, menuItem.Name); // default
            }
        });
    }
}
