/*
 * Supplies the main screen's ViewPager with a fixed list of title-bar fragments and keeps the
 * pages added to the fragment manager, switching their visibility instead of detaching them.
 * instantiateItem shows a page and destroyItem hides it, each in its own transaction committed on
 * the supplied manager.
 */
package cn.galvibex.cs.adapter.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import cn.galvibex.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;

import java.util.List;

public class MainActFragmentVpAdapter extends FragmentPagerAdapter {
    private List<AbsTemplateTitleBarFragment> mAbsTemplateTitleBarFragmentList;
    private FragmentManager mFragmentManager;

    public MainActFragmentVpAdapter(FragmentManager fm, int behavior, List<AbsTemplateTitleBarFragment> list) {
        super(fm, behavior);
        mFragmentManager = fm;
        mAbsTemplateTitleBarFragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives a count of 0, so the pager never asks for an item and this null branch
        // is not reached through paging.
        return mAbsTemplateTitleBarFragmentList == null ? null : mAbsTemplateTitleBarFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mAbsTemplateTitleBarFragmentList == null ? 0 : mAbsTemplateTitleBarFragmentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses a fragment already added for this position, or adds the one
        // returned by getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (mFragmentManager != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base destroyItem is not called, so the fragment stays added to the manager and only
        // its visibility changes.
        Fragment fragment = (Fragment) object;
        if (mFragmentManager != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.hide(fragment).commit();
        }
    }
}
