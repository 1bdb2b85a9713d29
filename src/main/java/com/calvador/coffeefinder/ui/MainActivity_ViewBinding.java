/*
 * ButterKnife view binding for MainActivity that looks up the spinner, map view and list view in a
 * source view and stores them in the activity's fields. It routes spinner selections to
 * onTypeChange with the selected position. unbind nulls those fields, removes the spinner listener
 * and then lets the superclass unbind.
 */
package com.calvador.coffeefinder.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.calvador.coffeefinder.ui.view.CoffeeListView;
import com.calvador.coffeefinder.ui.view.CoffeeMapView;
import com.calvador.findastarbucks.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View spinnerView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the view is absent; the view is kept in spinnerView so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.spinner, "field 'mSpinner' and method 'onTypeChange'");
    target.mSpinner = Utils.castView(view, R.id.spinner, "field 'mSpinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity, and it becomes the query type.
        target.onTypeChange(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mCoffeeMapView = Utils.findRequiredViewAsType(source, R.id.coffee_map_view, "field 'mCoffeeMapView'", CoffeeMapView.class);
    target.mCoffeeListView = Utils.findRequiredViewAsType(source, R.id.coffee_list_view, "field 'mCoffeeListView'", CoffeeListView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mCoffeeMapView = null;
    target.mCoffeeListView = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;

    super.unbind();
  }
}
