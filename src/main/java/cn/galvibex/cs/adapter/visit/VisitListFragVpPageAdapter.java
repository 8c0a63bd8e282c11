/*
 * Serves a list of VisitListItemFragment pages to a ViewPager through FragmentPagerAdapter and
 * passes the behavior flag on to the superclass. A null list yields zero pages; otherwise page i
 * is element i of the list, held by reference.
 */
package cn.galvibex.cs.adapter.visit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.galvibex.cs.fragment.visit.VisitListItemFragment;

import java.util.List;

public class VisitListFragVpPageAdapter extends FragmentPagerAdapter {
    private List<VisitListItemFragment> mVisitListItemFragmentList;
    public VisitListFragVpPageAdapter(FragmentManager fm, int behavior,List<VisitListItemFragment> fragmentList) {
        super(fm, behavior);
        mVisitListItemFragmentList=fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return mVisitListItemFragmentList==null?null:mVisitListItemFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mVisitListItemFragmentList==null?0:mVisitListItemFragmentList.size();
    }
}
