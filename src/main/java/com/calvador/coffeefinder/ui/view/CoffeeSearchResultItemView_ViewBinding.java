/*
 * Binds CoffeeSearchResultItemView's name and description text views by ID, and clears them in
 * unbind. findRequiredViewAsType throws if either view is missing or is not a TextView.
 */
package com.calvador.coffeefinder.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvador.findastarbucks.R;

public class CoffeeSearchResultItemView_ViewBinding implements Unbinder {
  private CoffeeSearchResultItemView target;

  @UiThread
  public CoffeeSearchResultItemView_ViewBinding(CoffeeSearchResultItemView target) {
    // The item view is its own source, so the lookups search its children.
    this(target, target);
  }

  @UiThread
  public CoffeeSearchResultItemView_ViewBinding(CoffeeSearchResultItemView target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mName'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescription'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CoffeeSearchResultItemView target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDescription = null;
  }
}
