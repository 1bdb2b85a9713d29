/*
 * Static overloads that forward each kind of analytics event to the shared Answers instance. The
 * overload is chosen from the argument's static type, so callers use one method name for every
 * supported event type.
 */
package com.calvador.coffeefinder.utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;

/**
 * Holds no state; each call fetches the singleton anew rather than caching it.
 */
public class FabricUtils {

    public static void logEvent(ContentViewEvent event) {
        Answers.getInstance().logContentView(event);
    }

    public static void logEvent(CustomEvent event) {
        Answers.getInstance().logCustom(event);
    }

    public static void logEvent(SearchEvent event) {
        Answers.getInstance().logSearch(event);
    }

    public static void logEvent(ShareEvent event) {
        Answers.getInstance().logShare(event);
    }

    public static void logEvent(PurchaseEvent purchaseEvent) {
        Answers.getInstance().logPurchase(purchaseEvent);
    }

}
