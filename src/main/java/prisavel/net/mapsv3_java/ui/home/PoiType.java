package prisavel.net.mapsv3_java.ui.home;

/**
 * Which POI query HomeViewModel runs; any other value, null included, gets the AMENITY query.
 */
public enum PoiType {
    TOURISM, SHOP, TOURISM_ONLY, HIGHWAY_ONLY, RAILWAY_ONLY, AMENITY
}
