/*
 * Drawer menu row with public fields named like the server's JSON keys. equals and hashCode cover
 * all five fields, so two items match only when every value does.
 */
package ie.welvitec.welvitec_android.model.net;

/**
 * Custom item of the drawer menu; Icon is a FontAwesome glyph.
 * HamburgerMenuItemType: 0 = in-app web view, 1 = browser.
 */
public class HamburgerMenuItem {

    public String Name;
    public String Icon;
    public int DisplayOrder;
    public String Url;
    public int HamburgerMenuItemType;

    public HamburgerMenuItem(String name, String icon, int displayOrder, String url, int hamburgerMenuItemType) {
        Name = name;
        Icon = icon;
        DisplayOrder = displayOrder;
        Url = url;
        HamburgerMenuItemType = hamburgerMenuItemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HamburgerMenuItem)) return false;
        HamburgerMenuItem that = (HamburgerMenuItem) o;
        // Objects.equals lets two null names, icons or urls count as equal.
        return DisplayOrder == that.DisplayOrder && HamburgerMenuItemType == that.HamburgerMenuItemType
                && java.util.Objects.equals(Name, that.Name) && java.util.Objects.equals(Icon, that.Icon)
                && java.util.Objects.equals(Url, that.Url);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, which keeps the two consistent.
        return java.util.Objects.hash(Name, Icon, DisplayOrder, Url, HamburgerMenuItemType);
    }
}
