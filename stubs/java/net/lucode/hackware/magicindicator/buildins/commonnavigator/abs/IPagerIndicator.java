// Stand-in for MagicIndicator's IPagerIndicator: an indicator that follows the title bounds and the pager's position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The bounds of the title views, in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
