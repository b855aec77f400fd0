/*
 * Room queries that select points of interest inside a latitude/longitude box. Each query joins a
 * filter prefix to one of four box clauses. The prefix matches the amenity or tourism key, the
 * shop key, or the mere presence of a tourism, highway or railway key. The box clauses differ only
 * in which parameter each BETWEEN takes as its lower bound. BETWEEN matches nothing when its first
 * bound exceeds the second, so the calling code must pick the variant whose order suits the box it
 * holds. Every method returns LiveData that Room fills on a background thread once observed.
 */
package prisavel.net.mapsv3_java.poidatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * The POI searches in a bounding box: each method joins one filter on the OSM keys with one order
 * of the box's bounds, since BETWEEN needs the smaller bound first.
 */
@Dao
public interface PoiDao {
    /**
     * A null parameter makes its equality NULL rather than true, so passing null for one key
     * leaves only the other to match; the trailing AND leaves room for a box clause.
     */
    String AMENITY_OR_TOURISM = "SELECT * FROM Poi WHERE (amenity = :amenityQuery OR tourism = :tourismQuery) AND ";
    /**
     * The shop value is bound through the amenityQuery parameter, so shop methods take it in that
     * argument, for example bakery.
     */
    String SHOP = "SELECT * FROM Poi WHERE shop = :amenityQuery AND ";
    /**
     * Takes no value parameter: every POI with any tourism value matches.
     */
    String TOURISM_ONLY = "SELECT * FROM Poi WHERE tourism IS NOT NULL AND ";
    String HIGHWAY_ONLY = "SELECT * FROM Poi WHERE highway IS NOT NULL AND ";
    String RAILWAY_ONLY = "SELECT * FROM Poi WHERE railway IS NOT NULL AND ";
    /**
     * LAT ends in AND so a longitude clause can follow; the LON clauses end the query.
     */
    String LAT = "lat BETWEEN :minLat AND :maxLat AND ";
    /**
     * Binds maxLat as the lower bound: minLat 37.4 and maxLat 37.378 give lat BETWEEN 37.378 AND
     * 37.4, which the plain order would leave empty.
     */
    String LAT_REVERSED = "lat BETWEEN :maxLat AND :minLat AND ";
    String LON = "lon BETWEEN :minLon AND :maxLon";
    String LON_REVERSED = "lon BETWEEN :maxLon AND :minLon";
    /**
     * BETWEEN includes both ends, so minLat 37.3858 equal to maxLat 37.3858 matches only POIs at
     * exactly that latitude.
     */
    String BOX = LAT + LON;
    String BOX_LON_REVERSED = LAT + LON_REVERSED;
    String BOX_LAT_REVERSED = LAT_REVERSED + LON;
    /**
     * The four box clauses cover every ordering of the two bound pairs.
     */
    String BOX_BOTH_REVERSED = LAT_REVERSED + LON_REVERSED;

    /**
     * The methods from here to the Amenity variant use the plain box and expect minLat no greater
     * than maxLat and minLon no greater than maxLon; the Amenity variant runs the same SQL as the
     * first.
     */
    @Query(AMENITY_OR_TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonW(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWShop(String amenityQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWTourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY_OR_TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonELargerThanLonWAmenity(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    /**
     * This group passes the longitudes reversed, for a box whose minLon exceeds its maxLon.
     */
    @Query(AMENITY_OR_TOURISM + BOX_LON_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonE(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + BOX_LON_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEShop(String amenityQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + BOX_LON_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonETourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + BOX_LON_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + BOX_LON_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonERailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY_OR_TOURISM + BOX_LON_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatNLargerThanLatSLonWLargerThanLonEAmenity(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    /**
     * This group passes the latitudes reversed, for a box whose minLat exceeds its maxLat.
     */
    @Query(AMENITY_OR_TOURISM + BOX_LAT_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonW(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + BOX_LAT_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWShop(String amenityQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + BOX_LAT_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWTourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + BOX_LAT_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + BOX_LAT_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY_OR_TOURISM + BOX_LAT_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonELargerThanLonWAmenity(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    /**
     * This group reverses both pairs, for a box whose minima exceed both maxima.
     */
    @Query(AMENITY_OR_TOURISM + BOX_BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonE(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + BOX_BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEShop(String amenityQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + BOX_BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonETourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + BOX_BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + BOX_BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonERailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY_OR_TOURISM + BOX_BOTH_REVERSED)
    LiveData<List<Poi>> getFixedSearchForBBLatSLargerThanLatNLonWLargerThanLonEAmenity(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    /**
     * These bounding-box methods run the same SQL as the plain-box group above.
     */
    @Query(AMENITY_OR_TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBox(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(SHOP + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxShop(String amenityQuery, double minLat, double maxLat, double minLon, double maxLon);

    @Query(TOURISM_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxTourismOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(HIGHWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxHighwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(RAILWAY_ONLY + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxRailwayOnly(double minLat, double maxLat, double minLon, double maxLon);

    @Query(AMENITY_OR_TOURISM + BOX)
    LiveData<List<Poi>> getFixedSearchForBoundingBoxAmenity(String amenityQuery, String tourismQuery, double minLat, double maxLat, double minLon, double maxLon);
}
