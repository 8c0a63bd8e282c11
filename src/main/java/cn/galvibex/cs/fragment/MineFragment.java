/*
 * Runs the "mine" tab: it shows the user's name and district above a fixed three-row menu of
 * account, change password and version update. initData sets the title bar and builds the menu
 * before any data arrives. Each time lazyLoad finds the view ready and visible, loadData starts a
 * version check through UpgradeHelper and asks the presenter for user info, which comes back
 * through onLoadUserMineSuccess or onLoadUserMineFail. The version callback and the user-info
 * callback both edit menu rows by list position, so those positions must match the order set in
 * initRecyclerView. The stored version info then decides what a tap on the version row does.
 */
package cn.galvibex.cs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.infrastructure.utils.NetWorkUtils;
import cn.galvibex.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.galvibex.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.galvibex.androidlib.utils.ToastUtil;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.login.ModifyPwdActivity;
import cn.galvibex.cs.adapter.mine.MineFragRvAdapter;
import cn.galvibex.cs.constant.Constant;
import cn.galvibex.cs.data.cache.UserDataCacheManager;
import cn.galvibex.cs.data.contract.mine.IUserMineContract;
import cn.galvibex.cs.data.entity.MineItemInfo;
import cn.galvibex.cs.data.presenter.mine.UserMinePresenter;
import cn.galvibex.cs.data.request.mine.UserMineRequest;
import cn.galvibex.cs.data.response.UserMineInfo;
import cn.galvibex.cs.listener.CommonItemClickListener;
import cn.galvibex.cs.upgrade.UpgradeHelper;
import cn.galvibex.cs.upgrade.data.response.VersionAppDataInfo;
import cn.galvibex.cs.upgrade.listener.imp.DefaultUpgradeCallBack;
import cn.galvibex.cs.utils.PackageUtils;
import cn.galvibex.cs.widget.dialog.BottomDialogView;

import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag: 我的
 */
public class MineFragment extends AbsTemplateTitleBarFragment<IUserMineContract.IUserMineView, UserMinePresenter> implements IUserMineContract.IUserMineView {

  /**
   * These view fields are package-visible because MineFragment_ViewBinding assigns them directly
   * when the view is bound. They are null before binding and again after unbind.
   */
  @BindView(R.id.frag_mine_tv_user_name)
  TextView mTvUserName;

  @BindView(R.id.frag_mine_tv_location)
  TextView mTvUserLocation;

  @BindView(R.id.frag_mine_rv)
  RecyclerView mRecyclerView;

  private MineFragRvAdapter mMineFragRvAdapter;
  /**
   * Row order is fixed: index 0 is the account row, 1 is change password and 2 is version update.
   * onLoadUserMineSuccess writes to index 0 and doUpgrade writes to index 2, so adding or
   * reordering rows means changing those indexes.
   */
  public List<MineItemInfo> mMineItemInfoList;

  // 升级信息
  private VersionAppDataInfo mVersionAppDataInfo;

  @Override
  protected int getChildViewLayoutRes() {
    return R.layout.frag_mine;
  }

  @Override
  protected IUserMineContract.IUserMineView getIView() {
    return this;
  }

  @Override
  protected UserMinePresenter createPresenter() {
    return new UserMinePresenter();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    initTitleBar();
    initRecyclerView();
  }

  @Override
  protected boolean isHideTitleBar() {
    return false;
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // isInit and isVisible come from the base class. A call made before the view exists or while
    // the fragment is hidden returns with no request. Each qualifying call reloads both the user
    // info and the version check.
    if (!isInit || !isVisible) {
      return;
    }
    loadData();
  }

  private void loadData() {
    // When offline, neither request is sent and the page shows the error status view. When online,
    // the version check and the user-info load are started one after the other, and their replies
    // can arrive in either order.
    if (NetWorkUtils.isNetAvailable(getContext())) {
      doUpgrade();
      // The request is sent with no fields set, so the presenter receives only an empty
      // UserMineRequest.
      mPresenter.loadUserMine(new UserMineRequest());
    } else {
      if (mPageStatusViewLayout != null) {
        mPageStatusViewLayout.showErrorStatusView("网络开小差了");
      }
    }
  }

  private void initRecyclerView() {
    mMineItemInfoList = new ArrayList<>();
    //创建菜单列表
    MineItemInfo accountItemInfo = new MineItemInfo();
    // The account row is display only, with no arrow and no tap. Its content stays empty until
    // onLoadUserMineSuccess fills in the phone number.
    accountItemInfo.isCanClick = false;
    accountItemInfo.isShowMore = false;
    accountItemInfo.isShowRedPoint = false;
    accountItemInfo.itemContent = "";
    accountItemInfo.itemTitle = "我的账号";
    accountItemInfo.itemType = Constant.MineFragItemType.TYPE_MINE_ITEM_INFO_USER_INFO;
    mMineItemInfoList.add(accountItemInfo);

    MineItemInfo modifyPwdItemInfo = new MineItemInfo();
    modifyPwdItemInfo.isCanClick = true;
    modifyPwdItemInfo.isShowMore = true;
    modifyPwdItemInfo.isShowRedPoint = false;
    modifyPwdItemInfo.itemContent = "";
    modifyPwdItemInfo.itemTitle = "修改密码";
    modifyPwdItemInfo.itemType = Constant.MineFragItemType.TYPE_MINE_ITEM_INFO_MODIFY;
    mMineItemInfoList.add(modifyPwdItemInfo);

    MineItemInfo versionItemInfo = new MineItemInfo();
    versionItemInfo.isCanClick = true;
    versionItemInfo.isShowMore = true;
    versionItemInfo.isShowRedPoint = false;
    // The row shows the installed version with a prefix, so a version name of 1.2.0 is shown as "v
    // 1.2.0".
    versionItemInfo.itemContent = "v " + PackageUtils.getVersionName(getContext());
    versionItemInfo.itemTitle = "版本更新";
    versionItemInfo.itemType = Constant.MineFragItemType.TYPE_MINE_ITEM_INFO_VERSION_UPDATE;
    mMineItemInfoList.add(versionItemInfo);

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
    mRecyclerView.setLayoutManager(mLayoutManager);

    mMineFragRvAdapter = new MineFragRvAdapter(mMineItemInfoList);
    mMineFragRvAdapter.setCommonItemClickListener(new CommonItemClickListener<MineItemInfo>() {
      @Override
      public void onItemClick(MineItemInfo mineItemInfo, int pos) {
        // Taps are routed by itemType, not by position. The account row's type matches no case and
        // falls through to default, so tapping it does nothing.
        switch (mineItemInfo.itemType) {
          case Constant.MineFragItemType.TYPE_MINE_ITEM_INFO_VERSION_UPDATE:
            // mVersionAppDataInfo is set only when doUpgrade's callback delivers non-null info. If
            // the check hasn't answered yet, or answered with null, the tap shows the "already
            // latest" toast instead of starting the upgrade flow.
            if (mVersionAppDataInfo != null) {
              checkUpgrade();
            } else {
              ToastUtil.showMidleToast("您使用的版本已是最新的啦！");
            }
            break;
          case Constant.MineFragItemType.TYPE_MINE_ITEM_INFO_MODIFY:
            startActivity(ModifyPwdActivity.launchIntent(getContext()));
            break;
          default:
            break;
        }
      }
    });
    mRecyclerView.setAdapter(mMineFragRvAdapter);
  }

  @OnClick({R.id.frag_mine_tv_login_out})
  public void onClick(View v) {
    int id = v.getId();
    // Logout only opens a bottom dialog shown through XPopup. Confirming in that dialog hands off
    // to tokenInvalidTip on the user cache manager, and the fragment does no other logout work
    // itself.
    if (id == R.id.frag_mine_tv_login_out) {
      BottomDialogView bottomDialogView = new BottomDialogView(getContext());
      bottomDialogView.setUnLoginClickListener(new BottomDialogView.UnLoginClickListener() {
        @Override
        public void onUnLoginClick() {
          UserDataCacheManager.getInstance().tokenInvalidTip(getContext());
        }
      });
      new XPopup.Builder(getContext())
          .asCustom(bottomDialogView)
          .show();
    }
  }

  private void initTitleBar() {
    // The title and the hidden left image are applied only when the base class supplied a
    // CommonTitleBarHelp. Any other helper is left as configured.
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("我的");
      ((CommonTitleBarHelp) mAbsTitleBarHelp).setLeftImageVisibility(View.GONE);
    }
  }

  @Override
  public void onLoadUserMineSuccess(UserMineInfo userMineInfo) {
    // The content view is shown even when userMineInfo is null. In that case the name and location
    // labels keep whatever text they already had.
    if (mPageStatusViewLayout != null) {
      mPageStatusViewLayout.showContentStatusView();
    }
    if (userMineInfo != null) {
      // An empty or null name falls back to a placeholder label, and the district below is handled
      // the same way.
      if (!TextUtils.isEmpty(userMineInfo.userName)) {
        mTvUserName.setText(userMineInfo.userName);
      } else {
        mTvUserName.setText("未知");
      }
      if (!TextUtils.isEmpty(userMineInfo.boroughName)) {
        mTvUserLocation.setText(userMineInfo.boroughName);
      } else {
        mTvUserLocation.setText("暂无");
      }
    }
    // Index 0 is the account row, and it receives userTel exactly as sent, even if that is null or
    // empty. The whole list is then redrawn through notifyDataSetChanged.
    MineItemInfo mineItemInfoPosition0 = mMineItemInfoList.get(0);
    if (mineItemInfoPosition0 != null && userMineInfo != null) {
      mineItemInfoPosition0.itemContent = userMineInfo.userTel;
      if (mMineFragRvAdapter != null) {
        mMineFragRvAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onLoadUserMineFail(String errorCode, String errorMessage) {
    // A failed load still switches to the content view rather than the error view, so the menu
    // stays usable. Both labels are set to the unknown placeholder and a toast is shown.
    if (mPageStatusViewLayout != null) {
      mPageStatusViewLayout.showContentStatusView();
    }
    ToastUtil.showMidleToast("数据加载失败,请稍后重试!", Toast.LENGTH_SHORT);
    mTvUserName.setText("未知");
    mTvUserLocation.setText("未知");
  }

  // 执行升级
  private void doUpgrade() {
    // The success consumer updates the red point on the version row, which is index 2. The error
    // consumer's body is empty, so a failed check leaves the red point and any stored version info
    // as they were.
    UpgradeHelper.getInstance().doVersionAppData(getContext(), new Consumer<VersionAppDataInfo>() {
      @Override
      public void accept(VersionAppDataInfo versionAppDataInfo) throws Exception {
        // A null result turns the red point off but does not clear mVersionAppDataInfo. Info
        // stored by an earlier non-null result therefore still makes the version row start the
        // upgrade flow.
        if (versionAppDataInfo == null) {
          // 隐藏红点
          mMineItemInfoList.get(2).isShowRedPoint = false;
        } else {
          mVersionAppDataInfo = versionAppDataInfo;
          // 显示红点
          mMineItemInfoList.get(2).isShowRedPoint = true;
        }
        if (mMineFragRvAdapter != null) {
          mMineFragRvAdapter.notifyDataSetChanged();
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {

      }
    });
  }

  private void checkUpgrade() {
    // The upgrade check runs with DefaultUpgradeCallBack, and the fragment gets no result back
    // from it.
    UpgradeHelper.getInstance().checkUpgrade(getContext(), new DefaultUpgradeCallBack());
  }

}
