/*
 * Shared type for row objects such as dish and header rows.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data;

public interface ListItem {
    //Marker interface
}
