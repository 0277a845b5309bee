/*
 * Header row pairing a menu section with its expanded or collapsed state, both fixed by the
 * constructor.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

import ie.welvitec.welvitec_android.dao.model.MenuSection;

public class HeaderListItem implements ListItem {
    private MenuSection menuSection;
    private ExpandState expandState;

    public HeaderListItem(MenuSection menuSection, ExpandState expandState) {
        this.menuSection = menuSection;
        this.expandState = expandState;
    }

    public MenuSection getMenuSection() {
        return menuSection;
    }

    public ExpandState getExpandState() {
        return expandState;
    }

    public enum ExpandState {
        Expanded, Collapsed;

        /**
         * Maps Expanded and Collapsed to the same-named value. Hidden throws, so callers must
         * leave hidden sections out before building headers. A null argument matches no branch and
         * throws from the final else.
         */
        public static ExpandState fromSectionState(SectionState sectionState) {
            if(sectionState == SectionState.Hidden) throw new RuntimeException("Cannot cast to ExpandState from SectionState.Hidden");
            else if(sectionState == SectionState.Expanded) return Expanded;
            else if(sectionState == SectionState.Collapsed) return Collapsed;
            else throw new RuntimeException("Invalid SectionState " + sectionState);
        }
    }
}
