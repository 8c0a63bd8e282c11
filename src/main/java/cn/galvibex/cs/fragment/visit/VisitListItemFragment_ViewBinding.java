/*
 * Connects VisitListItemFragment's refresh-layout and page-status-layout fields to views found in
 * its inflated layout, and clears them on unbind. Both views are required, so the lookup fails if
 * either id is missing; mRecyclerView is not set here. A second unbind throws because target is
 * cleared first.
 */
package cn.galvibex.cs.fragment.visit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvibex.androidlib.pagestatus.PageViewStatusLayout;
import cn.galvibex.cs.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitListItemFragment_ViewBinding implements Unbinder {
  private VisitListItemFragment target;

  @UiThread
  public VisitListItemFragment_ViewBinding(VisitListItemFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_visit_item_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mChildPageViewStatusLayout = Utils.findRequiredViewAsType(source, R.id.frag_visit_item_psl, "field 'mChildPageViewStatusLayout'", PageViewStatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mChildPageViewStatusLayout = null;
  }
}
