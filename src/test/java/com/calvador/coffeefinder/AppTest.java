/*
 * End-to-end tests of the main screen through AppRunner. Each test launches its own activity, acts
 * through menus, shadows and stored preferences, then checks views, so the tests depend on the
 * layouts' ids and string resources.
 */
package com.calvador.coffeefinder;

import static com.calvador.coffeefinder.AppRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvador.coffeefinder.ui.MainActivity;
import com.calvador.coffeefinder.ui.WebViewActivity;
import com.calvador.findastarbucks.BuildConfig;
import com.calvador.findastarbucks.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Start, the list/map switch, nutrition and About. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startShowsStoredTypeOnTheMapAndEnablesMyLocationOnceGranted() throws Exception {
        // commit, not apply, so the stored type is written synchronously before the launch reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("queryType", 3).commit();
        MainActivity activity = launch();

        Spinner spinner = activity.findViewById(R.id.spinner);
        // Nine entries in the spinner; position 3 shows the launch read the stored type, and the
        // preference still reading 3 shows that selecting it on start did not overwrite it.
        assertEquals(9, spinner.getCount());
        assertEquals(3, spinner.getSelectedItemPosition());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("queryType", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coffee_map_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.coffee_list_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.filter).getVisibility());

        // This fix comes before the grant, and the camera target stays at latitude 0, showing
        // fixes are ignored until permission is given.
        fix(47.6097, -122.3331);
        assertEquals(0, map(activity).getCameraPosition().target.latitude, 0);
        grantLocation(activity);
        // After the grant the same fix moves the camera to the point at zoom 15.
        fix(47.6097, -122.3331);
        LatLng camera = map(activity).getCameraPosition().target;
        assertEquals(47.6097, camera.latitude, 1e-9);
        assertEquals(15, map(activity).getCameraPosition().zoom, 0);
    }

    @Test
    public void menuSwitchesBetweenListAndMap() throws Exception {
        MainActivity activity = launch();
        Menu menu = menu(activity);
        assertTrue(menu.findItem(R.id.menu_list).isVisible());
        assertFalse(menu.findItem(R.id.menu_map).isVisible());
        assertTrue(menu.findItem(R.id.menu_search).hasSubMenu());
        assertTrue(menu.findItem(R.id.menu_nutrition).isVisible());
        assertTrue(menu.findItem(R.id.action_about).isVisible());

        menu.performIdentifierAction(R.id.menu_list, 0);
        // idle lets the effects of the action run before the views are checked.
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.coffee_map_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coffee_list_view).getVisibility());
        // The toggle swaps which of the two items is visible, so only the view not shown is
        // offered.
        assertTrue(menu(activity).findItem(R.id.menu_map).isVisible());
        assertFalse(menu(activity).findItem(R.id.menu_list).isVisible());

        // menu is read again because the toolbar's menu may have been rebuilt by the switch.
        menu(activity).performIdentifierAction(R.id.menu_map, 0);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coffee_map_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.coffee_list_view).getVisibility());
    }

    @Test
    public void nutritionOpensTheTypesSearchPageUntilUp() throws Exception {
        MainActivity activity = launch();
        menu(activity).performIdentifierAction(R.id.menu_nutrition, 0);
        // Robolectric does not start the next activity itself; the intent is captured and a
        // WebViewActivity is built from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity web = controller.get();
        assertEquals("Starbucks", web.getSupportActionBar().getTitle());
        WebView webView = web.findViewById(R.id.webview);
        // The page address is built from the same query word that became the title.
        assertEquals("http://www.fatsecret.com/calories-nutrition/search?q=Starbucks", shadowOf(webView).getLastLoadedUrl());
        View spinner = web.findViewById(R.id.loading_spinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Nothing loads under Robolectric, so the test calls the client's onPageFinished itself to
        // play the end of the load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // Up arrives as an item with android.R.id.home; handling it must finish the activity.
        web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aboutShowsNameVersionAndLinks() throws Exception {
        MainActivity activity = launch();
        menu(activity).performIdentifierAction(R.id.action_about, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The heading joins the app name and the version string, so this assertion changes
        // whenever the version does.
        assertEquals("Coffee Finder 5.3.1", ((TextView) dialog.findViewById(R.id.app_name_and_version)).getText().toString());
        Spanned body = (Spanned) ((TextView) dialog.findViewById(R.id.about_body)).getText();
        URLSpan[] links = body.getSpans(0, body.length(), URLSpan.class);
        // The links are checked by position: the first span must carry the app's URL and the
        // second the developer's, both from BuildConfig.
        assertEquals(BuildConfig.APP_URL, links[0].getURL());
        assertEquals(BuildConfig.CALVADOR_URL, links[1].getURL());
    }
}
