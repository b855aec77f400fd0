package prisavel.net.mapsv3_java;

import android.app.Application;

import androidx.room.Room;

import prisavel.net.mapsv3_java.poidatabase.PoiDatabase;

public class MapsApplication extends Application {
    /**
     * Name of the POI database, both as a bundled asset and in the app's databases folder.
     */
    public static final String POI_DATABASE = "poi.db";
    private static PoiDatabase poiDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        poiDatabase = Room.databaseBuilder(this, PoiDatabase.class, POI_DATABASE).build();
    }

    public static class Companion {
        public static PoiDatabase getPoiDatabase() {
            return poiDatabase;
        }
    }
}
