package com.calvador.findastarbucks;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.calvador.findastarbucks.adfree";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "googlepro";
    public static final int VERSION_CODE = 76;
    public static final String VERSION_NAME = "5.3.1";
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.calvador.findastarbucks.adfree";
    public static final String CALVADOR_URL = "https://play.google.com/store/apps/developer?id=SampleStudio";
}
