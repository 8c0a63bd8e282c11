/*
 * Shows a paged message list with pull-to-refresh and load-more. doRefresh resets the page to 1
 * and doLoadMore advances it, and both send a page of 15 through the presenter. The presenter
 * answers in onLoadMessageListSuccess or onLoadMessageListFail, which ask SmartRefreshLayout
 * whether a refresh or a load-more is running and then replace or extend mListData. mPageNo and
 * mHasNext are the paging state shared by these steps. initData registers the fragment with RxBus
 * and a NIM recent-contact observer, and onDestroy removes both.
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
import cn.galvibex.cs.adapter.message.MessageRvAdapter;
import cn.galvibex.cs.constant.Constant;
import cn.galvibex.cs.data.contract.message.IMessageLoadContract;
import cn.galvibex.cs.data.entity.message.CustomerSystemMessage;
import cn.galvibex.cs.data.presenter.message.MessageLoadPresenter;
import cn.galvibex.cs.data.request.message.MessageListRequest;
import cn.galvibex.cs.data.response.message.MessageListInfo;
import cn.galvibex.cs.data.response.message.MessageListItem;
import cn.galvibex.cs.listener.CommonItemClickListener;
import cn.galvibex.cs.utils.DateFormatHelp;

import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/** 我的消息 */
public class NewMessageFragment
    extends AbsTemplateTitleBarFragment<
        IMessageLoadContract.ILoadMessageListView, MessageLoadPresenter>
    implements CommonItemClickListener<MessageListItem>, IMessageLoadContract.ILoadMessageListView {
  /**
   * This field has no BindView. initUI takes it from a separately inflated layout and hands it to
   * the status layout as its content view.
   */
  RecyclerView mRecyclerView;

  @BindView(R.id.frag_msg_srl)
  SmartRefreshLayout mSmartRefreshLayout;

  @BindView(R.id.frag_msg_psl)
  PageViewStatusLayout mChildPageViewStatusLayout;

  private MessageRvAdapter mMessageRvAdapter;

  /**
   * mPageNo counts pages from 1 and is synced from each successful reply. mHasNext also comes from
   * the reply and decides whether load-more sends a request.
   */
  private static final int MSG_PAGE_SIZE = 15;
  private int mPageNo = 1;
  private boolean mHasNext;
  /**
   * This list is passed to the adapter. It is changed in place and then followed by
   * notifyDataSetChanged.
   */
  private List<MessageListItem> mListData = new ArrayList<>();

  boolean mHasMoreHistoryMsg = true;
  String mSessionId = "";
  SessionTypeEnum mSessionType = SessionTypeEnum.P2P;

  private long lastMsgRecordTime = -1;

  @Override
  protected MessageLoadPresenter createPresenter() {
    return new MessageLoadPresenter();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    initTitleBar();
    // Both registrations here are paired with removals in onDestroy. A fragment created again
    // without being destroyed first would register a second time.
    RxBus.get().register(this);
    NIMClient.getService(MsgServiceObserve.class)
        .observeRecentContact(mObserverConversation, true);
    initUI();
  }

  private void initTitleBar() {
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("消息");
      ((CommonTitleBarHelp) mAbsTitleBarHelp).setLeftImageVisibility(View.GONE);
    }
  }

  @Override
  protected int getChildViewLayoutRes() {
    return R.layout.frag_message;
  }

  @Override
  protected IMessageLoadContract.ILoadMessageListView getIView() {
    return this;
  }

  @Override
  protected boolean isHideTitleBar() {
    return false;
  }

  @Override
  public void onDestroy() {
    // The NIM observer is removed using the same final instance that was registered, which the SDK
    // needs in order to match it.
    RxBus.get().unregister(this);
    super.onDestroy();

    NIMClient.getService(MsgServiceObserve.class)
        .observeRecentContact(mObserverConversation, false);
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // This refresh is in addition to the one at the end of initUI, and it runs on every visible
    // lazyLoad.
    if (!isInit || !isVisible) {
      return;
    }
    doFirstRefresh();
  }

  /**
   * The same final instance is passed to observeRecentContact with true and then false. Its
   * onEvent body is empty, so contact updates change nothing here.
   */
  private final Observer<List<RecentContact>> mObserverConversation =
      new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
        }
      };

  private void initUI() {
    View view =
        LayoutInflater.from(getContext()).inflate(R.layout.layout_frag_msg_rv, null, false);
    mRecyclerView = view.findViewById(R.id.frag_msg_rv);
    // DefaultPageViewStatus makes the RecyclerView the content view. The status layout then
    // switches between it and the loading, empty, error and network views.
    mChildPageViewStatusLayout.setViewStatus(new DefaultPageViewStatus(getContext(), mRecyclerView));
    //初始化RecyclerView
    LinearLayoutManager mLayoutManager =
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(mLayoutManager);

    mMessageRvAdapter = new MessageRvAdapter(mListData, getContext());
    mMessageRvAdapter.setItemClickListener(this);
    mRecyclerView.setAdapter(mMessageRvAdapter);

    // 开启自动加载功能（非必须）
    mSmartRefreshLayout.setEnableAutoLoadmore(true);
    // 实现触发加载
    mSmartRefreshLayout.setEnableLoadmore(true);
    // 实现下拉刷新
    mSmartRefreshLayout.setEnableRefresh(true);
    mSmartRefreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            doRefresh();
          }
        });

    mSmartRefreshLayout.setOnLoadmoreListener(
        new OnLoadmoreListener() {
          @Override
          public void onLoadmore(RefreshLayout refreshLayout) {
            // mHasNext stays false until the first successful reply. A load-more before that only
            // stops the animation and shows the "no more data" toast.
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
  public void onItemClick(MessageListItem msgListItem, int pos) {
    // The type is compared as a string. "2000" shows a toast, and "2001" posts the move-to-visitor
    // RxBus tag with an empty payload. Any other type, including null, does nothing, because
    // equals is called on the literal.
    if ("2000".equals(msgListItem.type)) {
      ToastUtil.showMidleToast("点击了新访单!");
    } else if ("2001".equals(msgListItem.type)) {
      RxBus.get().post(Constant.RxBusConstant.RX_BUS_TAG_MOVE_TO_VISITOR, "");
    }
  }

  private void showEmptyView(String emptyMsg) {
    if (mChildPageViewStatusLayout != null) {
      mChildPageViewStatusLayout.showEmptyStatusView(emptyMsg);
    }
  }

  private void showContentView() {
    if (mChildPageViewStatusLayout != null) {
      mChildPageViewStatusLayout.showContentStatusView();
    }
  }

  private void showErrorView(String errorMsg) {
    if (mChildPageViewStatusLayout != null) {
      mChildPageViewStatusLayout.showErrorStatusView(errorMsg);
    }
  }

  private void showLoadingView() {
    if (mChildPageViewStatusLayout != null) {
      mChildPageViewStatusLayout.showLoadingStatusView();
    }
  }

  /**
   * The two states are checked separately, so whichever animation is running is stopped. This is
   * used only for a null reply.
   */
  private void handleRefreshOrLoadMore() {
    //判断是刷新还是加载更多需要更新相应的crl
    if (mSmartRefreshLayout.isRefreshing()) {
      mSmartRefreshLayout.finishRefresh();
    }
    if (mSmartRefreshLayout.isLoading()) {
      mSmartRefreshLayout.finishLoadmore();
    }
  }

  private void doFirstRefresh() {
    // autoRefresh starts the refresh animation and fires onRefresh, which leads to doRefresh and a
    // request for page 1. When offline, no request is sent and the network status view is shown.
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

  private void doLoadMore() {
    // The page number is advanced before the request. On success it is replaced by the server's
    // pageNo; on failure it is stepped back.
    mPageNo++;
    loadData();
  }

  private void doRefresh() {
    // Refresh always starts again from page 1. mHasNext keeps its old value until the reply
    // arrives.
    mPageNo = 1;
    loadData();
  }

  private void loadData() {
    MessageListRequest request = new MessageListRequest();
    request.pageNo = mPageNo;
    request.pageSize = MSG_PAGE_SIZE;
    // If there is no presenter, nothing is sent and the running refresh or load-more animation is
    // not stopped here.
    if (mPresenter != null) {
      mPresenter.loadMessageList(request);
    }
  }

  @Override
  public void onLoadMessageListSuccess(MessageListInfo messageList) {
    // A null reply shows the empty view while mListData keeps its items, and mPageNo and mHasNext
    // stay unchanged.
    if (messageList == null) {
      handleRefreshOrLoadMore();
      showEmptyView("暂无报备信息");
      return;
    }
    // The server's pageNo replaces the local counter. For example, doLoadMore moves 2 to 3, and a
    // reply of pageNo 3 keeps it at 3.
    mPageNo = messageList.pageNo;
    mHasNext = messageList.hasNext;

    // Refresh or load-more is decided by the layout's state when the reply arrives. If neither is
    // active, the page fields are updated but the list is left as it was.
    if (mSmartRefreshLayout.isRefreshing()) {
      mSmartRefreshLayout.finishRefresh(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
      // Clearing first makes a refresh replace the list instead of adding page 1 to the old items.
      mListData.clear();
      if (messageList.list != null && !messageList.list.isEmpty()) {
        mListData.addAll(messageList.list);
        mMessageRvAdapter.notifyDataSetChanged();
        showContentView();
      } else {
        showEmptyView("暂无报备信息");
      }
    }

    if (mSmartRefreshLayout.isLoading()) {
      mSmartRefreshLayout.finishLoadmore(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
      // A load-more that returns an empty page only shows a toast. mHasNext from this reply then
      // controls whether later load-more attempts send requests.
      if (messageList.list != null && !messageList.list.isEmpty()) {
        mListData.addAll(messageList.list);
        mMessageRvAdapter.notifyDataSetChanged();
      } else {
        ToastUtil.showMidleToast("没有更多数据了");
      }
    }
  }

  @Override
  public void onLoadMessageListFail(String errorCode, String errorMessage) {
    // On failure the current list is kept. The active animation is ended, with a toast, and a
    // failed load-more steps the page back.
    if (mSmartRefreshLayout.isRefreshing()) {
      mSmartRefreshLayout.finishRefresh(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
      ToastUtil.showMidleToast("数据刷新失败");
    }

    if (mSmartRefreshLayout.isLoading()) {
      mSmartRefreshLayout.finishLoadmore(Constant.ParamsConstant.REFRESH_LAYOUT_ANIMATION_TIME);
      // For example, doLoadMore moved the page from 3 to 4 and the request failed, so the page
      // goes back to 3 and the next load-more asks for 4 again.
      mPageNo--;
      ToastUtil.showMidleToast("数据加载失败");
    }
  }

  //对消息进行排序
  private Comparator<CustomerSystemMessage> sortComparator =
      new Comparator<CustomerSystemMessage>() {
        @Override
        public int compare(CustomerSystemMessage o1, CustomerSystemMessage o2) {
          // Only a pair with one unread and one read message is decided by state, with the unread
          // one first. Every other pair, including two of the same state, is ordered by time.
          if (CustomerSystemMessage.STATE_UN_READ.equals(o1.messageState)
              && CustomerSystemMessage.STATE_READ.equals(o2.messageState)) {
            //说明o1是未读，o2是已读
            return -1;
          } else if (CustomerSystemMessage.STATE_UN_READ.equals(o2.messageState)
              && CustomerSystemMessage.STATE_READ.equals(o1.messageState)) {
            //说明o1是已读，o2是未读
            return 1;
          } else {
            // 其余情况按时间倒序
            Date date1 = DateFormatHelp.StrToDateTime(o1.time, DateFormatHelp._YYYYMMDDHHMMSS);
            Date date2 = DateFormatHelp.StrToDateTime(o2.time, DateFormatHelp._YYYYMMDDHHMMSS);
            // The arguments are swapped so that later times come first: a message at 10:00 sorts
            // ahead of one at 09:00.
            return Long.compare(date2.getTime(), date1.getTime());
          }
        }
      };
}
