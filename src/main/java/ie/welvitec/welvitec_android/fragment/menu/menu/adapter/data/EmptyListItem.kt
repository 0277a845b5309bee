/*
 * A ListItem with no properties of its own; only its type tells it apart.
 */
package ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data

class EmptyListItem : ListItem
