/*
 * Binds CountryListActivity's four annotated view fields to views found by id under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the window's decor view
 * as that root. Each lookup is required, so a missing view or one of the wrong type fails while
 * binding rather than later on use.
 */
package com.talvator.smart2.view.activity.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.contact.CountryListView;

public class CountryListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private CountryListActivity target;

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    this.target = target;

    target.clvListview = Utils.findRequiredViewAsType(source, R.id.clv_listview, "field 'clvListview'", CountryListView.class);
    target.inputSearchQuery = Utils.findRequiredViewAsType(source, R.id.input_search_query, "field 'inputSearchQuery'", EditText.class);
    target.searchBarContainer = Utils.findRequiredViewAsType(source, R.id.searchBarContainer, "field 'searchBarContainer'", LinearLayout.class);
    target.tvNoSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_no_search_hint, "field 'tvNoSearchHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clvListview = null;
    target.inputSearchQuery = null;
    target.searchBarContainer = null;
    target.tvNoSearchHint = null;
  }
}
