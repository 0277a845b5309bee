/*
 * Hidden has no ExpandState counterpart; converting it throws.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

public enum SectionState {
    Expanded,
    Collapsed,
    Hidden
}
