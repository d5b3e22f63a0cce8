/*
 * Runs the phone-booster screen: a radar animation spins while a background thread does the
 * process-cleaning work and reports back through a Handler. onCreate starts the radar, creates a
 * ProcessCleaner, builds the handler around a PhoneBoosterHandler callback, decodes a small
 * launcher icon, and starts a thread running PhoneBoosterTask with this activity. The
 * package-visible fields are shared with those helper classes. onDestroy interrupts the worker and
 * clears the handler queue, so no queued message reaches a destroyed activity.
 */
package com.seltatro.master.clean.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.BitmapUtils;
import com.seltatro.master.clean.Cleaner;
import com.seltatro.master.clean.DensityUtils;
import com.seltatro.master.clean.ProcessCleaner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.v.RadarScanView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PhoneBoosterActivity extends AppCompatBaseActivity {

    RadarScanView radarView;

    Cleaner cleaner;

    List<AppRecord> items;

    private AtomicBoolean running;

    private Thread workerThread;

    Handler handler;

    Bitmap icon;

    int iconWidth;

    int iconHeight;

    /**
     * Created in the field initializer, so it already exists when onCreate wraps it in the
     * handler.
     */
    private Handler.Callback callback = new PhoneBoosterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_booster);

        Resources res = getResources();
        setHeaderTitle(res.getString(R.string.phone_booster));

        radarView = findViewById(R.id.phone_booster_radar);

        radarView.setSearching(true);
        radarView.startScanning();

        cleaner = new ProcessCleaner();

        handler = new Handler(callback);

        // Pixel size for a 30dp square; the launcher icon is decoded with sampling toward this
        // size instead of at full resolution.
        iconWidth = DensityUtils.dpToPx(this, 30f);
        iconHeight = DensityUtils.dpToPx(this, 30f);

        icon = BitmapUtils.decodeSampledResource(getApplicationContext(),
                R.mipmap.ic_launcher, iconWidth, iconHeight);

        running = new AtomicBoolean(false);

        workerThread = new Thread(new PhoneBoosterTask(this, this));

        workerThread.start();

    }

    @Override
    protected void onDestroy() {
        if (workerThread != null) {
            try {
                // interrupt only requests a stop; the running task has to notice the interrupt
                // itself.
                workerThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (handler != null) {
            // A null token removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
