package prisavel.net.mapsv3_java.poidatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One point of interest with the OpenStreetMap keys that the searches filter on; a key the POI
 * does not have is null.
 */
@Entity
public class Poi {
    @PrimaryKey
    public long id;
    public String name;
    public double lat;
    public double lon;
    public String amenity;
    public String tourism;
    public String shop;
    public String highway;
    public String railway;
}
