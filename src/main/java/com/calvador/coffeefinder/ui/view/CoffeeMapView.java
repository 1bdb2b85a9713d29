package com.calvador.coffeefinder.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvador.coffeefinder.CoffeeFinderApplication;
import com.calvador.coffeefinder.Filter;
import com.calvador.coffeefinder.api.data.CoffeeSearchResult;
import com.calvador.coffeefinder.messaging.DirectionsEvent;
import com.calvador.coffeefinder.messaging.LocationEvent;
import com.calvador.coffeefinder.messaging.RxBus;
import com.calvador.findastarbucks.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewGroup containing a Google Map container, plus controls to provide search options.  (The later are initially
 * hidden from view and are shown via a pop-up window after clicking on an icon.)
 */
public class CoffeeMapView extends RelativeLayout
		implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener,
		GoogleMap.OnMyLocationChangeListener, OnMapReadyCallback {

	/**
	 * Shared filter. The checkboxes write its fields directly.
	 */
	Filter mFilter;

	RxBus mRxBus;

	@BindView(R.id.map)
	MapView mMapView;

	@BindView(R.id.filter)
	View mFilterButton;

	/**
	 * These live in the popup layout, not in this view, so ButterKnife.bind does not reach them.
	 * They are looked up in onFinishInflate.
	 */
	private CheckBox mOpen24Hours;
	private CheckBox mMobilePayment;
	private CheckBox mIncludeClosed;
	private CheckBox mDriveThru;
	private CheckBox mOpenNow;

	private PopupWindow mPopupWindow;

	private GoogleMap mMap;

	/**
	 * One listener serves all five checkboxes and routes by view ID. Each branch writes one Filter
	 * field and posts an UpdateFilterEvent.
	 */
	private final CompoundButton.OnCheckedChangeListener mOnCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
				case R.id.drive_thru:
					showDriveThru(isChecked);
					break;
				case R.id.open_24_hours:
					showOpen24Hours(isChecked);
					break;
				case R.id.mobile_payment:
					showMobilePayment(isChecked);
					break;
				case R.id.include_closed:
					showClosed(isChecked);
					break;
				case R.id.open_now:
					showOpenNow(isChecked);
					break;
				default:
					// Do nothing
			}
		}
	};

	/**
	 * mMarkers drives removal. mMarkerMap maps a tapped marker back to its result for directions.
	 */
	private List<Marker> mMarkers = new ArrayList<>();
	private Map<Marker, CoffeeSearchResult> mMarkerMap = new HashMap<>();
	/**
	 * Remembered so a request made before the map is ready is applied in onMapReady.
	 */
	private boolean mMyLocationEnabled;

	public CoffeeMapView(Context context, AttributeSet attribs) {
		super(context, attribs);

		// Get dependencies from the application component
		mFilter = CoffeeFinderApplication.get(context).getComponent().filter();
		mRxBus = CoffeeFinderApplication.get(context).getComponent().rxBus();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// ButterKnife.bind must follow this inflate so R.id.map and R.id.filter exist as children.
		inflater.inflate(R.layout.coffee_map_view, this, true);

		// Hook up ButterKnife
		ButterKnife.bind(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The map arrives asynchronously. mMap stays null until onMapReady, so update, location
		// and center lookups check it.
		mMapView.getMapAsync(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Initialize popup window
		View anchor = inflate(getContext(), R.layout.popup_filter, null);
		// The popup is built once and reused for every open.
		mPopupWindow = new PopupWindow(anchor, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		mOpen24Hours = ButterKnife.findById(anchor, R.id.open_24_hours);
		mMobilePayment = ButterKnife.findById(anchor, R.id.mobile_payment);
		mDriveThru = ButterKnife.findById(anchor, R.id.drive_thru);
		mIncludeClosed = ButterKnife.findById(anchor, R.id.include_closed);
		mOpenNow = ButterKnife.findById(anchor, R.id.open_now);

		mOpen24Hours.setOnCheckedChangeListener(mOnCheckChangedListener);
		mMobilePayment.setOnCheckedChangeListener(mOnCheckChangedListener);
		mDriveThru.setOnCheckedChangeListener(mOnCheckChangedListener);
		mIncludeClosed.setOnCheckedChangeListener(mOnCheckChangedListener);
		mOpenNow.setOnCheckedChangeListener(mOnCheckChangedListener);

		// The close button shares onClick with the filter button, and the two are told apart by
		// ID.
		ButterKnife.findById(anchor, R.id.close_button).setOnClickListener(this);
	}

	/**
	 * Initialize the MapView (for map rendering).
	 * @param savedInstanceState Instance state.
	 */
	public void onCreate(Bundle savedInstanceState) {
		// The host must forward its lifecycle calls to these MapView methods for the map to render
		// and release resources.
		mMapView.onCreate(savedInstanceState);
	}

	public void onResume() {
		mMapView.onResume();
	}

	/**
	 * Update the markers on the map.
	 *
	 * @param searchResults Collection of coffee locations to render.
	 */
	public void update(Collection<CoffeeSearchResult> searchResults) {
		// Old markers are removed even when the map is not ready and nothing new is drawn.
		removeCurrentMarkers();

		if (mMap != null) {
			Marker marker;
			LatLngBounds.Builder builder = LatLngBounds.builder();

			// An empty collection adds no markers and leaves the camera still.
			for (CoffeeSearchResult searchResult : searchResults) {
				// Create the marker
				marker = mMap.addMarker(new MarkerOptions()
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
						.position(new LatLng(searchResult.getLatitude(), searchResult.getLongitude()))
						.title(searchResult.getTitle())
						.snippet(searchResult.getDescription())
				);

				// Save the marker and the associated data
				mMarkers.add(marker);
				mMarkerMap.put(marker, searchResult);

				// Update the zoom boundaries
				builder.include(marker.getPosition());
			}

			// Zoom the camera to show the data points
			if (searchResults.size() > 0) {
				// 50 px of padding keeps edge markers off the border. This is skipped for no
				// results because building bounds with no points throws.
				mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
			}
		}
	}

	/**
	 * Remove all markers from the map.
	 */
	private void removeCurrentMarkers() {
		for (Marker marker : mMarkers) {
			marker.remove();
		}
		mMarkers.clear();
		mMarkerMap.clear();
	}

	@Override
	@OnClick(R.id.filter)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.filter:
				showFilterPopup();
				break;
			case R.id.close_button:
				hideFilterPopup();
				break;
		}
	}

	/**
	 * Event listener for clicking on an info window (marker).
	 * @param marker Map marker that is being clicked.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		CoffeeSearchResult searchResult = mMarkerMap.get(marker);
		mRxBus.send(new DirectionsEvent(searchResult));
	}

	/**
	 * Event listener for changing position of the device.  The map is zoomed when the app is first loaded to
	 * center on the current location.
	 *
	 * @param location Location of the device.
	 */
	@Override
	public void onMyLocationChange(Location location) {

		if (mMap != null) {

			// A center of exactly 0,0 is taken to mean the camera has never moved. Only then does
			// a fix zoom to the device, at level 15, and later fixes leave the camera alone.
			if (getMapCenter().latitude == 0 && getMapCenter().longitude == 0) {
				MapsInitializer.initialize(getContext());
				mMap.animateCamera(CameraUpdateFactory
						.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
			}
		}

		// Every fix is posted, even before the map is ready.
		mRxBus.send(new LocationEvent(location));
	}

	/**
	 * Show the popup window for selecting the filter parameters.
	 */
	public void showFilterPopup() {
		// Tapping the filter button toggles the popup.
		if (mPopupWindow.isShowing()) {
			hideFilterPopup();
		} else {
			// Update the checked states
			mIncludeClosed.setChecked(mFilter.closed);
			mOpen24Hours.setChecked(mFilter.open24hours);
			mDriveThru.setChecked(mFilter.driveThru);
			mMobilePayment.setChecked(mFilter.mobilePayment);

			// Get the pixel size of the popup window
			float density = getResources().getDisplayMetrics().density; // logical density of the display
			// The popup is placed 90dp above the button's top. At density 2.0 that is ceil(180.0)
			// = 180 px.
			float dp = 90.0f;
			int yOffset = (int) Math.ceil(dp * density);

			// Show the popup window
			mPopupWindow.showAtLocation(mFilterButton, Gravity.NO_GRAVITY, mFilterButton.getLeft(), mFilterButton.getTop() - yOffset);
		}
	}

	/**
	 * Update the "include closed" filter setting.
	 *
	 * @param show If true, show closed coffee shops.
	 */
	private void showClosed(boolean show) {
		mFilter.closed = show;
		mRxBus.send(new UpdateFilterEvent());
	}

	/**
	 * Update the "drive thru" filter setting.
	 *
	 * @param show If true, show drive thru coffee shops.
	 */
	private void showDriveThru(boolean show) {
		mFilter.driveThru = show;
		mRxBus.send(new UpdateFilterEvent());
	}

	/**
	 * Update the "include mobile payment" filter setting.
	 *
	 * @param show If true, show mobile payment coffee shops.
	 */
	private void showMobilePayment(boolean show) {
		mFilter.mobilePayment = show;
		mRxBus.send(new UpdateFilterEvent());
	}

	/**
	 * Update the "include open 24 hours" filter setting.
	 *
	 * @param show If true, show open 24 hour coffee shops.
	 */
	private void showOpen24Hours(boolean show) {
		mFilter.open24hours = show;
		mRxBus.send(new UpdateFilterEvent());
	}

	/**
	 * Update the "include open now" filter setting.
	 *
	 * @param show If true, show coffee shops that are current open.
	 */
	private void showOpenNow(boolean show) {
		mFilter.openNow = show;
		mRxBus.send(new UpdateFilterEvent());
	}

	/**
	 * Hide the filter popup window.
	 */
	public void hideFilterPopup() {
		mPopupWindow.dismiss();
	}

	public void onSaveInstanceState(Bundle savedInstanceState) {
		mMapView.onSaveInstanceState(savedInstanceState);
	}

	public void onLowMemory() {
		mMapView.onLowMemory();
	}

	public void onDestroy() {
		mMapView.onDestroy();
	}

	public void onPause() {
		mMapView.onPause();
	}

    /**
     * @return Center point of the map, or null if the map wasn't loaded yet.
     */
	public LatLng getMapCenter() {
		// Callers must handle null until onMapReady has run.
		return mMap != null ? mMap.getCameraPosition().target : null;
	}

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setInfoWindowAdapter(new MyInfoWindowAdapter(getContext()));

        // The hosting Context must implement GoogleMap.OnMapClickListener, or this cast throws
        // ClassCastException.
        googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) getContext());

        // Show the toolbar (i.e. directions, open in Google Maps buttons) when clicking on a location
        googleMap.getUiSettings().setMapToolbarEnabled(true);

        // Show the zoom in and out buttons
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // Assigned only after the listeners and UI settings are in place.
        mMap = googleMap;

        // Either fine or coarse location permission is enough. Without one, the request stays
        // recorded but is not applied.
        if (mMyLocationEnabled && (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            mMap.setMyLocationEnabled(true);
            mMap.setOnMyLocationChangeListener(this);
        }
    }

    public void showFilterButton(boolean show) {
		mFilterButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
		// If the map is not ready yet, onMapReady applies the saved flag.
		if (mMap != null && (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
				ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			mMap.setMyLocationEnabled(enabled);
			mMap.setOnMyLocationChangeListener(this);
		}
	}

	/**
	 * Event bus event that indicates the filter has been updated
	 */
	public class UpdateFilterEvent {
	}

	/**
	 * Custom renderer for the marker's info window.
	 */
	private class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		private final View mContents;

		MyInfoWindowAdapter(Context context) {
			// One contents view is inflated once and re-rendered for each marker shown.
			mContents = LayoutInflater.from(context).inflate(R.layout.custom_info_contents, null);
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// Returning null keeps the default window frame and uses getInfoContents for the body.
			return null;
		}

		@Override
		public View getInfoContents(Marker marker) {
			render(marker, mContents);
			return mContents;
		}

		private void render(Marker marker, View view) {
			((TextView) view.findViewById(R.id.title)).setText(marker.getTitle());
			((TextView) view.findViewById(R.id.snippet)).setText(marker.getSnippet());
		}
	}
}
