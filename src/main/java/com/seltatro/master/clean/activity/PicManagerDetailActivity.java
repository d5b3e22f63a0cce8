/*
 * Photo-manager hub with three tiles, for similar photos, screenshots and camera photos, each
 * showing a count and opening PicturesShowNew2Activity for its picture type. onCreate reads a map
 * of grouped paths and a list of PhotoItem groups from the launch bundle. The map drives a Timer
 * task that runs once a second, and the groups give the similar-photo count through
 * SimilarPhotoScanner.countPhotos. Screenshot and camera counts come from queries on
 * CleanDataRepository. onActivityResult refreshes the counts for request codes 1 to 3, and code 3
 * also prunes removed entries from groups. The timer is stopped on back, pause and destroy.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.ExtendedFileItem;
import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.PhotoFolder;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.PhotoLoader;
import com.seltatro.master.clean.PhotoScanner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SimilarPhotoScanner;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.TimerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class PicManagerDetailActivity extends AppCompatBaseActivity {

    private ImageView simiImage;

    private ImageView shotsImage;

    private ImageView myPhotosImage;

    TextView simiView;

    private TextView shotsView;

    private TextView photosCountView;


    private ConstraintLayout simiLayout;

    private ConstraintLayout shotsLayout;

    private ConstraintLayout myPhotosLayout;

    private AtomicBoolean running;

    Timer timer;

    SecurePrefs prefs;

    private ScreenOffReceiver screenOffReceiver;

    String noShotsText;

    String noPhotosText;

    int photoCount;

    int shotCount;

    /**
     * Starts as an empty list so code that loops over groups works even when no list arrives.
     */
    ArrayList<PhotoItem> groups;

    SimilarPhotoScanner similarScanner;

    private PhotoLoader photoLoader;

    private int similarCount;

    private Handler.Callback callback = new PicManagerDetailHandlerCallback(this);

    Handler handler;

    /**
     * Holds the sorted copy of the incoming map; volatile makes a new reference visible across
     * threads at once.
     */
    volatile TreeMap<String, List<String>> groupedPaths;

    /**
     * timer stays null when no non-empty map arrived, so this passes null in that case.
     */
    static void cancelTimer(PicManagerDetailActivity activity) {
        TimerUtils.cancel(activity.timer);
    }

    // the request code doubles as the type of pictures to show
    static void startPicturesShow(PicManagerDetailActivity activity, int requestCode) {
        Intent intent = new Intent(activity, PicturesShowNew2Activity.class);
        intent.putExtra(AppConfig.SHOW_TYPE, requestCode);
        // Because the same number is the request code, onActivityResult uses it to pick which
        // count to refresh.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_manager_detail);

        groups = new ArrayList<PhotoItem>();
        Resources res = getResources();
        String title = res.getString(R.string.photo_manager);
        setHeaderTitle(title);

        simiView = findViewById(R.id.pic_man_detail_tvsimis);
        shotsView = findViewById(R.id.pic_man_detail_tvshots);
        photosCountView = findViewById(R.id.pic_man_detail_tvphotos);

        simiImage = findViewById(R.id.pic_man_detail_iv1);
        shotsImage = findViewById(R.id.pic_man_detail_iv2);
        myPhotosImage = findViewById(R.id.pic_man_detail_iv3);

        simiLayout = findViewById(R.id.pic_man_detail_conssimipic);
        shotsLayout = findViewById(R.id.pic_man_detail_consshots);
        myPhotosLayout = findViewById(R.id.pic_man_detail_consmyphotos);

        running = new AtomicBoolean(false);

        handler = new Handler(callback);

        prefs = SecurePrefs.init(this);

        similarScanner = new PhotoScanner();

        photoLoader = new CleanDataRepository();

        noShotsText = res.getString(R.string.no_screenshots);

        noPhotosText = res.getString(R.string.no_photos);

        screenOffReceiver = new ScreenOffReceiver(this, (byte) 0);

        IntentFilter filter = new IntentFilter();
        // Listens only for screen-off broadcasts; the receiver is unregistered in onDestroy to
        // balance this registration.
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        registerReceiver(screenOffReceiver, filter);

        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(AppConfig.DETAIL_BUNDLE);

            Serializable serializable = bundle.getSerializable(AppConfig.MAP);
            Serializable list = bundle.getSerializable(AppConfig.LIST);

            if (serializable != null) {

                // the map arrives as a HashMap after passing through the bundle, or as the sent
                // TreeMap when it is not parcelled
                Map<String, List<String>> tmps = (Map<String, List<String>>) serializable;
                // Copying into a TreeMap orders the entries by key in ascending order, whatever
                // map type came out of the bundle.
                TreeMap<String, List<String>> map = new TreeMap<String, List<String>>(tmps);

                if (!CollectionUtils.isEmpty(map)) {
                    map.descendingMap();

                    // groupedPaths gets its own copy, separate from the local map.
                    groupedPaths = new TreeMap<String, List<String>>(map);

                    TreeMap<String, List<String>> data = groupedPaths;
                    timer = new Timer();

                    // Delay 0 and period 1000 ms: the load task runs at once and then every second
                    // until the timer is cancelled.
                    timer.schedule(new PicManagerLoadTask(this, data), 0,
                            1000);

                }
            }

            if (list != null) {
                // Replaces the initial empty list; when no list arrives, groups stays empty and
                // the similar count keeps its layout text.
                groups = (ArrayList<PhotoItem>) list;
                if (!CollectionUtils.isEmpty(groups)) {
                    // The figure shown for similar photos is recomputed from groups by countPhotos.
                    // The same calculation runs again after deletions in onActivityResult.
                    similarCount = similarScanner.countPhotos(groups);
                    simiView.setText(String.valueOf(similarCount));
                }
            }

            List<ExtendedFileItem> dataItems = photoLoader.queryScreenshotItems(this);

            // A null query result counts as zero screenshots.
            shotCount = dataItems == null ? 0 : dataItems.size();

            shotsView.setText(String.valueOf(shotCount));

            dataItems = photoLoader.queryCameraItems(this);

            // Same rule for camera photos: null gives 0.
            photoCount = dataItems != null ? dataItems.size() : 0;

            photosCountView.setText(String.valueOf(photoCount));
        }

        simiLayout.setOnClickListener(new PicManagerSimilarTileListener(this));

        shotsLayout.setOnClickListener(new PicManagerScreenshotsTileListener(this));

        myPhotosLayout.setOnClickListener(new PicManagerMyPhotosTileListener(this));

        // Logs the similar-picture screen event each time this activity is created.
        StatsEventFactory.createEvent(this).logEvent(AppConfig.EVENT_SIMILAR_PIC_SHOW)
                .send();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    public static void start(Activity activity,
                             TreeMap<String, List<String>> data, ArrayList<PhotoItem> group) {
        Intent intent = new Intent(activity, PicManagerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConfig.MAP, data);
        bundle.putSerializable(AppConfig.LIST, group);
        intent.putExtra(AppConfig.DETAIL_BUNDLE, bundle);
        // Launched without a result, and the caller finishes right away, so it is no longer on the
        // back stack under this screen.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key cancels the timer before finishing; returning true keeps the default
            // back handling from also running.
            TimerUtils.cancel(timer);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    @Override
    public void onBackPressed() {
        TimerUtils.cancel(timer);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Since onResume does not schedule it again, the load task stays stopped after any pause.
        TimerUtils.cancel(timer);
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        TimerUtils.cancel(timer);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (screenOffReceiver != null) {
            // Must balance the registerReceiver call in onCreate; unregistering a receiver that is
            // not registered throws.
            unregisterReceiver(screenOffReceiver);
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {

        // resultCode is not checked; only the presence of data decides whether a count changes.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // A result without COUNT resets the screenshot count to 0.
                    shotCount = data.getIntExtra(AppConfig.COUNT, 0);
                    shotsView.setText(String.valueOf(shotCount));
                }
                break;
            case 2:
                if (data != null) {
                    photoCount = data.getIntExtra(AppConfig.COUNT, 0);
                    photosCountView.setText(String.valueOf(photoCount));
                }
                break;
            case 3:
                if (data != null) {
                    try {
                        Serializable serializable = data
                                .getSerializableExtra(AppConfig.REMOVED_ITEMS);
                        if (serializable != null) {
                            // Copies the removed entries before using them as the filter.
                            ArrayList<PhotoEntry> tmps = (ArrayList<PhotoEntry>) serializable;
                            ArrayList<PhotoEntry> items = new ArrayList<PhotoEntry>(
                                    tmps);

                            if (!CollectionUtils.isEmpty(items)) {

                                for (PhotoItem group : groups) {
                                    List<PhotoFolder> folders = group.getFolders();
                                    if (!CollectionUtils.isEmpty(folders)) {
                                        for (PhotoFolder folder : folders) {
                                            List<PhotoEntry> photos = folder.getPhotos();
                                            if (!CollectionUtils.isEmpty(photos)) {
                                                // Relies on PhotoEntry equality, e.g. a folder
                                                // holding [a, b, c] with removed [b] is left with
                                                // [a, c].
                                                photos.removeAll(items);
                                            }
                                        }
                                    }
                                }

                                // Recounts from the pruned groups using the same countPhotos
                                // calculation as onCreate, so the tile matches what remains.
                                similarCount = similarScanner.countPhotos(groups);
                                String countText = String.valueOf(similarCount);
                                simiView.setText(countText);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
