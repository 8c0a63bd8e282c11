/*
 * Shows one visit order loaded by id. startActivity passes the id as an extra, initView reads it
 * and readies the trajectory list, and initData starts the first load through
 * VisitDetailPresenter. The presenter's answers come back through the IVisitDetailView callbacks,
 * each of which hides the dialog shown when its request began. mVisitDetailInfo holds the last
 * successful load and drives both the star label and the value sent on the next star click. A
 * successful star change notifies the visit list over RxBus and reloads this screen, so the label
 * is only ever set from a loaded answer, never flipped locally.
 */
package cn.galvibex.cs.act.visitm;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.infrastructure.rxbus.RxBus;
import cn.infrastructure.rxbus.annotation.Subscribe;
import cn.infrastructure.rxbus.annotation.Tag;
import cn.infrastructure.rxbus.thread.EventThread;
import cn.galvibex.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.galvibex.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.galvibex.androidlib.titlebar.options.TitleBarOptions;
import cn.galvibex.androidlib.utils.ToastUtil;
import cn.galvibex.cs.R;
import cn.galvibex.cs.adapter.visit.VisitDetailTrajectoryRvAdapter;
import cn.galvibex.cs.constant.Constant;
import cn.galvibex.cs.data.contract.VisitMContract;
import cn.galvibex.cs.data.entity.VisitTrajectory;
import cn.galvibex.cs.data.presenter.visitm.VisitDetailPresenter;
import cn.galvibex.cs.data.request.visitm.LoadVisitDetailRequest;
import cn.galvibex.cs.data.request.visitm.MarkVisitRequest;
import cn.galvibex.cs.data.response.visitm.VisitDetailInfo;

import java.util.ArrayList;

/**
 * 访单详情: the client's data, the trajectory timeline, star / unstar and the way to the feedback
 * screen. Reloads when the feedback screen posts RX_BUS_TAG_UPDATE_VISIT_DETAIL on cn.infrastructure's
 * RxBus.
 */
public class VisitDetailActivity extends AbsTemplateActivity<VisitMContract.IVisitDetailView, VisitDetailPresenter> implements VisitMContract.IVisitDetailView {

    /**
     * Key shared by startActivity, which writes the id, and initView, which reads it back, so both
     * must use this one name.
     */
    private static final String PUT_EXTRA_VISIT_ID = "visitId";

    @BindView(R.id.act_visit_detail_tv_name)
    TextView tvName;
    @BindView(R.id.act_visit_detail_tv_phone)
    TextView tvPhone;
    @BindView(R.id.act_visit_detail_tv_sex)
    TextView tvSex;
    @BindView(R.id.act_visit_detail_tv_intention)
    TextView tvIntention;
    @BindView(R.id.act_visit_detail_tv_state)
    TextView tvState;
    @BindView(R.id.act_visit_detail_tv_agent)
    TextView tvAgent;
    @BindView(R.id.act_visit_detail_tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.act_visit_detail_tv_mark)
    TextView tvMark;
    @BindView(R.id.act_visit_detail_rv_trajectory)
    RecyclerView rvTrajectory;

    private String mVisitId;
    /**
     * The last loaded detail; null until the first load succeeds.
     */
    private VisitDetailInfo mVisitDetailInfo;
    private VisitDetailTrajectoryRvAdapter mTrajectoryRvAdapter;

    /**
     * UI跳转
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, VisitDetailActivity.class);
        intent.putExtra(PUT_EXTRA_VISIT_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_visit_detail;
    }

    @Override
    protected VisitDetailPresenter createPresenter() {
        return new VisitDetailPresenter();
    }

    @Override
    protected VisitMContract.IVisitDetailView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // When the helper is not a CommonTitleBarHelp, including when it is null, no title,
        // right-text visibility or back action is set here.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp commonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            commonTitleBarHelp.setRightTextVisibility(View.GONE);
            commonTitleBarHelp.setTitle("访单详情");
            commonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initView() {
        // loadData sends mVisitId, so it is read before initData runs.
        mVisitId = getIntent().getStringExtra(PUT_EXTRA_VISIT_ID);
        // Unregistered in onDestroy.
        RxBus.get().register(this);

        rvTrajectory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list; each successful load replaces its data through
        // updateData.
        mTrajectoryRvAdapter = new VisitDetailTrajectoryRvAdapter(this, new ArrayList<VisitTrajectory>());
        rvTrajectory.setAdapter(mTrajectoryRvAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // Closed in both onLoadVisitDetailSuccess and onLoadVisitDetailFail.
        showLoadDialog();
        LoadVisitDetailRequest request = new LoadVisitDetailRequest();
        request.visitInfoId = mVisitId;
        mPresenter.loadVisitDetailData(request);
    }

    @OnClick({R.id.act_visit_detail_tv_mark, R.id.act_visit_detail_tv_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_visit_detail_tv_mark://标星 / 取消标星
                // Before the first load succeeds there is no current mark to invert, so the tap
                // does nothing and shows no dialog.
                if (mVisitDetailInfo == null) {
                    return;
                }
                showLoadDialog();
                MarkVisitRequest request = new MarkVisitRequest();
                // Marks by the id this screen was opened with, not by an id taken from the loaded
                // detail.
                request.id = mVisitId;
                // Sends the other mark: starred ("1") becomes "0", anything else becomes "1".
                request.consultantMark = isMarked() ? "0" : "1";
                mPresenter.markVisit(request);
                break;
            case R.id.act_visit_detail_tv_feedback://录入反馈
                // The feedback screen can open before the detail has loaded; it then gets empty
                // strings for name, sex and number instead of null.
                VisitFeedbackActivity.startActivity(this, mVisitId,
                        mVisitDetailInfo == null ? "" : mVisitDetailInfo.clientName,
                        mVisitDetailInfo == null ? "" : mVisitDetailInfo.sex,
                        mVisitDetailInfo == null ? "" : mVisitDetailInfo.clientNumber);
                break;
            default:
                break;
        }
    }

    private boolean isMarked() {
        // Only the exact string "1" counts as starred; null, "0" or any other value reads as not
        // starred, and so does a detail that has not loaded.
        return mVisitDetailInfo != null && "1".equals(mVisitDetailInfo.consultantMark);
    }

    /**
     * 带看状态 codes as VisitDetailInfo documents them; other values show as they came.
     */
    private String getStateText(String state) {
        if (state == null) {
            return "";
        }
        // Example: state "8" shows 待经纪人确认, while an unlisted code such as "3" is shown as the raw
        // text "3".
        switch (state) {
            case "7":
                return "等待反馈";
            case "8":
                return "待经纪人确认";
            case "4":
                return "已点击";
            case "5":
                return "已通知置业顾问";
            default:
                return state;
        }
    }

    @Override
    public void onLoadVisitDetailSuccess(VisitDetailInfo visitDetailInfo) {
        hideLoadDialog();
        // Stored before the labels are set, so isMarked below reads this answer's consultantMark.
        mVisitDetailInfo = visitDetailInfo;
        tvName.setText(visitDetailInfo.clientName);
        tvPhone.setText(visitDetailInfo.clientNumber);
        tvSex.setText(visitDetailInfo.sex);
        tvIntention.setText(visitDetailInfo.intentionLevel);
        tvState.setText(getStateText(visitDetailInfo.state));
        tvAgent.setText(visitDetailInfo.agentName);
        tvVisitTime.setText(visitDetailInfo.laifangTime);
        tvMark.setText(isMarked() ? "取消标星" : "标星");
        // A null traceList becomes an empty list, so the timeline clears instead of keeping the
        // previous load's entries.
        mTrajectoryRvAdapter.updateData(visitDetailInfo.traceList == null ? new ArrayList<VisitTrajectory>() : visitDetailInfo.traceList);
    }

    @Override
    public void onLoadVisitDetailFail(String errorCode, String errorMessage) {
        hideLoadDialog();
        // Any earlier detail stays on screen and in mVisitDetailInfo.
        ToastUtil.showMidleToast(errorMessage);
    }

    @Override
    public void onMarkVisitSuccess() {
        hideLoadDialog();
        // The reload has not run yet, so isMarked still reports the state before the toggle. For
        // example, if consultantMark was "1", the request sent "0" and the toast reads 已取消标星.
        ToastUtil.showMidleToast(isMarked() ? "已取消标星" : "标星成功");
        // The starred page of the visit list reloads on this tag.
        RxBus.get().post(Constant.RxBusConstant.RX_BUS_TAG_UPDATE_VISIT_LIST, "");
        // Reloading fetches the new consultantMark, which is what updates tvMark's label.
        loadData();
    }

    @Override
    public void onMarkVisitFail(String errorCode, String errorMessage) {
        hideLoadDialog();
        // The mark did not change, so nothing is reloaded.
        ToastUtil.showMidleToast(errorMessage);
    }

    /**
     * Posted by VisitFeedbackActivity after a save.
     */
    @SuppressWarnings("unused")
    @Subscribe(tags = {@Tag(Constant.RxBusConstant.RX_BUS_TAG_UPDATE_VISIT_DETAIL)},
            thread = EventThread.MAIN_THREAD)
    public void updateDetailData(String params) {
        // The posted value is ignored; any post on the tag triggers a full reload.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base class tears down, so later posts on the tag no longer reach
        // this screen.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
