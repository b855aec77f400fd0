/*
 * Backs the home screen with two observable values, a status text and a map-ready flag, and with
 * point-of-interest lookups. loadMap compares the stored version code with
 * BuildConfig.VERSION_CODE and runs an AssetCopyingTask through a TaskRunner. On success it
 * records the current version and sets the flag; on failure it puts the error message into the
 * text. getFixedSearchForBoundingBox reads the four bounds of a map box. It then uses how those
 * bounds compare, together with the PoiType, to choose one query on the shared POI database and
 * returns that query's LiveData list.
 */
package prisavel.net.mapsv3_java.ui.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import prisavel.net.mapsv3_java.AssetCopyingTask;
import prisavel.net.mapsv3_java.BuildConfig;
import prisavel.net.mapsv3_java.Constants;
import prisavel.net.mapsv3_java.MapsApplication;
import prisavel.net.mapsv3_java.TaskRunner;
import prisavel.net.mapsv3_java.poidatabase.Poi;

import java.util.List;

import org.oscim.core.BoundingBox;

/**
 * Observers get read-only LiveData views through getText and getIsMapLoaded, while only this class
 * writes the mutable fields behind them.
 */
public class HomeViewModel extends ViewModel {
    /**
     * One runner per view model; loadMap hands it each copy task together with its callback.
     */
    TaskRunner taskRunner = new TaskRunner();
    /**
     * Starts as the loading message and is replaced by an error's message if a copy fails; nothing
     * here sets it back to the loading text.
     */
    private MutableLiveData<String> mText;
    /**
     * Starts false and is set true only from a successful copy callback; a failed copy leaves it
     * false.
     */
    private MutableLiveData<Boolean> isMapLoaded;

    /**
     * Initial values are written with setValue, which LiveData allows only on the main thread, so
     * the view model must be created there.
     */
    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Loading map...");

        isMapLoaded = new MutableLiveData<>();
        isMapLoaded.setValue(false);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<Boolean> getIsMapLoaded() {
        return isMapLoaded;
    }

    /**
     * Starts the asset copy and returns at once; the outcome arrives later through the callbacks.
     * Calling it twice starts two tasks, and each of them writes the preference and updates the
     * LiveData fields.
     */
    public void loadMap(Context context) {
        final SharedPreferences sharedPref =
                context.getSharedPreferences(
                        Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);

        // Re-copy the map assets when this app version is newer than the one that last copied them
        int lastMapUpdatedForVersionCode = sharedPref.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0);
        // Example: on first launch nothing is stored, so getInt yields 0, and 321 > 0 takes this
        // branch with true. After a success, 321 is stored, so the next launch sees 321 > 321 as
        // false and takes the else branch with false. A stored code larger than this build's also
        // lands in the else branch.
        if (BuildConfig.VERSION_CODE > lastMapUpdatedForVersionCode) {
            taskRunner.executeAsync(new AssetCopyingTask(context, true), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // The version is written only after success, so a failed copy is retried with
                    // true on the next launch. apply writes asynchronously, so the stored value
                    // can lag briefly.
                    sharedPref.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).apply();
                    // setValue must run on the main thread, so this callback has to be delivered
                    // there.
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    // The flag stays false, so observers keep waiting. getMessage can be null, and
                    // then null becomes the text value.
                    mText.setValue(e.getMessage());
                }
            });
        } else {
            taskRunner.executeAsync(new AssetCopyingTask(context, false), new TaskRunner.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    // Here the rewrite leaves the stored value unchanged unless it was larger than
                    // this build's code, in which case it is lowered to that code.
                    sharedPref.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).apply();
                    isMapLoaded.setValue(true);
                }

                @Override
                public void onError(Exception e) {
                    // Same handling as the first branch: only the text changes.
                    mText.setValue(e.getMessage());
                }
            });
        }
    }

    // Picks the query variant matching how the box's latitude and longitude bounds are ordered
    public LiveData<List<Poi>> getFixedSearchForBoundingBox(String amenityQuery,
                                                            String tourismQuery, BoundingBox boundingBox, PoiType poiType) {
        // All four bounds are read up front so the comparisons below can choose the query variant
        // that fits the box's orientation.
        double minLat = boundingBox.getMinLatitude();
        double maxLat = boundingBox.getMaxLatitude();
        double minLon = boundingBox.getMinLongitude();
        double maxLon = boundingBox.getMaxLongitude();

        // Example: minLat 37.30, maxLat 37.45, minLon -6.05, maxLon -5.90 pass both strict tests
        // and take this group. In every group, SHOP passes only amenityQuery; TOURISM_ONLY,
        // HIGHWAY_ONLY and RAILWAY_ONLY pass no query text; TOURISM and the final else pass both
        // strings.
        if (maxLat > minLat && maxLon > minLon) {
            if (poiType == PoiType.TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(amenityQuery, minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(minLat, maxLat, minLon, maxLon);
            } else {
                // Any other PoiType falls through to the Amenity query, including null, since the
                // checks use == and so cannot throw.
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
            }
        } else {
            // Longitude bounds are reversed while the latitude bounds are in order.
            if (maxLat > minLat && maxLon < minLon) {
                if (poiType == PoiType.TOURISM) {
                    return MapsApplication.Companion.getPoiDatabase().poiDao().
                            getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
                } else if (poiType == PoiType.SHOP) {
                    return MapsApplication.Companion.getPoiDatabase().poiDao().
                            getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(amenityQuery, minLat, maxLat, minLon, maxLon);
                } else if (poiType == PoiType.TOURISM_ONLY) {
                    return MapsApplication.Companion.getPoiDatabase().poiDao().
                            getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(minLat, maxLat, minLon, maxLon);
                } else if (poiType == PoiType.HIGHWAY_ONLY) {
                    return MapsApplication.Companion.getPoiDatabase().poiDao().
                            getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(minLat, maxLat, minLon, maxLon);
                } else if (poiType == PoiType.RAILWAY_ONLY) {
                    return MapsApplication.Companion.getPoiDatabase().poiDao().
                            getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(minLat, maxLat, minLon, maxLon);
                } else {
                    return MapsApplication.Companion.getPoiDatabase().poiDao().
                            getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
                }
            } else {
                // Latitude bounds are reversed while the longitude bounds are in order.
                if (maxLat < minLat && maxLon > minLon) {
                    if (poiType == PoiType.TOURISM) {
                        return MapsApplication.Companion.getPoiDatabase().poiDao().
                                getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
                    } else if (poiType == PoiType.SHOP) {
                        return MapsApplication.Companion.getPoiDatabase().poiDao().
                                getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(amenityQuery, minLat, maxLat, minLon, maxLon);
                    } else if (poiType == PoiType.TOURISM_ONLY) {
                        return MapsApplication.Companion.getPoiDatabase().poiDao().
                                getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(minLat, maxLat, minLon, maxLon);
                    } else if (poiType == PoiType.HIGHWAY_ONLY) {
                        return MapsApplication.Companion.getPoiDatabase().poiDao().
                                getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(minLat, maxLat, minLon, maxLon);
                    } else if (poiType == PoiType.RAILWAY_ONLY) {
                        return MapsApplication.Companion.getPoiDatabase().poiDao().
                                getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(minLat, maxLat, minLon, maxLon);
                    } else {
                        return MapsApplication.Companion.getPoiDatabase().poiDao().
                                getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
                    }
                } else {
                    // Both pairs are reversed. If this test also fails, control leaves the nested
                    // ifs without returning.
                    if (maxLat < minLat && maxLon < minLon) {
                        if (poiType == PoiType.TOURISM) {
                            return MapsApplication.Companion.getPoiDatabase().poiDao().
                                    getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonE(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
                        } else if (poiType == PoiType.SHOP) {
                            return MapsApplication.Companion.getPoiDatabase().poiDao().
                                    getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEShop(amenityQuery, minLat, maxLat, minLon, maxLon);
                        } else if (poiType == PoiType.TOURISM_ONLY) {
                            return MapsApplication.Companion.getPoiDatabase().poiDao().
                                    getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonETourismOnly(minLat, maxLat, minLon, maxLon);
                        } else if (poiType == PoiType.HIGHWAY_ONLY) {
                            return MapsApplication.Companion.getPoiDatabase().poiDao().
                                    getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEHighwayOnly(minLat, maxLat, minLon, maxLon);
                        } else if (poiType == PoiType.RAILWAY_ONLY) {
                            return MapsApplication.Companion.getPoiDatabase().poiDao().
                                    getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonERailwayOnly(minLat, maxLat, minLon, maxLon);
                        } else {
                            return MapsApplication.Companion.getPoiDatabase().poiDao().
                                    getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEAmenity(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
                        }
                    }
                }
            }

            // Reached only when none of the four strict tests held. That happens when the two
            // latitudes or the two longitudes are equal, or when a bound is NaN, since any
            // comparison with NaN is false. Example: minLat and maxLat both 37.38 fail every test
            // and land here, in the generic bounding-box queries with the same PoiType dispatch.
            if (poiType == PoiType.TOURISM) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBoundingBox(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.SHOP) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBoundingBoxShop(amenityQuery, minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.TOURISM_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBoundingBoxTourismOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.HIGHWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBoundingBoxHighwayOnly(minLat, maxLat, minLon, maxLon);
            } else if (poiType == PoiType.RAILWAY_ONLY) {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBoundingBoxRailwayOnly(minLat, maxLat, minLon, maxLon);
            } else {
                return MapsApplication.Companion.getPoiDatabase().poiDao().
                        getFixedSearchForBoundingBoxAmenity(amenityQuery, tourismQuery, minLat, maxLat, minLon, maxLon);
            }
        }
    }
}
