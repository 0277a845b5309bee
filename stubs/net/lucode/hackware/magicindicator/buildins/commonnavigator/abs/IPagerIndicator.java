// Stand-in for MagicIndicator's IPagerIndicator (implemented by a View drawn behind the titles).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

/**
 * The library's interface instead takes onPositionDataProvide and page-scroll callbacks.
 */
public interface IPagerIndicator {
    /** The selected title's content bounds, in the title strip's coordinates. */
    void onSelectedContentChanged(Rect content);
}
