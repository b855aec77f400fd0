/*
 * Robolectric tests of HomeViewModel's bounding-box POI search against the bundled map data. Each
 * test launches MainActivity through MainActivityTest.launch so the data is in place and the view
 * model exists, and search waits for the first result of the returned LiveData. Results are
 * compared as sets of names, so order and duplicates do not count.
 */
package prisavel.net.mapsv3_java.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static prisavel.net.mapsv3_java.MainActivityTest.launch;
import static prisavel.net.mapsv3_java.MainActivityTest.waitUntil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.BoundingBox;
import org.robolectric.RobolectricTestRunner;

import prisavel.net.mapsv3_java.MapsApplication;
import prisavel.net.mapsv3_java.poidatabase.Poi;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {
    /** Seville's centre, leaving out Plaza de España to the south and Triana's museum to the west. */
    private static final BoundingBox CENTRE = new BoundingBox(37.378, -6.002, 37.4, -5.97);
    private HomeViewModel homeViewModel;

    @Before
    public void loadMap() throws Exception {
        homeViewModel = new ViewModelProvider(launch()).get(HomeViewModel.class);
    }

    @After
    public void closeDatabase() {
        MapsApplication.Companion.getPoiDatabase().close();
    }

    private Set<String> search(String amenityQuery, String tourismQuery, BoundingBox box, PoiType poiType)
            throws InterruptedException {
        LiveData<List<Poi>> result =
                homeViewModel.getFixedSearchForBoundingBox(amenityQuery, tourismQuery, box, poiType);
        // Room's LiveData runs its query only while observed, so this no-op observer is needed for
        // a value to arrive.
        result.observeForever(pois -> { });
        // waitUntil pumps the main looper, where Room posts the result.
        waitUntil(() -> result.getValue() != null);
        return result.getValue().stream().map(poi -> poi.name).collect(Collectors.toSet());
    }

    @Test
    public void searchFindsTheRestaurantsInTheCentre() throws Exception {
        // A null tourismQuery leaves only the amenity key to match.
        assertEquals(Set.of("El Rinconcillo", "Casa Robles"), search("restaurant", null, CENTRE, PoiType.AMENITY));
    }

    @Test
    public void eachTypeFiltersOnItsKey() throws Exception {
        assertEquals(Set.of("Museo de Bellas Artes de Sevilla"), search(null, "museum", CENTRE, PoiType.TOURISM));
        // The shop value travels in the amenityQuery argument.
        assertEquals(Set.of("Confitería La Campana"), search("bakery", null, CENTRE, PoiType.SHOP));
        // The key-only types ignore both strings and match any POI with that key.
        assertEquals(Set.of("Catedral de Sevilla", "Real Alcázar de Sevilla", "Museo de Bellas Artes de Sevilla",
                "Hotel Alfonso XIII", "Torre del Oro"), search(null, null, CENTRE, PoiType.TOURISM_ONLY));
        assertEquals(Set.of("Puerta de Jerez"), search(null, null, CENTRE, PoiType.HIGHWAY_ONLY));
        assertEquals(Set.of("Sevilla-Santa Justa"), search(null, null, CENTRE, PoiType.RAILWAY_ONLY));
        // A null type falls back to the amenity query.
        assertEquals(Set.of("El Rinconcillo", "Casa Robles"), search("restaurant", null, CENTRE, null));
    }

    @Test
    public void boundsGiveTheSamePoisWhicheverWayRound() throws Exception {
        // The same box with its longitudes swapped, its latitudes swapped, and both swapped.
        BoundingBox[] reordered = {
                new BoundingBox(37.378, -5.97, 37.4, -6.002),
                new BoundingBox(37.4, -6.002, 37.378, -5.97),
                new BoundingBox(37.4, -5.97, 37.378, -6.002)};
        for (PoiType type : PoiType.values()) {
            // SHOP reads its value from amenityQuery, so it needs a shop value; the other types
            // use restaurant and museum or ignore them.
            String amenityQuery = type == PoiType.SHOP ? "bakery" : "restaurant";
            Set<String> expected = search(amenityQuery, "museum", CENTRE, type);
            // A non-empty expected set keeps the comparison from passing when every variant finds
            // nothing.
            assertFalse(type.name(), expected.isEmpty());
            for (BoundingBox box : reordered) {
                assertEquals(type + " " + box, expected, search(amenityQuery, "museum", box, type));
            }
        }
        // Equal latitudes match only POIs at exactly that latitude.
        assertEquals(Set.of("Catedral de Sevilla"),
                search(null, null, new BoundingBox(37.3858, -6.002, 37.3858, -5.97), PoiType.TOURISM_ONLY));
    }
}
