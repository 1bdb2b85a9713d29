/*
 * Base class for the app's screens. It takes the shared RxBus from the application component in
 * onCreate, binds views with ButterKnife in onPostCreate, installs the bound toolbar as the action
 * bar, and unbinds in onDestroy. It supplies a default options menu where home finishes the screen
 * and an about item opens a dialog. Several framework calls are wrapped so that their exceptions
 * are swallowed: action bar setup, configuration changes, menu inflation, menu key handling and
 * activity launching. Before starting an activity for result, it checks that some activity can
 * resolve the intent.
 */
package com.calvador.coffeefinder.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvador.coffeefinder.CoffeeFinderApplication;
import com.calvador.coffeefinder.messaging.RxBus;
import com.calvador.coffeefinder.utils.HelpUtils;
import com.calvador.findastarbucks.R;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned by hand in onCreate from the application component, so subclasses can use it only
     * after calling super.onCreate.
     */
    @Inject
    RxBus mRxBus;

    private Unbinder mBinder;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Any Throwable from the framework is discarded, so a failed toolbar setup leaves the screen
     * without this action bar instead of crashing.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        try {
            super.setSupportActionBar(toolbar);
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRxBus = CoffeeFinderApplication.get(this)
                .getComponent()
                .rxBus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Binding happens here rather than in onCreate, so the content view that a subclass sets
        // in its own onCreate already exists. The Unbinder is kept for onDestroy.
        mBinder = ButterKnife.bind(this);

        // This goes through the catching override above.
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the view references bound in onPostCreate.
        mBinder.unbind();
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        boolean result = false;
        try {
            final MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.default_menu_items, menu);
            result = super.onCreateOptionsMenu(menu);
        } catch (Exception ignore) {
            // If inflation or the superclass call fails, returning false means no menu is shown.
            result = false;
        }
        return result;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home finishes this activity instead of navigating up. The about item shows the help
        // dialog. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.action_about:
                HelpUtils.showAboutDialog(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // Check if an Intent is available in this context
        if (isIntentAvailable(this, intent)) {
            try {
                super.startActivityForResult(intent, requestCode);
            } catch (final Exception e) {
                // A failed launch is reported only for a VIEW intent aimed at the store page of
                // Google Play services. Any other launch failure is silently ignored.
                if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
                    if ("market://details?id=com.google.android.gms".equalsIgnoreCase(intent
                            .getDataString())) {
                        showGooglePlayServicesRequiredDialog();
                    }
                }
            }

        } else {
            // No activity can handle the intent
            showGooglePlayServicesRequiredDialog();

        }
    }

    /**
     * Shows a plain error dialog with no buttons. It is used whenever a launched intent cannot be
     * handled.
     */
    private void showGooglePlayServicesRequiredDialog() {

        new AlertDialog.Builder(this).setTitle(R.string.error)
                .setMessage(R.string.google_play_services_required).create().show();
    }

    /* Menu key presses are always consumed; a NullPointerException from the
    framework is swallowed
    */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            try {
                super.onKeyDown(keyCode, event);
            } catch (final NullPointerException ignored) {
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        try {
            // For the menu key, a NullPointerException from the framework falls back to opening
            // the options menu directly, and the event is always consumed. Any other exception
            // makes the method return false.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                try {
                    super.onKeyUp(keyCode, event);
                } catch (final NullPointerException ignored) {
                    openOptionsMenu();
                }
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }
        } catch (final Exception ignored) {
            return false;
        }
    }

    /**
     * Returns true only when at least one activity matches the intent with MATCH_DEFAULT_ONLY. If
     * the query throws, the intent is treated as unavailable.
     */
    public static boolean isIntentAvailable(final Context context, final Intent intent) {

        boolean result = false;

        final PackageManager packageManager = context.getPackageManager();

        try {
            final List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                result = true;
            }
        } catch (final Exception ignore) {
            result = false;
        }

        return result;
    }
}
