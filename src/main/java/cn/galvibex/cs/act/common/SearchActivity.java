/*
 * Search screen that takes its behaviour from a BaseSearchHelper. initData picks the helper from
 * the launch extra, loads saved history, and builds the history/hot panel with click listeners
 * that copy a term into the input box. It then shows a loading view while the helper loads hot
 * terms, which arrive through loadHotDataSuccess. Each text change either returns to the
 * history/hot panel or runs a search. Pressing Enter also records the term in history first. Both
 * history and hot clicks read mHistoryList and mHotList by position, so those lists must match
 * what the panel shows.
 */
package cn.galvibex.cs.act.common;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.infrastructure.rxbus.RxBus;
import cn.infrastructure.utils.NetWorkUtils;
import cn.infrastructure.utils.SoftInputUtils;
import cn.galvibex.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.galvibex.androidlib.titlebar.options.TitleBarOptions;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.common.helper.search.BaseSearchHelper;
import cn.galvibex.cs.act.common.helper.search.SearchRequest;
import cn.galvibex.cs.act.common.helper.search.VisitListResultSearchHelp;
import cn.galvibex.cs.data.cache.SpManager;
import cn.galvibex.cs.data.contract.SearchDataContract;
import cn.galvibex.cs.data.presenter.SearchDataPresenter;
import cn.galvibex.cs.widget.search.DefaultSearchPageStatus;
import cn.galvibex.cs.widget.search.SearchPageLayout;
import cn.galvibex.cs.widget.search.entity.SearchHistoryHotInfo;
import cn.galvibex.cs.widget.search.view.SearchHistoryHotView;
import cn.galvibex.cs.widget.tagflow.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AbsTemplateActivity<SearchDataContract.ISearchDataView, SearchDataPresenter> implements SearchDataContract.ISearchDataView {

    /**
     * KEY_SEARCH_COME_TYPE  搜索来源类型的Key
     */
    public static final String KEY_SEARCH_COME_TYPE = "KEY_SEARCH_COME_TYPE";
    /**
     * This is the only come type that initData maps to a helper, VisitListResultSearchHelp.
     */
    public static final String VALUE_SEARCH_COME_TYPE_VISIT_LIST = "VALUE_SEARCH_COME_TYPE_VISIT_LIST";

    /**
     * Kept as a string because SearchRequest takes its paging values as strings, like pageNo "1".
     */
    public static final String PAGE_SIZE = "15";
    /**
     * This field is replaced by a newly loaded list in saveSearchKey. The history click listener
     * reads the field, not a captured copy, so clicks use the latest list.
     */
    private List<String> mHistoryList;
    /**
     * This list is created once and then only cleared and refilled. That keeps it the same object
     * that info.hotList and the hot click listener refer to.
     */
    private List<String> mHotList;

    @BindView(R.id.act_house_search_edt)
    EditText mEdtSearch;

    @BindView(R.id.act_house_search_page_layout)
    SearchPageLayout mSearchPageLayout;

    private BaseSearchHelper mBaseSearchHelper;

    /**
     * comeType is stored under KEY_SEARCH_COME_TYPE. Only VALUE_SEARCH_COME_TYPE_VISIT_LIST selects
     * a helper in initData.
     */
    public static Intent launchIntent(Context context, String comeType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_SEARCH_COME_TYPE, comeType);
        return intent;
    }

    @Override
    protected SearchDataPresenter createPresenter() {
        return new SearchDataPresenter();
    }

    public SearchDataPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The come type is compared ignoring case.
            String pageType = intent.getStringExtra(KEY_SEARCH_COME_TYPE);
            if (VALUE_SEARCH_COME_TYPE_VISIT_LIST.equalsIgnoreCase(pageType)) {
                mEdtSearch.setHint("请输入客户号码或姓名搜索访单");
                mBaseSearchHelper = new VisitListResultSearchHelp(this, mSearchPageLayout);
            }
        }

        mHistoryList = new ArrayList<>();
        mHotList = new ArrayList<>();
        mSearchPageLayout.setViewStatus(new DefaultSearchPageStatus(SearchActivity.this));
        mHistoryList = mBaseSearchHelper.loadHistoryData();

        SearchHistoryHotInfo info = new SearchHistoryHotInfo();
        info.historyList = mHistoryList;
        info.hotList = mHotList;
        info.historyItemClickListener = new SearchHistoryHotView.HistoryItemClickListener() {
            @Override
            public void onHistoryItemClick(View itemView, int position, FlowLayout flowLayout) {
                mEdtSearch.setText(mHistoryList.get(position));
                // Moves the cursor to the end of the copied term.
                mEdtSearch.setSelection(mEdtSearch.getText().length());
                SoftInputUtils.hideSoftForWindow(SearchActivity.this);
            }
        };

        info.hotItemClickListener = new SearchHistoryHotView.HotItemClickListener() {
            @Override
            public void onHotItemClick(View itemView, int position, FlowLayout flowLayout) {
                mEdtSearch.setText(mHotList.get(position));
                mEdtSearch.setSelection(mEdtSearch.getText().length());
                SoftInputUtils.hideSoftForWindow(SearchActivity.this);
            }
        };
        info.clearHistoryListener = new SearchHistoryHotView.ClearHistoryListener() {
            @Override
            public void onClearHistory() {
                // Clears history by writing an empty string under the helper's preference key, the
                // same key that loading and saving use.
                SpManager.getInstance().put(mBaseSearchHelper.getKey(), "");
            }
        };

        mSearchPageLayout.showSearchHistoryHot(info);

        // The loading view stays up until loadHotDataSuccess switches the page back to the
        // history/hot status.
        mSearchPageLayout.showLoadingView();
        mBaseSearchHelper.loadHotData(this);
    }

    private void doSearchAction(final String searchKey) {
        // Network availability is checked on every call, including retries.
        if (NetWorkUtils.isNetAvailable(SearchActivity.this)) {
            SearchRequest request = new SearchRequest();
            request.pageNo = "1";
            request.pageSize = PAGE_SIZE;
            request.searchKey = searchKey;
            mBaseSearchHelper.doSearch(request);
        } else {
            // The retry listener captures searchKey, so a retry repeats the same term and checks
            // the network again.
            mSearchPageLayout.showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSearchAction(searchKey);
                }
            });
        }
    }

    private void saveSearchKey(String searchKey) {
        // History is neither saved nor refreshed when the helper's key is
        // "KEY_SEARCH_HISTORY_RETAIL". For any other key, the term is saved, the list is reloaded
        // and the panel is refreshed.
        if (!"KEY_SEARCH_HISTORY_RETAIL".equals(mBaseSearchHelper.getKey())) {
            mBaseSearchHelper.saveHistory(searchKey);
            mHistoryList = mBaseSearchHelper.loadHistoryData();
            notifyHistoryChange();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_common_search;
    }

    /**
     * 父类调用的初始化View的方法
     */
    @Override
    protected void initView() {
        // This registration is paired with the unregister in onDestroy.
        RxBus.get().register(this);

        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled, so the press does not also run on key
                // up. Returning true consumes it. Nothing happens when no helper was chosen.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && mBaseSearchHelper != null) {
                    // The text is trimmed here, but onTextChanged searches with the raw text.
                    String searchKey = mEdtSearch.getText().toString().trim();//获取搜索关键字
                    saveSearchKey(searchKey);
                    doSearchAction(searchKey);
                    SoftInputUtils.hideSoftForWindow(SearchActivity.this);
                    return true;
                }

                return false;
            }
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit runs a search but never saves history. Only Enter saves. Emptying the
                // box goes back to the history/hot panel.
                if (TextUtils.isEmpty(s)) {
                    mSearchPageLayout.show(DefaultSearchPageStatus.STATUS_HISTORY_HOT);
                } else {
                    doSearchAction(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The base setup still runs first, then the title bar is hidden, because this screen uses
        // its own search bar and cancel button.
        getAbsTitleBarHelp().getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected SearchDataContract.ISearchDataView getIView() {
        return this;
    }

    @OnClick({R.id.act_home_search_tv_cancel, R.id.act_house_search_iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_home_search_tv_cancel:
                finish();
                break;
            case R.id.act_house_search_iv_clear:
                // Emptying the text also fires onTextChanged with empty text, which shows the same
                // history/hot status.
                mEdtSearch.setText("");
                mSearchPageLayout.show(DefaultSearchPageStatus.STATUS_HISTORY_HOT);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadHotDataSuccess(List<String> hotDataList) {
        mSearchPageLayout.show(DefaultSearchPageStatus.STATUS_HISTORY_HOT);
        // Clears and refills in place instead of replacing the list, so the list already handed to
        // the panel and the hot click listener stays valid.
        this.mHotList.clear();
        this.mHotList.addAll(hotDataList);
        mSearchPageLayout.updateHot(mHotList);
    }

    @Override
    public void loadHotDataFail(String errMsg) {
    }

    public void notifyHistoryChange() {
        // Passes the helper's storage key rather than mHistoryList to the layout.
        mSearchPageLayout.updateHistory(mBaseSearchHelper.getKey());
    }

    /**
     * Two seconds in milliseconds.
     */
    public static final long GAP_CLICK_TIME = 2 * 1000;
    private long mLastSearchTime;

    private boolean isQuickSearch() {
        // Measured with uptimeMillis, which wall-clock changes do not affect. For example, a last
        // search at 10000 and a current time of 11500 give 1500, which is below 2000, so the
        // result is true.
        return SystemClock.uptimeMillis() - mLastSearchTime < GAP_CLICK_TIME;
    }
}
