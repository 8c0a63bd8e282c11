/*
 * Connects VisitListFragment's annotated fields and click handler to views in its inflated layout,
 * and undoes that on unbind. The constructor must run before the fragment touches mViewPager,
 * mMagicIndicator or the title container, and unbind may be called only once.
 */
package cn.galvibex.cs.fragment.visit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvibex.cs.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VisitListFragment_ViewBinding implements Unbinder {
  private VisitListFragment target;

  /**
   * Kept so that unbind can remove the listener, which refers back to the fragment.
   */
  private View viewTitleContainer;

  @UiThread
  public VisitListFragment_ViewBinding(final VisitListFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_visit_list_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.frag_visit_list_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // If the view is missing, the lookup throws with the given description instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.frag_visit_list_rl_title_container, "method 'onClick'");
    viewTitleContainer = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not open search
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitListFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;

    viewTitleContainer.setOnClickListener(null);
    viewTitleContainer = null;
  }
}
