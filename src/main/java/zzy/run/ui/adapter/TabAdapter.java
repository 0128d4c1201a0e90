/*
 * Supplies pages and tab labels to a ViewPager by position: the fragment list gives the page count
 * and the pages, and the title array gives the label at the same index. update swaps in new titles
 * and notifies the pager so the labels refresh.
 */
package zzy.run.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {
    private List<Fragment> rankTabLists;
    private String[] title;

    public TabAdapter(FragmentManager fm, List<Fragment> rankTabLists, String[] title) {
        super(fm);
        this.rankTabLists = rankTabLists;
        this.title = title;
    }

    public void update(String[] title){
        this.title = title;
        notifyDataSetChanged();
    }

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return rankTabLists.get(position);
    }

    @Override
    public int getCount() {
        return rankTabLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array needs at least as many entries as there are fragments; otherwise the
        // later pages throw ArrayIndexOutOfBoundsException.
        return title[position];
    }
}
