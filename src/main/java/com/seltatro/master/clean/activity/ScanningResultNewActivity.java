/*
 * Shows a finished scan as an expandable list of cleanable categories, with cleanup, background
 * color animations and an interstitial ad around it. onCreate reads five ScanResultBean objects
 * from the intent bundle and sums their sizes for the header. It turns each bean into a checked
 * ScanResultGroup and fills it with CacheDirectory children built from the bean's ItemInfo
 * entries, resolving labels and icons through an in-memory map, the package manager and an opened
 * database. Static helpers take the activity as a parameter: cleanGroup sends a checked group to
 * CleanUtils by matching its name against the localized labels, startCleanupThread runs the
 * cleanup task once, animateFirstGroupOut slides the top row away, and showInterstitialAd records
 * a timestamp and shows a loaded ad. The label strings read from resources are the keys that link
 * group creation, child building and cleanup dispatch. onDestroy stops both worker threads, drops
 * pending handler messages and recycles the decoded icons.
 */
package com.seltatro.master.clean.activity;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.seltatro.master.clean.AdConfig;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoLoader;
import com.seltatro.master.clean.BitmapUtils;
import com.seltatro.master.clean.CacheDirectory;
import com.seltatro.master.clean.CacheFileEntry;
import com.seltatro.master.clean.ScanResultGroup;
import com.seltatro.master.clean.CleanExpandableAdapter;
import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DatabaseManager;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.ProcessCleaner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ScanResultBean;
import com.seltatro.master.clean.SdkVersions;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.ThreadUtils;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.EventReporter;
import com.seltatro.master.clean.photo.model.ItemInfo;
import com.seltatro.master.clean.v.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanningResultNewActivity extends AppCompatActivity{
    private PackageManager pm;
    private LinearLayout back;
    TextView selectedSizeText;
    private TextView sizeText;
    private TextView unitText;
    private LinearLayout bgLayout;
    private RelativeLayout rootLayout;
    private int mainBgColor;
    /**
     * Colors for the background gradient; each sweep animates from mainBgColor through these, and
     * reverseGradient runs the same colors backwards.
     */
    private int gradientMiddleColor,gradientEndColor;
    CustomExpandableListView listView;
    CleanExpandableAdapter adapter;
    private Button cleanupButton;
    /**
     * These labels name the groups and are compared with equals() in buildItemGroups and
     * cleanGroup, so a group's name decides how its children are built and how it is cleaned.
     */
    String garbageLabel;
    String cacheLabel;
    String adsLabel;
    String apkLabel;
    String memoryLabel;
    String emptyFolderLabel;
    private String logLabel;
    private Bitmap emptyFolderBitmap;
    private Bitmap logBitmap;

    /**
     * PNG-encoded icons made once in onCreate and handed to every empty-folder and log entry, and
     * to every ads entry, instead of encoding per item.
     */
    private byte[] emptyFolderIconBytes;
    private byte[] logIconBytes;

    Handler handler;

    /**
     * One group per category; onCreate builds all five, but only some are added to groups
     * depending on SDK level and the recent-acceleration flag.
     */
    ScanResultGroup garbageGroup,cacheGroup, adsGroup, apkGroup,memoryGroup;
    long garbageSize, adsSize, apkSize;
    private Thread loadThread;
    ProcessCleaner processCleaner;
    /**
     * Created during construction with this activity, before onCreate, and passed to the Handler
     * built in onCreate.
     */
    private Handler.Callback handlerCallback = new ScanningResultNewHandler(this);
    long totalSize;
    SQLiteDatabase database;
    /**
     * Keyed by package name; buildItemGroups reads it before asking the package manager or the
     * database and stores each AppRecord it finds.
     */
    volatile Map<String, AppRecord> appInfoCache;
    private long memorySize;
    InterstitialAd interstitialAd;
    Thread cleanupThread;
    private long cacheSize;
    /**
     * The exact list handed to CleanExpandableAdapter; animateFirstGroupOut only runs when it is
     * non-empty.
     */
    List<ScanResultGroup> groups = new ArrayList<>();
    /**
     * Sum of all five category sizes; it sets the header text and, against the 600 MB threshold,
     * picks the two- or three-color gradient.
     */
    volatile long grandTotalSize;

    // Fades the first group out and slides it to the left
    static void animateFirstGroupOut(ScanningResultNewActivity activity) {
        // listView.getChildAt(0) is the first row currently laid out on screen, not necessarily
        // group index 0 if the list has scrolled.
        if (!CollectionUtils.isEmpty(activity.groups)) {
            View firstChild = activity.listView.getChildAt(0);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(firstChild, AppConfig.PROP_ALPHA, 1.0f, 0.5f);
            // Moving by the row's full negative width puts it just past the left edge; alpha drops
            // to 0.5 at the same time, both over 300 ms.
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(firstChild, AppConfig.PROP_TRANSLATION_X,
                    0.0f, -firstChild.getWidth());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(alphaAnimator).with(slideAnimator);
            // The listener receives the activity so it can act once the slide finishes.
            animatorSet.addListener(new ScanningResultNewRemoveAnimatorListener(activity));
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    static void showInterstitialAd(ScanningResultNewActivity activity, Context context) {
        if (activity.interstitialAd != null) {
            SecurePrefs.init(context);
            // The show time is written before checking isLoaded(), so it is updated even when no
            // ad is shown; the empty String array fills the varargs parameter.
            SecurePrefs.putLong(AppConfig.KEY_LAST_AD_SHOW_TIME, System.currentTimeMillis(), new String[0]);
            if (activity.interstitialAd.isLoaded()) {
                AdConfig.getAdUnit(context);
                // Replaces the load listener set in onCreate with one for the showing phase, just
                // before show().
                activity.interstitialAd.setAdListener(new ScanningResultNewAdShowListener(activity));
                activity.interstitialAd.show();
            }
        }
    }

    static void startCleanupThread(ScanningResultNewActivity activity) {
        // At most one cleanup thread per activity; later calls do nothing.
        if (activity.cleanupThread == null) {
            // The reference is kept so onDestroy can stop this thread through
            // ThreadUtils.stopThread.
            activity.cleanupThread = new Thread(new ScanningResultNewCleanupTask(activity));
            activity.cleanupThread.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_result_new2);
        pm = getPackageManager();
        back = (LinearLayout) this.findViewById(R.id.scanning_result_linback);
        sizeText = (TextView) findViewById(R.id.scanning_result_tvsize);
        unitText = (TextView) findViewById(R.id.scanning_result_tvunit);
        selectedSizeText = (TextView) findViewById(R.id.scanning_result_tvselsize);
        bgLayout = (LinearLayout) findViewById(R.id.scanning_result_linbg);
        Resources resources = getResources();
        cleanupButton = (Button) findViewById(R.id.scanning_result_btncleanup);
        rootLayout = findViewById(R.id.scanning_result_rela);
        listView = findViewById(R.id.scanning_result_cusexpandlistview);
        listView.setGroupIndicator(null);
        // Built on the UI thread in onCreate, so the Handler uses the main looper and its callback
        // runs there.
        handler = new Handler(handlerCallback);
        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        // The open database is later read by AppInfoLoader.findIcon for cache and memory entries
        // that are not in appInfoCache.
        database = databaseManager.openDatabase();
        processCleaner = new ProcessCleaner();
        appInfoCache = new HashMap<>();
        garbageLabel = resources.getString(R.string.scomp_type_garbage);
        cacheLabel = resources.getString(R.string.scomp_type_cache);
        adsLabel = resources.getString(R.string.scomp_type_adsgrab);
        apkLabel = resources.getString(R.string.scomp_type_inalidedapk);
        memoryLabel = resources.getString(R.string.scomp_type_memory);
        emptyFolderLabel = resources.getString(R.string.empty_folder);
        logLabel = resources.getString(R.string.log_file);
        // Decoded once per activity; the bitmaps are recycled in onDestroy, while their PNG byte
        // copies are what the list entries hold.
        emptyFolderBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_empty_floders);
        logBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_log);
        emptyFolderIconBytes = BitmapUtils.toPngBytes(emptyFolderBitmap);
        logIconBytes = BitmapUtils.toPngBytes(logBitmap);
        mainBgColor = resources.getColor(R.color.main_bg);
        gradientMiddleColor = resources.getColor(R.color.gardient_middle);
        gradientEndColor = resources.getColor(R.color.gardient_end);
        // The load task is started with this activity before the groups are built, and runs
        // alongside the rest of onCreate.
        loadThread = new Thread(new ScanningResultNewAppInfoLoadTask(this));
        loadThread.start();
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra(AppConfig.EXTRA_BUNDLE);
            if (null != bundle) {
                ScanResultBean garbageBean = (ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_GARBAGE);
                ScanResultBean adsDTO = (ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_ADS);
                ScanResultBean cacheDTO = (ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_CACHE);
                ScanResultBean apkDTO = (ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_APK);
                ScanResultBean memoryDTO = (ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_MEMORY);
                // Example: garbage 100, cache 200, ads 0, apk 50 and memory 300 bytes give a
                // grandTotalSize of 650; each bean must be present in the bundle.
                grandTotalSize = garbageBean.getSize() + cacheDTO.getSize() + adsDTO.getSize()
                        + apkDTO.getSize() + memoryDTO.getSize();
                totalSize = grandTotalSize;
                //拆分单位填充数据
                showTotalSize(grandTotalSize);
                // Each group starts checked with its bean's size; children are attached below only
                // for categories whose size is non-zero and whose built list is non-empty.
                garbageGroup = createCategory(garbageBean, garbageLabel);
                garbageSize = garbageBean.getSize();
                cacheGroup = createCategory(cacheDTO, cacheLabel);
                cacheSize = cacheDTO.getSize();
                adsGroup = createCategory(adsDTO, adsLabel);
                adsSize = adsDTO.getSize();
                apkGroup = createCategory(apkDTO, apkLabel);
                apkSize = apkDTO.getSize();
                memoryGroup = createCategory(memoryDTO, memoryLabel);
                memorySize = memoryDTO.getSize();
                List<CacheDirectory> itemGroups;
                if (garbageSize != 0) {
                    // Garbage entries are split into empty-folder and log sub-groups; every other
                    // category is grouped per package by buildItemGroups.
                    itemGroups = buildFolderGroups(garbageBean);
                    if (!CollectionUtils.isEmpty(itemGroups)) {
                        garbageGroup.setChildren(itemGroups);
                    }
                }
                if (cacheSize != 0) {
                    itemGroups = buildItemGroups(cacheDTO, cacheLabel);
                    if (!CollectionUtils.isEmpty(itemGroups)) {
                        cacheGroup.setChildren(itemGroups);
                    }
                }
                if (adsSize != 0) {
                    itemGroups = buildItemGroups(adsDTO, adsLabel);
                    if (!CollectionUtils.isEmpty(itemGroups)) {
                        adsGroup.setChildren(itemGroups);
                    }
                }
                if (apkSize != 0) {
                    itemGroups = buildItemGroups(apkDTO, apkLabel);
                    if (!CollectionUtils.isEmpty(itemGroups)) {
                        apkGroup.setChildren(itemGroups);
                    }
                }
                if (memorySize != 0) {
                    itemGroups = buildItemGroups(memoryDTO, memoryLabel);
                    if (!CollectionUtils.isEmpty(itemGroups)) {
                        memoryGroup.setChildren(itemGroups);
                    }
                }
                // When this flag is set, the memory group is left out, and so is the cache group;
                // otherwise cache is shown only when SdkVersions.isBelowSdkVersion(23) holds.
                boolean acceleratedRecently = CleanUtils.isRecentlyCached(this, AppConfig.PREF_FLAG_KEY);
                if(SdkVersions.isBelowSdkVersion(23)&&!acceleratedRecently) {
                    groups.add(cacheGroup);
                }
                groups.add(garbageGroup);
                groups.add(adsGroup);
                groups.add(apkGroup);
                if (!acceleratedRecently) {
                    groups.add(memoryGroup);
                }
                adapter = new CleanExpandableAdapter(this, groups);
                listView.setAdapter(adapter);
                // Expands the memory group when it is listed and has children, else the first
                // group. Example: below SDK 23 and not recently accelerated, groups is cache,
                // garbage, ads, apk, memory, so target is 4; at 23 or above it is 3.
                int target = 0;
                if (!acceleratedRecently) {
                    if (!CollectionUtils.isEmpty(memoryGroup.getChildren())) {
                        target = groups.indexOf(memoryGroup);
                    }
                }
                listView.expandGroup(target);
            }
        }
        back.setOnClickListener(new ScanningResultNewBackClickListener(this));
        listView.setOnGroupExpandListener(new ScanningResultNewGroupExpandListener(this));
        // Set after the bundle branch, because adapter is only created inside it.
        adapter.setChildListener(new ScanningResultNewSizeListener(this));
        cleanupButton.setOnClickListener(new ScanningResultNewCleanupClickListener(this));
        ValueAnimator animator, animator2;
        // more than 600 MB
        if(grandTotalSize>6.291456E8){
             animator = ObjectAnimator.ofInt(bgLayout, AppConfig.PROP_BG_COLOR, mainBgColor, gradientMiddleColor, gradientEndColor);
             animator2 = ObjectAnimator.ofInt(rootLayout, AppConfig.PROP_BG_COLOR, mainBgColor, gradientMiddleColor, gradientEndColor);

        }else{
             animator = ObjectAnimator.ofInt(bgLayout, AppConfig.PROP_BG_COLOR, mainBgColor, gradientMiddleColor);
             animator2 = ObjectAnimator.ofInt(rootLayout, AppConfig.PROP_BG_COLOR,mainBgColor, gradientMiddleColor);

        }
        // ArgbEvaluator blends the colors channel by channel; without it the integer colors would
        // be interpolated as plain numbers.
        animator.setEvaluator(new ArgbEvaluator());
        animator2.setEvaluator(new ArgbEvaluator());
        AnimatorSet animatorSet = new AnimatorSet();
        // Both layouts animate together over 3000 ms so the header and root backgrounds stay in
        // step.
        animatorSet.setDuration(3000);
        animatorSet.play(animator2).with(animator);
        animatorSet.start();
        EventLogger eventLogger = StatsEventFactory.createEvent(this);
        eventLogger.setEventName(AppConfig.EVENT_SIMILAR_PIC_SHOW).report();
        Context applicationContext = this.getApplicationContext();
        // The ad uses the application context, loads right away, and showInterstitialAd only shows
        // it once isLoaded() is true.
        interstitialAd = new InterstitialAd(applicationContext);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new ScanningResultNewAdLoadListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        String adUnit = AdConfig.getAdUnit(applicationContext);
        String tag = AppConfig.TAG_NAME;
        EventReporter.create(applicationContext, adUnit).withTag(tag).send(AppConfig.AD_EVENT_PATH);
    }

    /**
     * Plays the onCreate sweep in reverse over 3000 ms, ending on mainBgColor; it reads
     * grandTotalSize at call time to choose the three- or two-color path.
     */
    public final void reverseGradient(){
        ValueAnimator animator, animator2;
        // more than 600 MB
        if(grandTotalSize>6.291456E8){
            animator = ObjectAnimator.ofInt(bgLayout, AppConfig.PROP_BG_COLOR,gradientEndColor, gradientMiddleColor, mainBgColor);
            animator2 = ObjectAnimator.ofInt(rootLayout, AppConfig.PROP_BG_COLOR, gradientEndColor, gradientMiddleColor, mainBgColor);

        }else{
            animator = ObjectAnimator.ofInt(bgLayout, AppConfig.PROP_BG_COLOR, gradientMiddleColor,mainBgColor);
            animator2 = ObjectAnimator.ofInt(rootLayout, AppConfig.PROP_BG_COLOR, gradientMiddleColor,mainBgColor);

        }
        animator.setEvaluator(new ArgbEvaluator());
        animator2.setEvaluator(new ArgbEvaluator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        animatorSet.play(animator2).with(animator);
        animatorSet.start();
    }

    void showTotalSize(long grandTotalSize) {
        // splitSize returns the number at index 0 and the unit at index 1; if it gave "12.5" and
        // "MB", the selected-size text would read "12.5MB".
        String[] sizes = SizeFormatter.splitSize(grandTotalSize);
        String size = sizes[0];
        String unit = sizes[1];
        sizeText.setText(size);
        unitText.setText(unit);
        selectedSizeText.setText(size + unit);
    }

    //生成空文件夹以及空日志目录，注意有可能为空
    private List<CacheDirectory> buildFolderGroups(ScanResultBean garbageBean) {
        List<CacheDirectory> items = null;
        if (null == garbageBean) return items;
        List<ItemInfo> garbageDTOs = garbageBean.getGarbageBeans();
        if (CollectionUtils.isEmpty(garbageDTOs)) return items;
        items = new ArrayList<>();
        List<CacheFileEntry> emptyFolderItems = new ArrayList<CacheFileEntry>();
        List<CacheFileEntry> logFileItems = new ArrayList<CacheFileEntry>();
        long emptyFolderTotal = 0, logFileTotal = 0;
        for (ItemInfo garbageDTO : garbageDTOs) {
            String path = garbageDTO.getName();
            // Entries with an empty path are skipped; type 1 goes to the empty-folder list, type 2
            // to the log list, and any other type is ignored.
            if (StringUtils.isEmpty(path)) continue;

            if (garbageDTO.getType() == 1) {
                long size = garbageDTO.getSize();
                CacheFileEntry item = new CacheFileEntry(emptyFolderIconBytes, path, size);
                // Duplicates, as decided by CacheFileEntry.equals, are listed once, but each
                // entry's size is still added to its running total.
                if (!emptyFolderItems.contains(item)) {
                    emptyFolderItems.add(item);
                }
                emptyFolderTotal += size;
            } else if (garbageDTO.getType() == 2) {
                long size = garbageDTO.getSize();
                CacheFileEntry item = new CacheFileEntry(logIconBytes, path, size);
                if (!logFileItems.contains(item)) {
                    logFileItems.add(item);
                }
                logFileTotal += size;
            }
        }
        CacheDirectory emptyFolderCategory = null;
        if (!CollectionUtils.isEmpty(emptyFolderItems)) {
            // A category is only created when it has entries, so the result holds zero, one or two
            // CacheDirectory objects, empty folders first.
            emptyFolderCategory = new CacheDirectory(emptyFolderIconBytes, emptyFolderLabel, emptyFolderTotal, emptyFolderItems);
            emptyFolderCategory.computeSize();

        }
        CacheDirectory logCategory = null;
        if (!CollectionUtils.isEmpty(logFileItems)) {
            logCategory = new CacheDirectory(logIconBytes, logLabel, logFileTotal, logFileItems);
            logCategory.computeSize();
        }
        if (null != emptyFolderCategory) {
            items.add(emptyFolderCategory);
        }
        if (null != logCategory) {
            items.add(logCategory);
        }
        return items;
    }

    /**
     * Builds one checked CacheDirectory per named entry, or returns null when the bean or its
     * entry list is null or empty.
     */
    private List<CacheDirectory> buildItemGroups(ScanResultBean resultBean, String type) {
        List<CacheDirectory> items = null;
        if (null == resultBean) return items;
        List<ItemInfo> infos = resultBean.getGarbageBeans();
        if (CollectionUtils.isEmpty(infos)) return items;
        items = new ArrayList<>();
        String packageLabel,packageName;
        boolean emptyPackage;
        byte[] iconBytes;
        for (ItemInfo entry : infos) {
            packageName = entry.getName();
            if (StringUtils.isEmpty(packageName)) continue;
            CacheDirectory item = new CacheDirectory();
            // Ads entries skip any lookup: the package name becomes the label and the shared
            // empty-folder icon is used.
            if (adsLabel.equals(type)) {
                packageLabel = packageName;
                iconBytes = emptyFolderIconBytes;
            } else {
                AppRecord appInfo;
                AppRecord cachedInfo = appInfoCache.get(packageName);
                // For APK entries a label and icon come only from the package manager when the
                // name is not yet cached; emptyPackage stays false here, so the package name is
                // not put in as the label.
                if (apkLabel.equals(type)) {
                    item.setPackageName(packageName);
                    if (cachedInfo == null) {
                        appInfo = ActivityNavigator.loadAppInfo(pm, packageName);
                        if (appInfo != null) {
                            appInfoCache.put(packageName, appInfo);
                            packageLabel = appInfo.getLabel();
                            iconBytes = appInfo.getIconBytes();
                        } else {
                            packageLabel = null;
                            iconBytes = null;
                        }
                    } else {
                        packageLabel = null;
                        iconBytes = null;
                    }
                    emptyPackage = false;

                } else {
                    item.setPackageName(packageName);
                    if (cachedInfo == null) {
                        // Cache and memory entries missing from appInfoCache are looked up in the
                        // database; a hit is stored so later entries with the same package skip
                        // the query.
                        appInfo = AppInfoLoader.findIcon(database, packageName);
                        if (appInfo == null) {
                            packageLabel = null;
                            iconBytes = null;
                        } else {
                            appInfoCache.put(packageName, appInfo);
                            packageLabel = appInfo.getLabel();
                            iconBytes = appInfo.getIconBytes();
                        }
                    } else {
                        packageLabel = cachedInfo.getLabel();
                        iconBytes = cachedInfo.getIconBytes();
                    }
                    // Falls back to the package name when no label was found, so the row never
                    // shows an empty name for these categories.
                    emptyPackage = StringUtils.isEmpty(packageLabel);
                }
                if (emptyPackage) {
                    packageLabel = packageName;

                }
            }
            long size = entry.getSize();
            item.setSize(size);
            item.setChecked(true);
            // Name and icon are set only when non-empty, so a CacheDirectory left without a label
            // or icon keeps whatever default it has.
            if (!StringUtils.isEmpty(packageLabel)) {
                item.setName(packageLabel);
            }

            if (null != iconBytes && iconBytes.length > 0) {
                item.setIcon(iconBytes);
            }
            // Duplicates, as judged by CacheDirectory.equals, are added only once.
            if (!items.contains(item)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Makes a checked group named by the category label with the bean's total size; children are
     * attached later in onCreate.
     */
    private static ScanResultGroup createCategory(ScanResultBean resultBean, String type) {
        ScanResultGroup category = new ScanResultGroup();
        category.setName(type);
        category.setSize(resultBean.getSize());
        category.setChecked(true);
        return category;
    }

    @Override
    protected void onDestroy() {
        // Both worker threads are stopped before the handler is cleared, and the bitmaps are
        // recycled before super.onDestroy().
        ThreadUtils.stopThread(cleanupThread);
        ThreadUtils.stopThread(loadThread);
        if (null != handler) {
            // A null token removes every pending callback and message, so no queued message
            // reaches the activity after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != emptyFolderBitmap)
            emptyFolderBitmap.recycle();
        if (null != logBitmap)
            logBitmap.recycle();
        super.onDestroy();
    }

    // Cleans a checked group according to its category
    static void cleanGroup(ScanningResultNewActivity activity, ScanResultGroup group) {
        // Unchecked groups are skipped; the group's name, matched against the localized labels,
        // picks the CleanUtils call.
        if (group.isChecked()) {
            String name = group.getName();
            if (activity.garbageLabel.equals(name)) {
                CleanUtils.cleanCacheFiles(activity.garbageGroup, activity.emptyFolderLabel);
            } else if (activity.adsLabel.equals(name)) {
                CleanUtils.cleanCacheFiles(activity.adsGroup, activity.emptyFolderLabel);
            } else if (activity.apkLabel.equals(name)) {
                if (activity.apkGroup != null) {
                    // The APK path also passes apkLabel, unlike the garbage and ads paths.
                    CleanUtils.cleanCacheFiles(activity.apkGroup, activity.emptyFolderLabel, activity.apkLabel);
                }
            } else if (activity.memoryLabel.equals(name)) {
                if (activity.memoryGroup != null) {
                    // The memory category is cleaned by killing background apps listed in
                    // memoryGroup, not by deleting files.
                    CleanUtils.killBackgroundApps(activity.getApplicationContext(), activity.memoryGroup);
                }
            } else if (activity.cacheLabel.equals(name) && activity.cacheGroup != null) {
                CleanUtils.clearPackageCache(activity.getApplicationContext(), activity.cacheGroup);
            }
        }
    }
}
