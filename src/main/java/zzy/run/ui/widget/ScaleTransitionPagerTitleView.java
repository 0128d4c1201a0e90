/*
 * The indicator drives the title through four callbacks. onSelected and onDeselected set colour
 * and scale to their end values. onEnter and onLeave blend between those values by the swipe
 * fraction, so a title going out and the one coming in pass through the same values in opposite
 * directions.
 */
package zzy.run.ui.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of the MagicIndicator navigator: its colour moves between the normal and the selected
 * colour and it grows to full size as its page comes in (MIN_SCALE when away).
 */
public class ScaleTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private static final float MIN_SCALE = 0.8f;
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();
    /**
     * Both colours are 0 until set. setNormalColor applies its colour at once; the selected colour
     * is only used from the next callback.
     */
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setScale(MIN_SCALE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0 the text is selectedColor, at 1 normalColor, with ARGB channels mixed
        // linearly. The scale falls from 1 toward MIN_SCALE: halfway, 1 + (0.8 − 1) × 0.5 = 0.9.
        setTextColor((Integer) ARGB.evaluate(leavePercent, selectedColor, normalColor));
        setScale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) ARGB.evaluate(enterPercent, normalColor, selectedColor));
        // Mirror of onLeave. A quarter of the way in, the scale is 0.8 + 0.2 × 0.25 = 0.85.
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    private void setScale(float scale) {
        // Scales both axes alike around the view's pivot, so the text shrinks without changing its
        // aspect.
        setScaleX(scale);
        setScaleY(scale);
    }
}
