/*
 * Base activity that, on creation, stores the default display's pixel width, height and density in
 * static ScreenInfo fields for later reads.
 */
package quanotor;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.quanotor.author.ScreenInfo;

public class DisplayMetricsActivity extends Activity {
    private void cacheScreenMetrics() {
        // Measures only while any of the three values is still zero, so the first activity created
        // fills the cache and later ones keep it, even if the display size changes.
        if (ScreenInfo.screenHeight == 0 || ScreenInfo.screenWidth == 0 || ScreenInfo.densityDpi == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            int densityDpi = displayMetrics.densityDpi;
            ScreenInfo.screenHeight = heightPixels;
            ScreenInfo.screenWidth = widthPixels;
            ScreenInfo.densityDpi = densityDpi;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        cacheScreenMetrics();
    }
}
