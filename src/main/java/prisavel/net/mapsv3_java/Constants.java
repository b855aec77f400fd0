/*
 * Names the app's preference file and the key that holds the version code of the last map copy.
 */
package prisavel.net.mapsv3_java;

public class Constants {
    public static final String MAIN_SHARED_PREF = BuildConfig.APPLICATION_ID + "_KEY";
    public static final String LAST_MAP_UPDATED_APP_VERSION =
            "LAST_MAP_UPDATED_APP_VERSION";
}
