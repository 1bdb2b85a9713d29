/*
 * Builds and shows an about dialog for the given activity. It reads the installed version name,
 * fills the title and body from formatted string resources rendered as HTML, makes links in the
 * body clickable, and places the inflated view in an alert dialog with an OK button. Nothing is
 * kept between calls; each call builds a fresh view and dialog.
 */
package com.calvador.coffeefinder.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvador.findastarbucks.BuildConfig;
import com.calvador.findastarbucks.R;

public class HelpUtils {

    public static void showAboutDialog(final Activity context) {
        String versionName;
        PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        // If the package manager cannot find this app's own package info, the version falls back
        // to "N/A" so the title string still formats.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "N/A";
        }

        // Inflated with a null parent because the dialog builder supplies the container later
        // through setView.
        final View aboutContent = context.getLayoutInflater().inflate(R.layout.dialog_about, null);

        TextView aboutTitle = aboutContent.findViewById(R.id.app_name_and_version);
        String dialogTitle = context.getString(R.string.app_name_and_version, versionName);
        aboutTitle.setText(Html.fromHtml(dialogTitle));

        TextView aboutBody = aboutContent.findViewById(R.id.about_body);
        // The store-listing and developer-page URLs from the build config fill the two format
        // arguments of the body text before it is parsed as HTML.
        String aboutText = context.getString(R.string.about_body, BuildConfig.APP_URL, BuildConfig.CALVADOR_URL);
        aboutBody.setText(Html.fromHtml(aboutText));
        // Swallow failures to open links when no app can handle them
        aboutBody.setMovementMethod(new LinkMovementMethod() {
            @Override
            protected boolean handleMovementKey(TextView widget, Spannable buffer, int keyCode, int movementMetaState,
                                                KeyEvent event) {
                // Stays false when opening the link throws, so the key is reported as unhandled
                // instead of crashing the dialog.
                boolean handled = false;
                try {
                    handled = super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
                } catch (ActivityNotFoundException ignored) {
                }
                return handled;
            }

            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                // Same pattern for touches: a tap on a link no app can open is swallowed and
                // reported as unhandled.
                boolean handled = false;
                try {
                    handled = super.onTouchEvent(widget, buffer, event);
                } catch (ActivityNotFoundException ignored) {
                }
                return handled;
            }
        });

        // Uses the AppCompat light alert theme; the OK button only dismisses the dialog.
        new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setView(aboutContent)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
