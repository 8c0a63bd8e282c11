/*
 * Connects SearchActivity's fields and click handler to its views. The constructor finds the input
 * box and the search page layout by id, and each required lookup fails if its id is absent from
 * the source view. It routes clicks on the cancel and clear views to SearchActivity.onClick. It
 * keeps those two views so that unbind can detach their listeners and clear the activity's fields.
 */
package cn.galvibex.cs.act.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvibex.cs.R;
import cn.galvibex.cs.widget.search.SearchPageLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewCancel;

  private View viewClear;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.act_house_search_edt, "field 'mEdtSearch'", EditText.class);
    target.mSearchPageLayout = Utils.findRequiredViewAsType(source, R.id.act_house_search_page_layout, "field 'mSearchPageLayout'", SearchPageLayout.class);
    view = Utils.findRequiredView(source, R.id.act_home_search_tv_cancel, "method 'onClick'");
    viewCancel = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_house_search_iv_clear, "method 'onClick'");
    viewClear = view;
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
    SearchActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mSearchPageLayout = null;

    // Detaching the listeners stops them from holding the activity after unbinding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
