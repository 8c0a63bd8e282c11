/*
 * Shows the paged message list in a pull-to-refresh view, reloading it after setup, on lazy-load
 * visibility and on each recent-contact change reported by the NIM SDK. Refresh and load-more both
 * call loadData. The presenter's success callback replaces or appends rows depending on which
 * indicator is active, and it takes the page number and hasNext flag from the server. Each success
 * also posts the unread count over RxBus and stores it in the user cache. Tapping a row asks the
 * presenter to mark it read, then navigates whatever that request returns.
 */
package cn.galvibex.cs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.infrastructure.utils.NetWorkUtils;
import cn.infrastructure.utils.ToastUtil;
import cn.galvibex.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.galvibex.androidlib.pagestatus.DefaultPageViewStatus;
import cn.galvibex.androidlib.pagestatus.PageViewStatusLayout;
import cn.galvibex.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.visitm.VisitDetailActivity;
import cn.galvibex.cs.adapter.message.MessageRvAdapter;
import cn.galvibex.cs.constant.Constant;
import cn.galvibex.cs.data.cache.UserDataCacheManager;
import cn.galvibex.cs.data.contract.message.IMessageLoadContract;
import cn.galvibex.cs.data.contract.message.IMessageReadContract;
import cn.galvibex.cs.data.entity.message.CustomerSystemMessage;
import cn.galvibex.cs.data.presenter.message.MessageLoadPresenter;
import cn.galvibex.cs.data.request.message.MessageListRequest;
import cn.galvibex.cs.data.request.message.MessageReadRequest;
import cn.galvibex.cs.data.response.message.MessageListInfo;
import cn.galvibex.cs.data.response.message.MessageListItem;
import cn.galvibex.cs.data.response.message.MessageReadInfo;
import cn.galvibex.cs.listener.CommonItemClickListener;
import cn.galvibex.cs.utils.DateFormatHelp;

import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * @Description 消息
 */

public class MessageFragment extends AbsTemplateTitleBarFragment<IMessageLoadContract.ILoadMessageListView, MessageLoadPresenter> implements CommonItemClickListener<MessageListItem>, IMessageLoadContract.ILoadMessageListView {

    /**
     * Rows requested per page; sent with every list request, while the page number comes from
     * mPageNo.
     */
    private static final int MSG_PAGE_SIZE = 15;

    @BindView(R.id.frag_msg_psl)
    PageViewStatusLayout mChildPageViewStatusLayout;//页面状态显示布局

    RecyclerView mRecyclerView;

    @BindView(R.id.frag_msg_srl)
    SmartRefreshLayout mSmartRefreshLayout;//下拉刷新布局

    /**
     * One-based page of the last request. Load-more raises it before asking, a failed load-more
     * lowers it back, and a successful response overwrites it with the server's pageNo.
     */
    private int mPageNo = 1;
    /**
     * Whether the server reported a further page. It is false until the first success, so an early
     * load-more only stops the indicator and shows the no-more toast.
     */
    private boolean mHasNext;

    private MessageRvAdapter mMessageRvAdapter;
    /**
     * Rows handed to the adapter at creation; the success callback clears or extends this list in
     * place and then notifies the adapter.
     */
    private List<MessageListItem> mListData = new ArrayList<>();

    /**
     * Registered in initData and removed in onDestroy with the same instance; any recent-contact
     * change asks for a fresh first page through doFirstRefresh.
     */
    private final Observer<List<RecentContact>> mObserverConversation = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            doFirstRefresh();
        }
    };

    /**
     * 未读消息在前，其余按时间倒序
     */
    private Comparator<CustomerSystemMessage> sortComparator = new Comparator<CustomerSystemMessage>() {
        @Override
        public int compare(CustomerSystemMessage message, CustomerSystemMessage otherMessage) {
            // Unread sorts before read, and pairs that don't match that fall through to time. The
            // later time sorts first: with message five seconds later, otherDate minus date is
            // -5000, so message comes first.
            if (CustomerSystemMessage.STATE_UN_READ.equals(message.messageState) && CustomerSystemMessage.STATE_READ.equals(otherMessage.messageState)) {
                return -1;
            }
            if (CustomerSystemMessage.STATE_UN_READ.equals(otherMessage.messageState) && CustomerSystemMessage.STATE_READ.equals(message.messageState)) {
                return 1;
            }
            Date date = DateFormatHelp.StrToDateTime(message.time, DateFormatHelp._YYYYMMDDHHMMSS);
            Date otherDate = DateFormatHelp.StrToDateTime(otherMessage.time, DateFormatHelp._YYYYMMDDHHMMSS);
            return (int) (otherDate.getTime() - date.getTime());
        }
    };

    @Override
    protected boolean isHideTitleBar() {
        return false;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_message;
    }

    @Override
    protected MessageLoadPresenter createPresenter() {
        return new MessageLoadPresenter();
    }

    @Override
    protected IMessageLoadContract.ILoadMessageListView getIView() {
        return this;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        initTitleBar();
        RxBus.get().register(this);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, true);
        initUI();
    }

    private void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("消息");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setLeftImageVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserverConversation, false);
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // Refreshes only once setup is done and the fragment is visible, so doFirstRefresh can run
        // both here and at the end of initUI.
        if (isInit) {
            if (isVisible) {
                //进行网络请求或者其他
                doFirstRefresh();
            }
        }
    }

    private void initUI() {
        // The list view comes from a separate layout inflated without a parent. It is not added to
        // any parent here; the only place it is handed on is the DefaultPageViewStatus below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_frag_msg_rv, null);
        mRecyclerView = view.findViewById(R.id.frag_msg_rv);

        // 设置空布局
        mChildPageViewStatusLayout.setViewStatus(new DefaultPageViewStatus(getContext(), mRecyclerView));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mMessageRvAdapter = new MessageRvAdapter(mListData, getContext());
        mMessageRvAdapter.setItemClickListener(MessageFragment.this);
        mRecyclerView.setAdapter(mMessageRvAdapter);

        // Auto load-more fires the load-more listener as the list nears its end, which is why that
        // listener checks mHasNext first.
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        //打开或者关闭加载更多功能
        mSmartRefreshLayout.setEnableLoadmore(true);
        //打开或者关闭刷新功能
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // mHasNext comes from the last successful response; when it is false, no request
                // is sent and the indicator stops at once.
                if (mHasNext) {
                    doLoadMore();
                } else {
                    mSmartRefreshLayout.finishLoadmore();
                    ToastUtil.showMidleToast("没有更多数据了");
                }
            }
        });
        doFirstRefresh();
    }


    @Override
    public void onItemClick(MessageListItem msgListItem, int position) {

        // Only the message id is sent. The loading dialog covers the read request, and both
        // callbacks hide it before navigating, so navigation happens whether marking read succeeds
        // or fails.
        MessageReadRequest request = new MessageReadRequest();
        request.msgId = msgListItem.msgId;
        // read --- 已读
        showLoadDialog();
        mPresenter.updateMsgState(request, new IMessageReadContract.IMessageReadView() {
            @Override
            public void onMessageReadSuccess(MessageReadInfo response) {
                hideLoadDialog();
                handleClickEvent(msgListItem);
            }

            @Override
            public void onMessageReadFail(String failCode, String failMsg) {
                hideLoadDialog();
                handleClickEvent(msgListItem);
            }
        });
    }

    /**
     * 点击事件的处理
     */
    private void handleClickEvent(MessageListItem msgListItem) {
        // Type 2000 opens the visit detail with dataId as its id, and type 2001 posts an RxBus
        // event with an empty payload. Any other type does nothing beyond the read request.
        if ("2000".equals(msgListItem.type)) {
            VisitDetailActivity.startActivity(getContext(), msgListItem.dataId);
        } else if ("2001".equals(msgListItem.type)) {
            RxBus.get().post(Constant.RxBusConstant.RX_BUS_TAG_MOVE_TO_VISITOR, "");
        }
    }

    /**
     * 显示空页面
     */
    private void showEmptyView(String msg) {
        // The null check covers the time after the view binding's unbind has cleared this field.
        if (mChildPageViewStatusLayout != null) {
            mChildPageViewStatusLayout.showEmptyStatusView(msg);
        }
    }

    /**
     * 显示内容页面
     */
    private void showContentView() {
        if (mChildPageViewStatusLayout != null) {
            mChildPageViewStatusLayout.showContentStatusView();
        }
    }

    /**
     * 显示错误页面
     */
    private void showErrorView(String msg) {
        if (mChildPageViewStatusLayout != null) {
            mChildPageViewStatusLayout.showErrorStatusView(msg);
        }
    }

    /**
     * 显示加载页面
     */
    private void showLoadingView() {
        if (mChildPageViewStatusLayout != null) {
            mChildPageViewStatusLayout.showLoadingStatusView();
        }
    }

    /**
     * 结束刷新或加载状态
     */
    private void handleRefreshOrLoadMore() {
        //刷新状态下
        if (mSmartRefreshLayout.isRefreshing()) {
            // Called only for a null success response. Each indicator is checked separately and
            // finished without the delay used elsewhere.
            mSmartRefreshLayout.finishRefresh();
        }
        //加载状态下
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    /**
     * 首次刷新数据
     */
    private void doFirstRefresh() {
        // With a connection, autoRefresh starts the refresh animation and fires the refresh
        // listener, which loads page one. Without one, only the network status view is shown and
        // no request is made.
        if (NetWorkUtils.isNetConnected(getContext())) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        } else {
            if (mChildPageViewStatusLayout != null) {
                mChildPageViewStatusLayout.showNetworkView();
            }
        }
    }

    /**
     * 加载更多
     */
    private void doLoadMore() {
        // Raised before the request. For example, with page 2 shown this asks for 3, and
        // onLoadMessageListFail lowers it back to 2 if that request fails.
        mPageNo += 1;
        loadData();
    }

    /**
     * 刷新数据
     */
    private void doRefresh() {
        // Page one is requested again; rows are cleared only when the response arrives while the
        // refresh indicator is still running.
        mPageNo = 1;
        loadData();
    }

    /**
     * 请求当前信息模块数据
     */

    private void loadData() {
        MessageListRequest request = new MessageListRequest();
        request.pageNo = mPageNo;
        request.pageSize = MSG_PAGE_SIZE;
        // The result arrives through onLoadMessageListSuccess or onLoadMessageListFail, which read
        // the indicator state to tell a refresh from a load-more.
        if (mPresenter != null) {
            mPresenter.loadMessageList(request);
        }
    }

    @Override
    public void onLoadMessageListSuccess(MessageListInfo response) {
        // A null response stops whichever indicator is running and shows the empty view, leaving
        // the page counter, hasNext and existing rows unchanged.
        if (response == null) {
            handleRefreshOrLoadMore();
            showEmptyView("暂无消息");
            return;
        }

        // The server's page number and hasNext replace the local values, so the next load-more
        // asks for response.pageNo + 1.
        mPageNo = response.pageNo;
        mHasNext = response.hasNext;

        // The badge count is posted as text, and zero or negative counts are posted as "0". For
        // example, 3 posts "3" and -1 posts "0", while the cache below stores the raw value.
        if (response.unreadCnt > 0) {
            RxBus.get().post(Constant.RxBusConstant.RX_BUS_TAG_REFRESH_TOTAL_UNREAD_MSG_COUNT, String.valueOf(response.unreadCnt));
        } else {
            RxBus.get().post(Constant.RxBusConstant.RX_BUS_TAG_REFRESH_TOTAL_UNREAD_MSG_COUNT, "0");
        }

        UserDataCacheManager.getInstance().setUnReadCount(response.unreadCnt);

        // Which indicator is running decides the mode: refresh replaces rows and load-more appends
        // them. If neither is running, the response updates only the page, hasNext and the unread
        // count.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
            // Clearing before adding keeps a refresh from duplicating rows already shown.
            mListData.clear();
            if (response.list != null && !response.list.isEmpty()) {
                mListData.addAll(response.list);
                mMessageRvAdapter.notifyDataSetChanged();
                showContentView();
            } else {
                showEmptyView("暂无消息");
            }
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
            // An empty page ends load-more with the no-more toast; mHasNext was already taken from
            // this response above.
            if (response.list != null && !response.list.isEmpty()) {
                mListData.addAll(response.list);
                mMessageRvAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showMidleToast("没有更多数据了");
            }
        }
    }

    /**
     * 加载信息失败
     */
    @Override
    public void onLoadMessageListFail(String failCode, String failMsg) {
        // Failure keeps the data already shown; it stops the active indicator and shows a toast,
        // and a failed load-more steps the page back so the next one asks for it again.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
            ToastUtil.showMidleToast("数据刷新失败");
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
            mPageNo -= 1;
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

}
