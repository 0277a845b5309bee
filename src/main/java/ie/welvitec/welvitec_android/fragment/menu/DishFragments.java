/*
 * Holds two string constants for dish fragments to share; being abstract, it cannot be
 * instantiated directly.
 */
package ie.welvitec.welvitec_android.fragment.menu;

public abstract class DishFragments {

    public static final String RESTAURANT = "restaurant";
    public static final String ARG_SECTION_ITEM = "sectionItem";
}
