/*
 * Holds the search filter toggles in one injected singleton, so every place that injects it shares
 * the same flags; closed starts true.
 */
package com.calvador.coffeefinder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Filter {
    public boolean openNow;
    public boolean open24hours;
    public boolean mobilePayment;
    public boolean driveThru;
    public boolean closed = true;

    @Inject
    public Filter() {
    }
}
