/*
 * Hosts the three main pages in a ViewPager and keeps the bottom tab row and the unread badge in
 * step with it. initView registers with RxBus, builds the tab array and the page list in the same
 * order as the PAGE_ constants, then sets the adapter. Every page change, whether from a swipe, a
 * tab click or the move-to-visit event, passes through onPageSelected into showSelectedTab. The
 * badge is driven only by the unread-count event. The RxBus registration made in initView is
 * released in onDestroy before the superclass tears down.
 */
package cn.galvibex.cs.act;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvibex.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.galvibex.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.galvibex.androidlib.mvp.presenter.AbsBasePresenter;
import cn.galvibex.androidlib.mvp.view.IView;
import cn.galvibex.androidlib.titlebar.options.TitleBarOptions;
import cn.galvibex.cs.R;
import cn.galvibex.cs.adapter.main.MainActFragmentVpAdapter;
import cn.galvibex.cs.constant.Constant;
import cn.galvibex.cs.fragment.MessageFragment;
import cn.galvibex.cs.fragment.MineFragment;
import cn.galvibex.cs.fragment.visit.VisitListFragment;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: the pages 访单 / 消息 / 我的 in a ViewPager with three tabs at the bottom. Each page draws
 * its own title bar. Listens on com.hwangjr's RxBus, where MessageFragment posts the unread count
 * and the move to the visit tab.
 */
public class MainActivity extends AbsTemplateActivity<IView, AbsBasePresenter<IView>> {

    /**
     * Page order in the pager, the same as the tabs from left to right.
     */
    public static final int PAGE_VISIT = 0;
    public static final int PAGE_MESSAGE = 1;
    public static final int PAGE_MINE = 2;

    /**
     * Text colors for the tabs; showSelectedTab gives the selected color to exactly one tab and
     * the normal color to the other two.
     */
    private static final int COLOR_TAB_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_TAB_SELECTED = Color.parseColor("#FF5A00");

    @BindView(R.id.act_main_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_main_tab_visit)
    TextView mTvTabVisit;
    @BindView(R.id.act_main_tab_msg)
    TextView mTvTabMsg;
    @BindView(R.id.act_main_tab_mine)
    TextView mTvTabMine;
    @BindView(R.id.act_main_tv_msg_badge)
    TextView mTvMsgBadge;

    /**
     * Tabs indexed by page position: index i must be the tab of pager page i, because
     * showSelectedTab compares the index with the page position.
     */
    private TextView[] mTabs;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_main;
    }

    /**
     * This screen has no presenter. Both MVP hooks return null.
     */
    @Override
    protected AbsBasePresenter<IView> createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        // Returns null; initTitleBar hides the bar in any case.
        return null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The pages draw their own title bars.
        getAbsTitleBarHelp().getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // Registered before the pages exist, so the first unread count MessageFragment posts is
        // heard. Unregistered in onDestroy.
        RxBus.get().register(this);

        // The order must match PAGE_VISIT, PAGE_MESSAGE and PAGE_MINE, the same order as
        // fragmentList below.
        mTabs = new TextView[]{mTvTabVisit, mTvTabMsg, mTvTabMine};
        List<AbsTemplateTitleBarFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new VisitListFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MineFragment());
        // Only the page on screen reaches RESUMED.
        mViewPager.setAdapter(new MainActFragmentVpAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList));
        // Swiping and setCurrentItem both end here, so the tabs always follow the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedTab(position);
            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so the first highlight
        // is set by hand. On a fresh pager this is page 0, the visit tab.
        showSelectedTab(mViewPager.getCurrentItem());
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.act_main_tab_visit, R.id.act_main_tab_msg, R.id.act_main_tab_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_main_tab_visit:
                // smoothScroll false jumps without animation, and onPageSelected then updates the
                // tabs. Clicking the tab already shown selects no new page, so nothing changes.
                mViewPager.setCurrentItem(PAGE_VISIT, false);
                break;
            case R.id.act_main_tab_msg:
                mViewPager.setCurrentItem(PAGE_MESSAGE, false);
                break;
            case R.id.act_main_tab_mine:
                mViewPager.setCurrentItem(PAGE_MINE, false);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the tab at position and resets the others. A position outside 0..2 leaves all
     * three tabs unselected.
     */
    private void showSelectedTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
            mTabs[i].setTextColor(i == position ? COLOR_TAB_SELECTED : COLOR_TAB_NORMAL);
        }
    }

    /**
     * Posted by MessageFragment when a type 2001 message is clicked.
     */
    @SuppressWarnings("unused")
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(Constant.RxBusConstant.RX_BUS_TAG_MOVE_TO_VISITOR)})
    public void moveToVisitor(String params) {
        // Jumps without animation; params is not read.
        mViewPager.setCurrentItem(PAGE_VISIT, false);
    }

    /**
     * Posted by MessageFragment after each list load; "0" hides the badge.
     */
    @SuppressWarnings("unused")
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(Constant.RxBusConstant.RX_BUS_TAG_REFRESH_TOTAL_UNREAD_MSG_COUNT)})
    public void refreshUnreadCount(String count) {
        // Null and empty are treated like "0". Any other string, for example "12", is shown
        // exactly as sent.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            mTvMsgBadge.setVisibility(View.GONE);
        } else {
            mTvMsgBadge.setText(count);
            mTvMsgBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no bus event reaches the views while the
        // activity is being torn down.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
