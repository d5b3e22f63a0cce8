package unnamed;

import android.content.Context;

import com.seltatro.master.clean.AppInitializer2;

/** Starts the ad modules (AppInitializer2) before the first interstitial is loaded. */
public final class ReflectiveLoader {

    public static void initReflectively(Context context) {
        new AppInitializer2().init(context);
    }
}
