/*
 * Runs the main screen, which shows coffee search results on a map view and a list view and lets
 * the user switch between them. A search can start from the first location event, a spinner type
 * change, the map's center, a geocoded address or a map tap. Each search runs mDataManager.search
 * on an io thread and delivers to mSearchObserver on the main thread. That observer hands results
 * to updateMapAndList, which keeps the full list in mResults, and filterResults pushes the subset
 * passing mFilter to both views. Events on mRxBus carry location, filter-change and directions
 * requests, and search and geocoding subscriptions are collected so onDestroy can cancel them.
 */
package com.calvador.coffeefinder.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.calvador.coffeefinder.CoffeeFinderApplication;
import com.calvador.coffeefinder.Filter;
import com.calvador.coffeefinder.api.data.CoffeeSearchResult;
import com.calvador.coffeefinder.api.data.Starbucks;
import com.calvador.coffeefinder.data.DataManager;
import com.calvador.coffeefinder.messaging.DirectionsEvent;
import com.calvador.coffeefinder.messaging.LocationEvent;
import com.calvador.coffeefinder.ui.view.CoffeeListView;
import com.calvador.coffeefinder.ui.view.CoffeeMapView;
import com.calvador.coffeefinder.utils.FabricUtils;
import com.calvador.coffeefinder.utils.HelpUtils;
import com.calvador.findastarbucks.R;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings({"UnusedDeclaration"})
public class MainActivity extends BaseAdActivity implements GoogleMap.OnMapClickListener {
    // Query type at which onPrepareOptionsMenu hides the nutrition item.
    private static final int ALL = 8;
    // Subset of mResults that passed mFilter, handed to both views; it is cleared and refilled in
    // place on every filter pass.
    List<CoffeeSearchResult> mFilteredResults = new ArrayList<>();
    // Full result list of the latest search, kept so a filter change can re-filter without
    // searching again.
    List<CoffeeSearchResult> mResults = new ArrayList<>();
    @BindView(R.id.spinner) Spinner mSpinner;
    Filter mFilter;
    @BindView(R.id.coffee_map_view) CoffeeMapView mCoffeeMapView;
    @BindView(R.id.coffee_list_view) CoffeeListView mCoffeeListView;
    DataManager mDataManager;
    // Index into R.array.coffee_types and the spinner position; it is read from and saved to
    // mDataManager.
    int mQueryType;
    boolean mMapMode = true; // as opposed to list
    private static final int REQUEST_FINE_LOCATION = 100;
    private Geocoder mGeocoder;
    // Last device location from a LocationEvent; it stays null until the first one arrives, which
    // both starts the initial search and gates onDirections.
    private LatLng mLocation;
    // Search and geocoding subscriptions, unsubscribed in onDestroy; each new search adds one.
    private List<Subscription> mSubscriptions = new ArrayList<>();
    // Set by the tap-search menu item and consumed by the next onMapClick; choosing menu_search
    // clears it.
    private boolean mSearchByTap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter taken from the application component is the object whose flags filterResults
        // reads.
        mDataManager = CoffeeFinderApplication.get(this).getComponent().dataManager();
        mFilter = CoffeeFinderApplication.get(this).getComponent().filter();

        setContentView(R.layout.activity_home);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The saved type is loaded before the spinner is populated so the selection below can
        // restore it.
        mQueryType = mDataManager.getQueryType();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.coffee_types, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        mSpinner.setAdapter(adapter);
        mSpinner.setSelection(mQueryType);

        // The map view is driven like a map widget, so each lifecycle step is forwarded to it,
        // starting with the saved state here.
        mCoffeeMapView.onCreate(savedInstanceState);

        mRxBus.toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof LocationEvent) {
                    LocationEvent locationEvent = ((LocationEvent) event);
                    // Must be computed before mLocation is overwritten: only the first location
                    // starts a search, and later updates just refresh mLocation for directions.
                    boolean firstLocationUpdate = (mLocation == null);
                    mLocation = new LatLng(locationEvent.location.getLatitude(), locationEvent.location.getLongitude());
                    if (firstLocationUpdate) {
                        search(mLocation.latitude, mLocation.longitude);
                    }
                } else if (event instanceof CoffeeMapView.UpdateFilterEvent) {
                    filterResults();
                } else
                if (event instanceof DirectionsEvent) {
                    DirectionsEvent directionsEvent = (DirectionsEvent) event;
                    onDirections(directionsEvent);
                }

            }
        });

        // Used by geocoderObservable off the main thread.
        mGeocoder = new Geocoder(this);

        // My-location is enabled now if already granted; otherwise the request goes out with
        // REQUEST_FINE_LOCATION and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mCoffeeMapView.setMyLocationEnabled(true);
        } else {

            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_FINE_LOCATION);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCoffeeMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to the request code sent from onPostCreate.
        switch (requestCode) {
            case REQUEST_FINE_LOCATION: {

                mCoffeeMapView.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mCoffeeMapView.onLowMemory();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling pending searches and lookups keeps their observers from showing snackbars or
        // updating views after destroy.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }

        // The view fields can already be null here because the view binding's unbind clears them.
        if (mCoffeeMapView != null) {
            mCoffeeMapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCoffeeMapView.onPause();
    }

    @Override
    protected void onResume() {

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // When Play services are missing but the user can resolve it, the error dialog is shown
        // and the map is not resumed; success and unresolvable errors both resume the map.
        if (result != ConnectionResult.SUCCESS && googleAPI.isUserResolvableError(result)) {

            googleAPI.getErrorDialog(this, result, 0).show();
        } else {
            mCoffeeMapView.onResume();
        }
        super.onResume();
    }

    private void search(double latitude, double longitude) {
        // With no connection a snackbar is shown and no request is made.
        if (isConnectionAvailable(true)) {
            // The type name is used only for the analytics event.
            String type = getResources().getStringArray(R.array.coffee_types)[mQueryType];
            FabricUtils.logEvent(new SearchEvent().putQuery(type));
            // The request runs on the io scheduler and is observed on the main thread so
            // mSearchObserver can touch views.
            Subscription subscription = mDataManager.search(mQueryType, latitude, longitude) //
                    .subscribeOn(Schedulers.io()) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .subscribe(mSearchObserver);
            mSubscriptions.add(subscription);
        }
    }

    // A null or empty list shows an error dialog. Otherwise each address becomes one picker entry:
    // its lines joined with a space after each, e.g. "1 Main St" and "Springfield" give "1 Main St
    // Springfield ".
    private void displayAddresses(final List<Address> addresses) {
        int numberOfItems = addresses == null ? 0 : addresses.size();
        if (numberOfItems == 0) {
            new AlertDialog.Builder(this) //
                    .setTitle(R.string.address_error_title) //
                    .setMessage(R.string.address_error_message) //
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }) //
                    .show();
        } else {
            String[] addressLines = new String[numberOfItems];
            for (int i = 0; i < numberOfItems; ++i) {
                StringBuilder sb = new StringBuilder();
                Address address = addresses.get(i);
                // The bound is inclusive because getMaxAddressLineIndex is the index of the last
                // line, not a count; a null line ends the entry early.
                for (int j = 0; j <= address.getMaxAddressLineIndex(); ++j) {
                    String addressLine = address.getAddressLine(j);
                    if (addressLine == null)
                        break;
                    sb.append(addressLine).append(" ");
                }
                addressLines[i] = sb.toString();
            }

            new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert) //
                    .setTitle("Did you mean?") //
                    .setItems(addressLines, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is an index into addressLines, built in the same order as
                            // addresses.
                            Address address = addresses.get(which);
                            FabricUtils.logEvent(new SearchEvent().putCustomAttribute("type", "address"));
                            search(address.getLatitude(), address.getLongitude());
                            dialog.dismiss();
                        }
                    }) //
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled;
        // If inflation or the superclass throws, the method still returns true so a menu is shown.
        try {
            getMenuInflater().inflate(R.menu.home_menu_items, menu);
            handled = super.onCreateOptionsMenu(menu);
        } catch (Exception e) {
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem listMenuItem = menu.findItem(R.id.menu_list);
        MenuItem mapMenuItem = menu.findItem(R.id.menu_map);
        MenuItem nutritionMenuItem = menu.findItem(R.id.menu_nutrition);

        // Only one view toggle is visible at a time: the list item in map mode and the map item in
        // list mode; each item is null-checked in case the menu lacks it.
        if (listMenuItem != null) {
            listMenuItem.setVisible(mMapMode);
        }

        if (mapMenuItem != null) {
            mapMenuItem.setVisible(!mMapMode);
        }

        if (nutritionMenuItem != null) {
            nutritionMenuItem.setVisible(mQueryType != ALL);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_about:
                HelpUtils.showAboutDialog(this);
                handled = true;
                break;
            case R.id.menu_list:
                showListView();
                handled = true;
                break;
            case R.id.menu_map:
                showMapView();
                handled = true;
                break;
            case R.id.menu_search:
                mSearchByTap = false;
                handled = true;
                break;
            case R.id.menu_search_current_view:
                searchByCurrentView();
                handled = true;
                break;
            case R.id.menu_search_address:
                searchByAddress();
                handled = true;
                break;
            case R.id.menu_search_tap:
                searchByTap();
                handled = true;
                break;
            case R.id.menu_nutrition:
                FabricUtils.logEvent(new ContentViewEvent().putContentName("nutrition"));
                Intent intent = new Intent(this, WebViewActivity.class);
                // The current type's display name is sent as the restaurant extra and,
                // URI-encoded, as the search query in the url extra for WebViewActivity.
                String name = getResources().getStringArray(R.array.coffee_types)[mQueryType];
                intent.putExtra("restaurant", name);
                String url = "http://www.fatsecret.com/calories-nutrition/search?q=" + Uri.encode(name);
                intent.putExtra("url", url);
                startActivity(intent);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void searchByTap() {
        mSearchByTap = true;
    }

    private void searchByCurrentView() {
        LatLng center = mCoffeeMapView.getMapCenter();
        if (center != null) {
            FabricUtils.logEvent(new SearchEvent().putCustomAttribute("type", "current_view"));
            search(center.latitude, center.longitude);
        }
    }

    private void showListView() {
        mCoffeeMapView.setVisibility(View.GONE);
        mCoffeeListView.setVisibility(View.VISIBLE);
        mMapMode = false;
        // Re-runs onPrepareOptionsMenu so the list and map toggles swap.
        invalidateOptionsMenu();
        // The map is hidden, so its filter popup is closed too.
        mCoffeeMapView.hideFilterPopup();
    }

    private void showMapView() {
        mCoffeeListView.setVisibility(View.GONE);
        mCoffeeMapView.setVisibility(View.VISIBLE);
        mMapMode = true;
        invalidateOptionsMenu();
    }

    public void updateMapAndList(List<CoffeeSearchResult> results) {
        mResults.clear();
        mResults.addAll(results);

        // An empty result still goes through filtering, so both views are cleared as well as the
        // snackbar shown.
        if (results.size() == 0) {
            Snackbar.make(findViewById(android.R.id.content), R.string.no_results_message, Snackbar.LENGTH_LONG).show();
        }
        filterResults();
    }

    private void filterResults() {
        mFilteredResults.clear();
        // Observable.from over a list runs synchronously on the calling thread, so
        // mFilteredResults is complete when the completion action updates the views. For example,
        // with openNow and driveThru set, a result of the subclass that is open but lacks a
        // drive-thru is dropped, while a plain result that is open passes because only openNow
        // applies to it.
        Observable.from(mResults) //
                .filter(new Func1<CoffeeSearchResult, Boolean>() {
                    @Override
                    public Boolean call(CoffeeSearchResult searchResult) {
                        // The 24-hour, drive-thru and mobile-payment checks apply only to results
                        // of this subclass; every result faces the openNow check.
                        if (searchResult instanceof Starbucks) {
                            Starbucks starbucks = ((Starbucks) searchResult);
                            if (mFilter.open24hours) {
                                if (!starbucks.open24Hours()) {
                                    return false;
                                }
                            }

                            if (mFilter.driveThru) {
                                if (!starbucks.hasDriveThru()) {
                                    return false;
                                }
                            }

                            if (mFilter.mobilePayment) {
                                if (!starbucks.hasMobilePayment()) {
                                    return false;
                                }
                            }
                        }

                        if (mFilter.openNow) {
                            if (!searchResult.isOpenNow()) {
                                return false;
                            }
                        }
                        return true;
                    }
                }) //
                .subscribe(new Action1<CoffeeSearchResult>() {
                    @Override
                    public void call(CoffeeSearchResult searchResult) {
                        mFilteredResults.add(searchResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // The views are null-checked because unbind may already have cleared them.
                        if (mCoffeeListView != null) {
                            mCoffeeListView.update(mFilteredResults);
                        }
                        if (mCoffeeMapView != null) {
                            mCoffeeMapView.update(mFilteredResults);
                        }
                    }
                });
    }

    public void onAddress(String address) {
        // Geocoder lookups block, so they run on a new thread, and the result comes back on the
        // main thread through mGeocoderObserver.
        Subscription subscription = geocoderObservable(address) //
                .subscribeOn(Schedulers.newThread()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(mGeocoderObserver);

        mSubscriptions.add(subscription);
    }

    public void searchByAddress() {
        // Inflated with no parent because the dialog supplies the container through setView.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.dialog_address, null);
        final EditText editText = ButterKnife.findById(frameLayout, R.id.editText);

        final Dialog addressDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert) //
                .setTitle(R.string.search_by_address) //
                .setView(frameLayout) //
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String address = editText.getText().toString();

                        // Hides the keyboard before the lookup starts when OK is pressed.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        onAddress(address);
                    }
                }) //
                .create(); //

        addressDialog.show();

        // The keyboard's search action does the same as OK but must dismiss the dialog itself;
        // returning true consumes the action, and any other action falls through to the default
        // handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String address = editText.getText().toString();
                    onAddress(address);
                    addressDialog.dismiss();

                    return true;
                }
                return false;
            }
        });
    }

    public void onDirections(DirectionsEvent directionsEvent) {
        if (mLocation != null) {
            FabricUtils.logEvent(new CustomEvent("directions"));
            // Start and destination are each written as latitude+longitude; for example, a
            // location at 47.6, -122.3 gives saddr=47.6+-122.3.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + mLocation.latitude + "+" + mLocation.longitude + "&daddr=" + directionsEvent.place.getLatitude() + "+" + directionsEvent.place.getLongitude()));
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.no_location, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // One armed tap gives exactly one search because the flag is cleared before searching.
        if (mSearchByTap) {
            mSearchByTap = false;
            FabricUtils.logEvent(new SearchEvent().putCustomAttribute("type", "tap"));
            search(latLng.latitude, latLng.longitude);
        }
    }

    // Asks for up to 10 matches. Any exception is passed to onError, and a null or empty list
    // reaches displayAddresses, which handles it.
    private Observable<List<Address>> geocoderObservable(final String address) {
        return Observable.create(new Observable.OnSubscribe<List<Address>>() {
            @Override
            public void call(Subscriber<? super List<Address>> subscriber) {
                try {
                    List<Address> addresses = mGeocoder.getFromLocationName(address, 10);
                    subscriber.onNext(addresses);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public boolean isConnectionAvailable(boolean showError) {
        // showError decides only whether the snackbar appears; the result is the same either way.
        boolean available = isConnectionAvailable();
        if (!available && showError) {
            showConnectionError();
        }
        return available;
    }

    void showConnectionError() {
        Snackbar.make(findViewById(android.R.id.content), R.string.no_network, Snackbar.LENGTH_LONG).show();
    }

    boolean isConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @SuppressWarnings("unused")
    @OnItemSelected(R.id.spinner)
    public void onTypeChange(int type) {
        mQueryType = type;
        // The new type is saved so the next onPostCreate restores it.
        mDataManager.setQueryType(mQueryType);
        // Refreshes the menu so the nutrition item's visibility follows the new type.
        invalidateOptionsMenu();
        LatLng center = mCoffeeMapView.getMapCenter();
        // A null center, or a latitude or longitude of exactly 0.0, skips the search.
        if (center != null && center.latitude != 0.0 && center.longitude != 0.0) {
            search(center.latitude, center.longitude);
        }
        // The map's filter button is shown only for type 0.
        mCoffeeMapView.showFilterButton(mQueryType == 0);
    }

    // Error messages appear as a toast; any list, including null or empty, goes to
    // displayAddresses.
    private Observer<List<Address>> mGeocoderObserver = new Observer<List<Address>>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(MainActivity.this, "Address lookup failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<Address> addresses) {
            displayAddresses(addresses);
        }
    };

    // A failed search shows its message in a snackbar, and a successful list replaces the stored
    // results.
    private Observer<List<CoffeeSearchResult>> mSearchObserver = new Observer<List<CoffeeSearchResult>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Snackbar.make(findViewById(android.R.id.content), "Search Failed: " + e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onNext(List<CoffeeSearchResult> searchResults) {
            updateMapAndList(searchResults);
        }
    };

}
