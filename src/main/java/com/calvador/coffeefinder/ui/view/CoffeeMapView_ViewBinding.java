/*
 * Binds CoffeeMapView's map view and filter button, and sends filter-button clicks to
 * target.onClick. The button is kept in filterButtonView so that unbind can remove its listener,
 * and calling unbind twice throws.
 */
package com.calvador.coffeefinder.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvador.findastarbucks.R;
import com.google.android.gms.maps.MapView;

public class CoffeeMapView_ViewBinding implements Unbinder {
  private CoffeeMapView target;

  private View filterButtonView;

  @UiThread
  public CoffeeMapView_ViewBinding(CoffeeMapView target) {
    this(target, target);
  }

  @UiThread
  public CoffeeMapView_ViewBinding(final CoffeeMapView target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.filter, "field 'mFilterButton' and method 'onClick'");
    target.mFilterButton = view;
    filterButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. onClick's switch matches R.id.filter
    // and opens the filter popup, or closes it if it is already showing. The popup's close button
    // is wired separately in CoffeeMapView.onFinishInflate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CoffeeMapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mFilterButton = null;

    // Clearing the listener stops later clicks from calling onClick on the unbound target.
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
  }
}
