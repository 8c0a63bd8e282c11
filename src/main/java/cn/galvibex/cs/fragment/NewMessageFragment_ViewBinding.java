/*
 * Assigns NewMessageFragment's refresh layout and page status layout from the inflated view, and
 * unbind sets them back to null. Required lookups throw if an id is missing or the view has the
 * wrong type. The RecyclerView is not bound here because the fragment sets it itself in initUI.
 */
package cn.galvibex.cs.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvibex.androidlib.pagestatus.PageViewStatusLayout;
import cn.galvibex.cs.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMessageFragment_ViewBinding implements Unbinder {
  private NewMessageFragment target;

  public NewMessageFragment_ViewBinding(NewMessageFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_msg_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mChildPageViewStatusLayout = Utils.findRequiredViewAsType(source, R.id.frag_msg_psl, "field 'mChildPageViewStatusLayout'", PageViewStatusLayout.class);
  }

  @Override
  public void unbind() {
    NewMessageFragment target = this.target;
    // Clearing target makes a second unbind throw rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mChildPageViewStatusLayout = null;
  }
}
