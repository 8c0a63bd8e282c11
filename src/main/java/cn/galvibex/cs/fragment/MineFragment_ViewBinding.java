/*
 * Connects MineFragment's view fields and its logout click handler to the inflated layout, and
 * detaches them again. The constructor looks up each view by id, and ButterKnife's required
 * lookups throw if an id is missing or the view has the wrong type. unbind clears the fragment's
 * fields and the click listener.
 */
package cn.galvibex.cs.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvibex.cs.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The logout view is kept here so that unbind can remove its click listener.
   */
  private View loginOutView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserLocation = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_location, "field 'mTvUserLocation'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_mine_rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frag_mine_tv_login_out, "method 'onClick'");
    loginOutView = view;
    // DebouncingOnClickListener ignores taps that follow too closely after the previous one, so a
    // quick double tap opens the logout dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Nulling target makes unbind work only once, and a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvUserLocation = null;
    target.mRecyclerView = null;

    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
