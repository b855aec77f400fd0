/*
 * Robolectric tests that start MainActivity and check the copied map data, the loading text, and
 * the credits and privacy policy screens. launch and waitUntil, which PoiSearchTest also uses,
 * pump the main looper while background work finishes, because results reach the views through
 * main-thread posts. The copy in the databases folder and the version stored in shared preferences
 * decide whether a launch copies again, so tests seed or clear them first.
 */
package prisavel.net.mapsv3_java;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prisavel.net.mapsv3_java.ui.home.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File copy = context.getDatabasePath(MapsApplication.POI_DATABASE);
    private final SharedPreferences preferences =
            context.getSharedPreferences(Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE);

    @After
    public void closeDatabase() {
        // Closes the Room database MapsApplication opened, so its connection does not outlive the
        // test.
        MapsApplication.Companion.getPoiDatabase().close();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass, so a true condition returns at once; each
        // pass runs queued main-thread tasks, then sleeps to give background threads time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts MainActivity and waits until the home text is hidden or shows something else. */
    public static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.text_home);
        // Returns on success, which hides the text, or on failure, which replaces the loading
        // message.
        waitUntil(() -> text.getVisibility() == View.GONE || !"Loading map...".contentEquals(text.getText()));
        return activity;
    }

    @Test
    public void startLoadsTheMapDataAndThenHidesTheLoadingText() throws Exception {
        MainActivity activity = launch();
        TextView text = activity.findViewById(R.id.text_home);
        // Success hides the loading message rather than replacing it.
        assertEquals("Loading map...", text.getText().toString());
        assertEquals(View.GONE, text.getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        // A successful copy stores the current version code; 0 is the default when nothing is
        // stored.
        assertEquals(BuildConfig.VERSION_CODE, preferences.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0));
        assertArrayEquals(bundledData(), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void creditsScreen() throws Exception {
        checkScreen(R.id.button_credits, " Credits", "Credits");
    }

    @Test
    public void privacyPolicyScreen() throws Exception {
        checkScreen(R.id.button_privacy_policy, " Data Usage Privacy Policy", "Privacy Policy");
    }

    /**
     * Each screen's text starts with the app name and its heading, and the screen shows the action
     * bar with its own title until Back hides it again.
     */
    private void checkScreen(int button, String heading, String title) throws Exception {
        MainActivity activity = launch();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(R.id.textView);
        assertTrue(text.getText().toString().startsWith(BuildConfig.APP_NAME_FIELD + heading));
        ActionBar bar = activity.getSupportActionBar();
        assertTrue(bar.isShowing());
        assertEquals(title, bar.getTitle());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's view is gone once Back pops the transaction.
        assertNull(activity.findViewById(R.id.textView));
        assertFalse(bar.isShowing());
    }

    @Test
    public void mapDataIsCopiedOnlyForANewerVersionAndAFailedCopyIsReported() throws Exception {
        // A stored version equal to the current one makes launch keep the stale copy.
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), "stale".getBytes());
        preferences.edit().putInt(Constants.LAST_MAP_UPDATED_APP_VERSION, BuildConfig.VERSION_CODE).commit();
        TextView text = launch().findViewById(R.id.text_home);
        assertEquals(View.GONE, text.getVisibility());
        assertEquals("stale", new String(Files.readAllBytes(copy.toPath())));

        // With no stored version, the bundled data overwrites the stale file.
        preferences.edit().clear().commit();
        launch();
        assertArrayEquals(bundledData(), Files.readAllBytes(copy.toPath()));
        assertEquals(BuildConfig.VERSION_CODE, preferences.getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0));

        // A folder in the copy's place cannot be overwritten.
        preferences.edit().clear().commit();
        Files.delete(copy.toPath());
        // Files.copy with REPLACE_EXISTING cannot replace a non-empty directory, so the copy
        // fails.
        Files.createDirectories(copy.toPath().resolve("blocker"));
        MainActivity activity = launch();
        text = activity.findViewById(R.id.text_home);
        // A failure shows a message naming the target path, keeps the text visible, leaves the map
        // unloaded and stores no version.
        assertTrue(text.getText().toString().contains(copy.getPath()));
        assertEquals(View.VISIBLE, text.getVisibility());
        assertFalse(new ViewModelProvider(activity).get(HomeViewModel.class).getIsMapLoaded().getValue());
        assertFalse(preferences.contains(Constants.LAST_MAP_UPDATED_APP_VERSION));
    }

    /**
     * Reads the asset that the copy must match byte for byte.
     */
    private byte[] bundledData() throws Exception {
        try (InputStream in = context.getAssets().open(MapsApplication.POI_DATABASE)) {
            return in.readAllBytes();
        }
    }
}
