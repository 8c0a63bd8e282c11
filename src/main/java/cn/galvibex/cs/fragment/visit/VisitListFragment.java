/*
 * Hosts a three-tab pager of visit lists, with a title strip on top and a tappable title area that
 * opens search. In initData it builds one VisitListItemFragment per status, each told its status
 * through arguments, and hands them to a child-fragment pager adapter. It then builds matching tab
 * titles in a CommonNavigator whose indicator is bound to the ViewPager, so swipes and title taps
 * stay in sync. The fragment list and the title list are filled in the same order, so position n
 * in one must match position n in the other. This fragment loads no data; each page loads its own.
 */
package cn.galvibex.cs.fragment.visit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvibex.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.common.SearchActivity;
import cn.galvibex.cs.adapter.visit.VisitListFragVpPageAdapter;
import cn.galvibex.cs.widget.indicator.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class VisitListFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_visit_list_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.frag_visit_list_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Tab titles, kept in the same order as mVisitListItemFragmentList; getCount and getTitleView
     * both read from this list.
     */
    private List<String> mTagList;
    /**
     * Pages for the pager: index 0 is PROCESSED, 1 is ALL and 2 is MARKED. A new set is created on
     * each initData call.
     */
    private List<VisitListItemFragment> mVisitListItemFragmentList;
    private VisitListFragVpPageAdapter mVisitListFragVpPageAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mVisitListItemFragmentList = new ArrayList<>();

        // Each page gets its own Bundle carrying KEY_VISIT_LIST_STATUS. The child reads it in its
        // initData to pick its request filter and its empty-state text.
        VisitListItemFragment processedFragment = new VisitListItemFragment();
        Bundle processedBundle = new Bundle();
        processedBundle.putString(VisitListItemFragment.KEY_VISIT_LIST_STATUS, VisitListItemFragment.VISIT_LIST_STATUS_PROCESSED);
        processedFragment.setArguments(processedBundle);
        mVisitListItemFragmentList.add(processedFragment);

        VisitListItemFragment allFragment = new VisitListItemFragment();
        Bundle allBundle = new Bundle();
        allBundle.putString(VisitListItemFragment.KEY_VISIT_LIST_STATUS, VisitListItemFragment.VISIT_LIST_STATUS_ALL);
        allFragment.setArguments(allBundle);
        mVisitListItemFragmentList.add(allFragment);

        VisitListItemFragment markedFragment = new VisitListItemFragment();
        Bundle markedBundle = new Bundle();
        markedBundle.putString(VisitListItemFragment.KEY_VISIT_LIST_STATUS, VisitListItemFragment.VISIT_LIST_STATUS_MARKED);
        markedFragment.setArguments(markedBundle);
        mVisitListItemFragmentList.add(markedFragment);

        // The child fragment manager ties the pages to this fragment's lifecycle.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while
        // the others stay at STARTED.
        mVisitListFragVpPageAdapter = new VisitListFragVpPageAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mVisitListItemFragmentList);
        mViewPager.setAdapter(mVisitListFragVpPageAdapter);

        // These titles must line up with the fragments added above; for example, the title at
        // index 1 labels the ALL page.
        mTagList = new ArrayList<>();
        mTagList.add("待处理访单");
        mTagList.add("全部访单");
        mTagList.add("星标访单");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the navigator's width instead of letting them
        // scroll, so with three titles each takes a share of the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The navigator calls this once per index. Because index is captured as final,
                // each title's click listener jumps the pager to its own page.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTagList.get(index));
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 60dp width set below rather than sizing
                // it to the title. The two different interpolators make the line's two ends move
                // at different rates during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 60));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5A00"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the ViewPager's scroll and page-selection callbacks to the indicator;
        // without it, the title highlight and the line would not follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_visit_list;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.frag_visit_list_rl_title_container)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_visit_list_rl_title_container:
                Intent intent = SearchActivity.launchIntent(mContext, SearchActivity.VALUE_SEARCH_COME_TYPE_VISIT_LIST);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * No presenter is supplied here, and getIView below supplies no view interface, because the
     * pages do all the data loading.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
