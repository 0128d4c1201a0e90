/*
 * Builds a MagicIndicator tab strip for a ViewPager. It creates one scaling title view per entry
 * in the title array, and tapping a title moves the pager to that index. A black line indicator
 * marks the selected tab. The number of tabs follows the title array, while updateMsg stores a new
 * count and asks the navigator to rebuild.
 */
package zzy.run.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import zzy.run.R;
import zzy.run.ui.widget.ScaleTransitionPagerTitleView;

/**
 * 视频导航栏
 */

public class VideoCommonNavigatorAdapter  extends CommonNavigatorAdapter {

    private String[] title;
    private Context context;
    private ViewPager viewPager;
    private int count ;

    public VideoCommonNavigatorAdapter(String[] _title, Context _context,ViewPager _viewPager,int _count) {
        this.title = _title;
        this.context = _context;
        this.viewPager = _viewPager;
        this.count = _count;
    }

    public void updateMsg(int _count) {
        this.count = _count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null title array gives zero tabs instead of an exception.
        return title == null ? 0 : title.length;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        // Colors are read from the context argument passed in by the navigator, which hides the
        // field of the same name.
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        //设置颜色
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.C919191));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.C1B1B1B));
        //大小
        simplePagerTitleView.setTextSize(18);
        //内容
        simplePagerTitleView.setText(title[index]);
        // index is captured as final, so each title moves the pager to its own page.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.BLACK);
        // MODE_EXACTLY draws the line at the fixed width set next rather than following the
        // title's width; the height and the corner radius are both 5.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(45);
        indicator.setLineHeight(5);
        indicator.setRoundRadius(5);
        return indicator;
    }
}
