/*
 * Represents one store parsed from the store-location reply and exposes it as a
 * CoffeeSearchResult. List fields become text through List.toString and each Feature's toString,
 * which gives its name. The description joins the address, open status text and feature names with
 * bullets, and the feature checks look for fixed names inside that joined text.
 */
package com.calvador.coffeefinder.api.data;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.List;

public class Starbucks extends CoffeeSearchResult {
    public String id;
    public String slug;
    public String name;
    public String phoneNumber;
    public Coordinates coordinates;
    public List<String> addressLines;
    public List<Feature> features;
    public String openStatusText;
    public List<Day> schedule;
    public boolean open;


    public double getLatitude() {
        return coordinates.latitude;
    }

    public double getLongitude() {
        return coordinates.longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        // List.toString gives a bracketed, comma-separated form, e.g. lines a and b give "[a, b]";
        // a null addressLines throws NullPointerException.
        return addressLines.toString();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isOpenNow() {
        return open;
    }

    public boolean hasExtra(String extraName) {
        // Claims both extras whether or not the data exists, so getExtra can still return null for
        // them; a null extraName throws NullPointerException.
        return extraName.equalsIgnoreCase("features") || extraName.equalsIgnoreCase("hours");
    }

    public Object getExtra(String extraName) {
        // For "features" with a non-empty list, returns the joined names, e.g. "[Drive-Through,
        // Wi-Fi]"; any other name, including "hours", or "features" with no list, falls through to
        // openStatusText when it is non-empty, else null.
        return extraName.equalsIgnoreCase("features") && features != null && features.size() > 0 ? features.toString() : !TextUtils.isEmpty(openStatusText) ? openStatusText : null;
    }

    public String getDescription() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getAddress());

        if (!TextUtils.isEmpty(openStatusText)) {
            spannableStringBuilder.append(" • ");
            spannableStringBuilder.append(openStatusText);
        }

        // Strips the brackets from the list text, e.g. [Drive-Through, Wi-Fi] becomes
        // "Drive-Through, Wi-Fi"; a null or empty list gives "", so the second bullet is skipped.
        String featuresString = features != null && features.size() != 0 ? features.toString().replace("[", "").replace("]", "") : "";
        if (!TextUtils.isEmpty(featuresString)) {
            spannableStringBuilder.append(" • ");
            spannableStringBuilder.append(featuresString);
        }

        return spannableStringBuilder.toString();
    }

    public boolean open24Hours() {
        // Substring match on the joined names, so any feature whose name contains the phrase also
        // counts.
        return features != null && features.toString().contains("Open 24 hours");
    }

    public boolean hasDriveThru(){
        return features != null && features.toString().contains("Drive-Through");
    }

    public boolean hasMobilePayment(){
        return features != null && (features.toString().contains("Mobile Order and Pay") || features.toString().contains("Mobile Payment"));
    }

    /**
     * Its toString returns the name, which is what every list-to-text step in this class shows.
     */
    public class Feature {
        public String code;
        public String name;

        @Override
        public String toString() {
            return name;
        }
    }

    public class Day {
        public String holiday;
        public String dayName;
        public String hours;
        public boolean open;
    }

    public class Coordinates {
        public double latitude;
        public double longitude;
    }


}
