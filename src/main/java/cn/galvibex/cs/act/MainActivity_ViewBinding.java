/*
 * Looks up MainActivity's views in the source view, stores them in its fields and routes clicks on
 * the three tabs to MainActivity.onClick. The constructor needs the layout in place, because each
 * findRequired lookup throws if its id is absent. unbind undoes all of it and may only be called
 * once: the cleared target makes a second call throw IllegalStateException.
 */
package cn.galvibex.cs.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvibex.cs.R;

/**
 * Binds MainActivity's pager, its three tabs (fields and clicks) and the unread badge; unbind
 * releases them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The tab views are also kept here so that unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View viewTabVisit;

  private View viewTabMsg;

  private View viewTabMine;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", ViewPager.class);
    target.mTvMsgBadge = Utils.findRequiredViewAsType(source, R.id.act_main_tv_msg_badge, "field 'mTvMsgBadge'", TextView.class);
    // One lookup feeds both the field and the click listener. The description string names both,
    // for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.act_main_tab_visit, "field 'mTvTabVisit' and method 'onClick'");
    target.mTvTabVisit = Utils.castView(view, R.id.act_main_tab_visit, "field 'mTvTabVisit'", TextView.class);
    viewTabVisit = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_main_tab_msg, "field 'mTvTabMsg' and method 'onClick'");
    target.mTvTabMsg = Utils.castView(view, R.id.act_main_tab_msg, "field 'mTvTabMsg'", TextView.class);
    viewTabMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_main_tab_mine, "field 'mTvTabMine' and method 'onClick'");
    target.mTvTabMine = Utils.castView(view, R.id.act_main_tab_mine, "field 'mTvTabMine'", TextView.class);
    viewTabMine = view;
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
    MainActivity target = this.target;
    // Reading and then clearing target first makes a second unbind fail fast instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvMsgBadge = null;
    target.mTvTabVisit = null;
    target.mTvTabMsg = null;
    target.mTvTabMine = null;

    viewTabVisit.setOnClickListener(null);
    viewTabVisit = null;
    viewTabMsg.setOnClickListener(null);
    viewTabMsg = null;
    viewTabMine.setOnClickListener(null);
    viewTabMine = null;
  }
}
