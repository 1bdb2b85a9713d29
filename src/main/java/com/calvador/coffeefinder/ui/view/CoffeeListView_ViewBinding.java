/*
 * Binds CoffeeListView's list and empty-text fields, and sends each list item click to
 * target.onItemClick with only the position. The list view is kept in listView so that unbind can
 * detach the click listener.
 */
package com.calvador.coffeefinder.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoffeeListView_ViewBinding implements Unbinder {
  private CoffeeListView target;

  private View listView;

  @UiThread
  public CoffeeListView_ViewBinding(CoffeeListView target) {
    // The view binds to itself, so the lookups search its own children.
    this(target, target);
  }

  @UiThread
  public CoffeeListView_ViewBinding(final CoffeeListView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, android.R.id.list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, android.R.id.list, "field 'mListView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the clicked position. The "powered by" footer added in CoffeeListView gets the
        // position equal to the adapter's count, so with 3 results the footer is at 3, and
        // onItemClick ignores it because 3 < 3 is false.
        target.onItemClick(p2);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CoffeeListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
