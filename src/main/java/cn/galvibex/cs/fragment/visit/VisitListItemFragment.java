/*
 * Shows the visit orders for a single status, with pull-to-refresh, load-more paging, and status
 * views for content, empty, error and no-network. The status comes from the fragment's arguments
 * and is sent as the request's selectType. VisitListPresenter fetches a page and calls back
 * onLoadVisitListDataSuccess or onLoadVisitListDataFail. lazyLoad starts the first fetch by
 * triggering a refresh, which resets pageNo to 1, while load-more reuses the pageNo advanced by
 * the last success. The fragment also listens on RxBus, so the MARKED page reloads when a
 * list-update event is posted.
 */
package cn.galvibex.cs.fragment.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.infrastructure.rxbus.RxBus;
import cn.infrastructure.rxbus.annotation.Subscribe;
import cn.infrastructure.rxbus.annotation.Tag;
import cn.infrastructure.rxbus.thread.EventThread;
import cn.infrastructure.utils.NetWorkUtils;
import cn.infrastructure.utils.ToastUtil;
import cn.galvibex.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.galvibex.androidlib.pagestatus.DefaultPageViewStatus;
import cn.galvibex.androidlib.pagestatus.PageViewStatusLayout;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.visitm.VisitDetailActivity;
import cn.galvibex.cs.adapter.visit.VisitListItemRvAdapter;
import cn.galvibex.cs.constant.Constant;
import cn.galvibex.cs.data.contract.VisitMContract;
import cn.galvibex.cs.data.entity.visitList.VisitListItem;
import cn.galvibex.cs.data.presenter.visitm.VisitListPresenter;
import cn.galvibex.cs.data.request.visitm.LoadVisitListRequest;
import cn.galvibex.cs.data.response.visitm.VisitListInfo;
import cn.galvibex.cs.listener.CommonItemClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VisitListItemFragment extends AbsTemplateTitleBarFragment<VisitMContract.IVisitListView, VisitListPresenter>
        implements VisitMContract.IVisitListView {

    /**
     * The status values serve two purposes: they are the selectType sent to the server, and they
     * decide which empty message appears.
     */
    public static final String KEY_VISIT_LIST_STATUS = "KEY_VISIT_LIST_STATUS";
    public static final String VISIT_LIST_STATUS_PROCESSED = "1";
    public static final String VISIT_LIST_STATUS_ALL = "2";
    public static final String VISIT_LIST_STATUS_MARKED = "3";
    @BindView(R.id.frag_visit_item_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frag_visit_item_psl)
    PageViewStatusLayout mChildPageViewStatusLayout;

    /**
     * Not bound by id, because it lives in a separately inflated layout that initData hands to the
     * status layout.
     */
    RecyclerView mRecyclerView;

    private VisitListItemRvAdapter mVisitListItemRvAdapter;
    /**
     * Shared by reference with the adapter. A refresh replaces its contents, and load-more appends
     * to it.
     */
    private List<VisitListItem> mVisitListItemList = new ArrayList<>();
    private String mCurrentStatus;
    /**
     * The next page to request, starting at 1. doRefresh resets it, and each successful load may
     * advance it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Guards against registering with RxBus twice if initData runs again; onDestroy unregisters
     * and clears the flag.
     */
    private boolean isRegisterRxBus = false;

    @Override
    protected VisitListPresenter createPresenter() {
        return new VisitListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!isRegisterRxBus) {
            RxBus.get().register(this);
            isRegisterRxBus = true;
        }

        // Without arguments, mCurrentStatus stays null, so none of the status-specific empty
        // messages will match.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentStatus = bundle.getString(KEY_VISIT_LIST_STATUS);
        }

        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                doLoadMore();
            }
        });

        // Inflated with no parent and passed to DefaultPageViewStatus as its content view, so the
        // status layout decides when the list is shown.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_visit_list_item_recycler_view, null);
        mRecyclerView = view.findViewById(R.id.layout_visit_list_item_recycler_view);
        mChildPageViewStatusLayout.setViewStatus(new DefaultPageViewStatus(getContext(), view));

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter also receives the status, so mCurrentStatus must be read from the arguments
        // before this line.
        mVisitListItemRvAdapter = new VisitListItemRvAdapter(getContext(), mVisitListItemList, mCurrentStatus);
        mVisitListItemRvAdapter.setCommonItemClickListener(new CommonItemClickListener<VisitListItem>() {
            @Override
            public void onItemClick(VisitListItem item, int position) {
                VisitDetailActivity.startActivity(mContext, item.id);
            }
        });
        mRecyclerView.setAdapter(mVisitListItemRvAdapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // isInit and isVisible come from the base class; loading waits until the views exist and
        // the page is shown.
        if (!isInit || !isVisible) {
            return;
        }

        if (NetWorkUtils.isNetAvailable(getActivity())) {
            mRecyclerView.smoothScrollToPosition(0);
            mChildPageViewStatusLayout.showContentStatusView();
            // autoRefresh fires the OnRefreshListener set in initData, so the first load goes
            // through doRefresh and starts at page 1.
            mSmartRefreshLayout.autoRefresh();
        } else {
            // The retry handler re-runs this whole check, so data loads only once the network is
            // available again.
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lazyLoad();
                }
            });
        }
    }

    private void doRefresh() {
        pageNo = 1;
        loadData();
    }

    /**
     * Uses pageNo as left by the last successful load. A failed load leaves pageNo unchanged, so
     * the next attempt requests the same page.
     */
    private void doLoadMore() {
        loadData();
    }

    private void loadData() {
        LoadVisitListRequest request = new LoadVisitListRequest();
        request.pageNo = pageNo;
        request.pageSize = pageSize;
        request.selectClient = "";
        request.selectType = mCurrentStatus;
        mPresenter.loadVisitListData(request);
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_frag_visit_list_item;
    }

    @Override
    protected VisitMContract.IVisitListView getIView() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterRxBus) {
            RxBus.get().unregister(this);
            isRegisterRxBus = false;
        }
    }


    @SuppressWarnings("unused")
    @Subscribe(tags = {@Tag(Constant.RxBusConstant.RX_BUS_TAG_UPDATE_VISIT_LIST)},
            thread = EventThread.MAIN_THREAD)
    public void updateListData(String params) {
        // Only the MARKED page reloads on this event; the params value is not read.
        if (VISIT_LIST_STATUS_MARKED.equals(mCurrentStatus)) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadVisitListDataSuccess(VisitListInfo visitListInfo) {
        // The three checks that follow are independent. The status-type check and the refreshing
        // check both replace the list, while the loading check appends to it; which ones run
        // depends on the state of the status layout and SmartRefreshLayout when this callback
        // arrives.
        if (mChildPageViewStatusLayout.getCurrentStatusType() == 3) {
            mVisitListItemList.clear();
            mVisitListItemList.addAll(visitListInfo.page.list);
            if (mVisitListItemList != null && !mVisitListItemList.isEmpty()) {
                mChildPageViewStatusLayout.showContentStatusView();
                mVisitListItemRvAdapter.updateData(mVisitListItemList);
            } else {
                // PROCESSED and ALL are mutually exclusive, and MARKED is checked separately. Any
                // other status shows no empty message.
                if (VISIT_LIST_STATUS_PROCESSED.equals(mCurrentStatus)) {
                    mChildPageViewStatusLayout.showEmptyStatusView("暂无待处理访单");
                } else if (VISIT_LIST_STATUS_ALL.equals(mCurrentStatus)) {
                    mChildPageViewStatusLayout.showEmptyStatusView("您还没有访单哦");
                }
                if (VISIT_LIST_STATUS_MARKED.equals(mCurrentStatus)) {
                    mChildPageViewStatusLayout.showEmptyStatusView("您还没有星标访单哦");
                }
            }

        }
        if (mSmartRefreshLayout.isRefreshing()) {
            // Stops the pull animation after the configured delay, then replaces the list with
            // this first page.
            mSmartRefreshLayout.finishRefresh(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
            mVisitListItemList.clear();
            mVisitListItemList.addAll(visitListInfo.page.list);
            if (mVisitListItemList != null && !mVisitListItemList.isEmpty()) {
                mChildPageViewStatusLayout.showContentStatusView();
                mVisitListItemRvAdapter.updateData(mVisitListItemList);
            } else {
                if (VISIT_LIST_STATUS_PROCESSED.equals(mCurrentStatus)) {
                    mChildPageViewStatusLayout.showEmptyStatusView("暂无待处理访单");
                } else if (VISIT_LIST_STATUS_ALL.equals(mCurrentStatus)) {
                    mChildPageViewStatusLayout.showEmptyStatusView("您还没有访单哦");
                }
                if (VISIT_LIST_STATUS_MARKED.equals(mCurrentStatus)) {
                    mChildPageViewStatusLayout.showEmptyStatusView("您还没有星标访单哦");
                }
            }
        }

        if (mSmartRefreshLayout.isLoading()) {
            // Load-more appends the new page to the items already shown, then always switches the
            // status layout to the content view.
            mSmartRefreshLayout.finishLoadmore(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
            mVisitListItemList.addAll(visitListInfo.page.list);
            mChildPageViewStatusLayout.showContentStatusView();
            mVisitListItemRvAdapter.updateData(mVisitListItemList);
        }

        // Advances paging from the page number the server returns. For example, if the server
        // returns pageNo 1 with count 25 and 10 items are now held, 10 <= 25, so the next
        // load-more asks for page 2.
        if (mVisitListItemList.size() <= visitListInfo.page.count) {
            pageNo = visitListInfo.page.pageNo + 1;
        }
    }

    @Override
    public void onLoadVisitListDataFail(String errorCode, String errorMsg) {
        // Uses the same status-type check as the success path, and only this branch shows the
        // full-page error view. Refresh and load-more failures just stop their animation and show
        // a toast.
        if (mChildPageViewStatusLayout.getCurrentStatusType() == 3) {
            mChildPageViewStatusLayout.showErrorStatusView("数据加载失败");
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
            ToastUtil.showMidleToast("数据刷新失败");
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
            ToastUtil.showMidleToast("数据加载失败");
        }
    }
}
