package prisavel.net.mapsv3_java;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

/**
 * Copies the bundled map data from the assets to where the app reads it: overwriting what is
 * there when overwrite is true, else only when it is missing.
 */
public class AssetCopyingTask implements Callable<Boolean> {
    private final Context context;
    private final boolean overwrite;

    public AssetCopyingTask(Context context, boolean overwrite) {
        this.context = context;
        this.overwrite = overwrite;
    }

    @Override
    public Boolean call() throws Exception {
        File target = context.getDatabasePath(MapsApplication.POI_DATABASE);
        if (overwrite || !target.exists()) {
            target.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(MapsApplication.POI_DATABASE)) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return true;
    }
}
