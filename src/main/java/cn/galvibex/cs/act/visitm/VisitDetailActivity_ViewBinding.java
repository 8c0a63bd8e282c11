/*
 * Connects VisitDetailActivity to its inflated layout. The constructor assigns each bound field
 * from a view under the given root. It also attaches debounced listeners that forward the star and
 * feedback taps to the activity's onClick, and keeps those two views so unbind can detach them.
 * unbind runs once after construction and nulls every field it set.
 */
package cn.galvibex.cs.act.visitm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvibex.cs.R;

/**
 * Binds VisitDetailActivity's client fields, the trajectory list and the star and feedback
 * clicks; unbind releases them.
 */
public class VisitDetailActivity_ViewBinding implements Unbinder {
  private VisitDetailActivity target;

  private View viewMark;

  private View viewFeedback;

  @UiThread
  public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_visit_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.act_visit_detail_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.act_visit_detail_tv_sex, "field 'tvSex'", TextView.class);
    target.tvIntention = Utils.findRequiredViewAsType(source, R.id.act_visit_detail_tv_intention, "field 'tvIntention'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.act_visit_detail_tv_state, "field 'tvState'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.act_visit_detail_tv_agent, "field 'tvAgent'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.act_visit_detail_tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.rvTrajectory = Utils.findRequiredViewAsType(source, R.id.act_visit_detail_rv_trajectory, "field 'rvTrajectory'", RecyclerView.class);
    // The star view is both the tvMark field and a click target, so it is found once and then
    // cast, and the cast checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.act_visit_detail_tv_mark, "field 'tvMark' and method 'onClick'");
    target.tvMark = Utils.castView(view, R.id.act_visit_detail_tv_mark, "field 'tvMark'", TextView.class);
    viewMark = view;
    // ButterKnife's DebouncingOnClickListener lets only one tap through until its re-enable runs
    // on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The feedback view has no field on the activity; it is looked up only for its click and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.act_visit_detail_tv_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDetailActivity target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.tvIntention = null;
    target.tvState = null;
    target.tvAgent = null;
    target.tvVisitTime = null;
    target.tvMark = null;
    target.rvTrajectory = null;

    viewMark.setOnClickListener(null);
    viewMark = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
