// Stand-in for MagicIndicator's FragmentContainerHelper: selects a tab of the indicator.
package net.lucode.hackware.magicindicator;

/**
 * handlePageSelected forwards straight to one indicator, without the library's scroll animation.
 */
public class FragmentContainerHelper {
    private final MagicIndicator mMagicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        mMagicIndicator.onPageSelected(selectedIndex, smooth);
    }
}
