/*
 * Shows the result of a junk scan as an expandable list of up to five categories, built from
 * serialized scan beans passed in the launching intent, and then cleans the checked categories one
 * group at a time. onCreate reads each bean, sums the sizes, makes a group per category with
 * createGroup and fills its children through the two buildGroups overloads, then picks which
 * groups to list based on SDK level and the time of the last clean. The static helpers are called
 * from companion listener and task classes: cleanNextGroup hands the first remaining group to the
 * executor, cleanGroup picks the clean action by group name, and showCleanResult switches to the
 * done layout. onDestroy releases the ads, executor, worker thread, handler messages and decoded
 * bitmaps.
 */
package com.seltatro.master.clean.activity;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.seltatro.master.clean.AdConfig;
import com.seltatro.master.clean.AdController;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AnimationStopper;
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
import com.seltatro.master.clean.FloatingPermissionManager;
import com.seltatro.master.clean.InterstitialAdHelper;
import com.seltatro.master.clean.UsageAccessCheck;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.ProcessCleaner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ScanResultBean;
import com.seltatro.master.clean.SdkVersions;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.TaskLauncher;
import com.seltatro.master.clean.ThreadUtils;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.UsageStatsHelper;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.photo.model.ItemInfo;
import com.seltatro.master.clean.v.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 手机垃圾扫描结果界面
 */

public class ScanningResultNew2Activity extends AppCompatActivity {

    /**
     * Byte sizes of the memory and cache categories; a nonzero value is what allows that
     * category's child entries to be built.
     */
    private long memorySize,cacheSize;
    Handler uiHandler;
    /**
     * Runs the per-group clean tasks that cleanNextGroup submits; shut down in onDestroy.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
    private RelativeLayout resultRootLayout;
    /**
     * Groups shown in the list and consumed by cleanNextGroup, which always takes index 0; the
     * order is set in onCreate.
     */
    List<ScanResultGroup> resultGroups = new ArrayList<>();
    CleanExpandableAdapter resultAdapter;
    /**
     * Sum of all five category sizes, compared against 600 MiB to choose a two- or three-colour
     * background gradient.
     */
    volatile long totalJunkSize;
    private int mainBgColor,gradientMiddleColor,gradientEndColor;
    private TextView sizeText, unitText;
    TextView selectedSizeText;
    private  PackageManager packageManager;

    SQLiteDatabase database;
    ProcessCleaner processCleaner;
    /**
     * Keyed by the item's name string (a path or package name) so repeated lookups in buildGroups
     * skip the package manager and database.
     */
    volatile Map<String, AppRecord> appInfoCache;
    /**
     * Localized category labels that also serve as dispatch keys in buildGroups and cleanGroup, so
     * the five strings must stay distinct from one another.
     */
    String garbageTypeName,cacheTypeName,adGrabTypeName,invalidApkTypeName,memoryTypeName;
    private LinearLayout headerBackground;
    LinearLayout scanningLayout,cleanDoneLayout;
     CustomExpandableListView resultListView;
    String emptyFolderTitle;
    private String logFileName;
    /**
     * Decoded once in onCreate and recycled in onDestroy; the PNG byte copies below are what the
     * list entries actually hold.
     */
    private Bitmap emptyFolderBitmap, logBitmap;
    private byte[] emptyFolderIconBytes, logIconBytes;
     /**
      * One group per category; all five are created even when a category is not added to
      * resultGroups.
      */
     ScanResultGroup garbageGroup, cacheGroup, adGrabGroup, invalidApkGroup, memoryGroup;
    long garbageSize,adGrabSize,invalidApkSize;
    private LinearLayout completedLayout;
    TextView cleanedSizeText,storageSizeText,ramSizeText;
    private ConstraintLayout appLockCard;
    private ConstraintLayout photoCleanCard;
    private ConstraintLayout batterySaverCard;
    private TemplateView nativeAdView;
    /**
     * Copy of totalJunkSize taken when the screen opens.
     */
    long totalSize;
    int itemCount;
    boolean cleaning;
    Animation removeAnimation;
    private Thread workerThread;
     private LinearLayout backButton;
    private Button cleanupButton;
    AdController cleanDoneAd;
    TaskLauncher taskLauncher;
    private String adNetworkId;

    /**
     * 执行handler处理
     */
    private Handler.Callback handlerCallback = new ScanningResultNew2Handler(this);

    /**
     * Called once per group: when the list is empty it posts message 9, otherwise it starts
     * cleaning the head group and animates the top row away.
     */
    static void cleanNextGroup(ScanningResultNew2Activity activity) {
        if (CollectionUtils.isEmpty(activity.resultGroups)) {
            // 没有剩余分组
            activity.uiHandler.sendEmptyMessage(9);
        } else {
            // The group is read, not removed, here; the submitted task and the animation listener
            // receive the activity and group for any later steps.
            ScanResultGroup group = activity.resultGroups.get(0);
            ScanningResultNew2CleanGroupTask task = new ScanningResultNew2CleanGroupTask(activity, group);
            activity.executor.execute(task);
            if (!CollectionUtils.isEmpty(activity.resultGroups)) {
                // 移除动画作用于列表第一项
                View firstChild = activity.resultListView.getChildAt(0);
                // The shared removeAnimation gets a fresh listener on every call, so only the
                // latest group's listener is attached.
                activity.removeAnimation.setAnimationListener(new ScanningResultNew2RemoveAnimationListener(activity));
                // getChildAt(0) is the first visible row of the list, which receives the remove
                // animation.
                firstChild.startAnimation(activity.removeAnimation);
            }
        }
    }

    /**
     * Only cancels the task launcher started in onCreate; it loads nothing itself.
     */
    static void launchAdLoader(ScanningResultNew2Activity activity) {
        activity.taskLauncher.cancel();
    }

    /**
     * Lets companion classes reach the private showTotalSize.
     */
    static void updateTotalSize(ScanningResultNew2Activity activity, long size) {
        activity.showTotalSize(size);
    }

    /**
     * Fills the cleaned, storage and RAM texts, hides the scanning layout and shows the done
     * layout.
     */
    static void showCleanResult(ScanningResultNew2Activity activity, long cleanedSize, long storageSize, long ramSize) {
        activity.cleanedSizeText.setText(SizeFormatter.format(cleanedSize));
        activity.storageSizeText.setText(SizeFormatter.format(storageSize));
        activity.ramSizeText.setText(SizeFormatter.format(ramSize));
        ViewUtils.hide(activity.scanningLayout);
        ViewUtils.show(activity.cleanDoneLayout);
        // 记录本次清理时间
        SecurePrefs.init(activity);
        SecurePrefs.putLong(AppConfig.KEY_LAST_SCAN_TIME, System.currentTimeMillis(), new String[0]);
        StatsEventFactory.createEvent(activity).logEvent(AppConfig.EVENT_CLEAN_DONE).send();
        if (activity.cleanDoneAd != null) {
            // The ad is shown with itemCount as its argument, and only if the helper was created.
            activity.cleanDoneAd.show(activity.itemCount);
        }
    }

    /**
     * With usage access granted it opens recentActivity (carrying the key) when the key was cached
     * recently, otherwise defaultActivity, and finishes in both cases; without access it only
     * requests the permission and stays open.
     */
    static void openFeature(ScanningResultNew2Activity activity, String key, Class<?> defaultActivity,
                            Class<?> recentActivity, String permissionTitle, String permissionMessage) {
        if (UsageAccessCheck.hasUsageAccess(activity)) {
            if (CleanUtils.isRecentlyCached(activity, key)) {
                Intent intent = new Intent(activity, recentActivity);
                intent.putExtra(AppConfig.EXTRA_FEATURE_KEY, key);
                activity.startActivity(intent);
            } else {
                ActivityNavigator.navigate(activity, defaultActivity);
            }
            activity.finish();
        } else {
            // 未授权时先申请权限
            FloatingPermissionManager.getInstance().requestPermission(activity, permissionTitle, permissionMessage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 7 only cancels the permission settings timer; code 8 stops permission
        // checking and moves on to the battery saver only when recent usage data is now available;
        // other codes are ignored.
        switch (requestCode) {
            case 7:
                // 权限设置完成，取消计时器
                FloatingPermissionManager.getInstance().cancelSettingsTimer();
                break;

            case 8:
                FloatingPermissionManager.getInstance().stopChecking();
                if (UsageStatsHelper.hasRecentUsage(this)) {
                    ActivityNavigator.navigate(this, BatterySaverActivity.class);
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_result_new2);
        final Resources resources = getResources();

        packageManager = getPackageManager();
        backButton = findViewById(R.id.scanning_result_linback);
        sizeText = findViewById(R.id.scanning_result_tvsize);
        unitText = findViewById(R.id.scanning_result_tvunit);
        selectedSizeText = findViewById(R.id.scanning_result_tvselsize);
        headerBackground = findViewById(R.id.scanning_result_linbg);
        scanningLayout = findViewById(R.id.clean_scanning);
        cleanDoneLayout = findViewById(R.id.clean_done);
        cleanupButton = findViewById(R.id.scanning_result_btncleanup);
        resultRootLayout = findViewById(R.id.scanning_result_rela);
        resultListView = findViewById(R.id.scanning_result_cusexpandlistview);
        // Removes the default expand arrow from the group rows.
        resultListView.setGroupIndicator(null);
        // Created on the thread running onCreate, so callbacks from background tasks are delivered
        // to the UI thread.
        uiHandler = new Handler(handlerCallback);
        // The database is used by the cache-category lookups in buildGroups.
        database = DatabaseManager.getInstance(this).openDatabase();
        processCleaner = new ProcessCleaner();
        appInfoCache = new HashMap<>();
        garbageTypeName = resources.getString(R.string.scomp_type_garbage);
        cacheTypeName = resources.getString(R.string.scomp_type_cache);
        adGrabTypeName = resources.getString(R.string.scomp_type_adsgrab);
        invalidApkTypeName = resources.getString(R.string.scomp_type_inalidedapk);
        memoryTypeName = resources.getString(R.string.scomp_type_memory);
        emptyFolderTitle = resources.getString(R.string.empty_folder);
        logFileName = resources.getString(R.string.log_file);
        emptyFolderBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_empty_floders);
        logBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_log);
        // Each list entry shares these PNG arrays instead of encoding a bitmap per item.
        emptyFolderIconBytes = BitmapUtils.toPngBytes(emptyFolderBitmap);
        logIconBytes = BitmapUtils.toPngBytes(logBitmap);
        mainBgColor = resources.getColor(R.color.main_bg);
        gradientMiddleColor = resources.getColor(R.color.gardient_middle);
        gradientEndColor = resources.getColor(R.color.gardient_end);
        // Loaded once and reused for every row removal during cleaning.
        removeAnimation = AnimationUtils.loadAnimation(this, R.anim.listview_remove);
        removeAnimation.setInterpolator(new AccelerateInterpolator());
        completedLayout= findViewById(R.id.scanning_completed_back17);
        cleanedSizeText= findViewById(R.id.scanning_completed_tvcleanedsize);
        storageSizeText= findViewById(R.id.scanning_completed_tvstoragesize);
        ramSizeText= findViewById(R.id.scanning_completed_tvramsize);
        appLockCard= findViewById(R.id.completed_consapplock);
        photoCleanCard= findViewById(R.id.completed_consphotoman);
        batterySaverCard= findViewById(R.id.completed_consbattsaver);
        nativeAdView= findViewById(R.id.scanning_completed_tempate);
        //清理完成
        completedLayout.setOnClickListener(new ScanningResultNew2CompletedBackListener(this));
        //应用上锁
        appLockCard.setOnClickListener(new ScanningResultNew2LockListener(this));
        //图片管理
        photoCleanCard.setOnClickListener(new PictureManagerOpenListener(this));
        //省电
        batterySaverCard.setOnClickListener(new ScanningResultNew2BatterySaverClickListener(this));

        //广告id
        adNetworkId = AdConfig.getNetworkId(this);
        taskLauncher = new TaskLauncher();
        cleanDoneAd = new InterstitialAdHelper(this,adNetworkId,nativeAdView);
        // Started before the groups are built, so it runs alongside the list setup below.
        workerThread = new Thread(new ScanningResultNew2AppInfoLoadTask(this));
        workerThread.start();
        //扫描结果
        Intent intent = getIntent();
        if(intent!=null){
            Bundle resultBundle = intent.getBundleExtra(AppConfig.EXTRA_BUNDLE);
            if(resultBundle!=null){
                //垃圾扫描结果
                ScanResultBean garbageBeans = (ScanResultBean) resultBundle.getSerializable(AppConfig.EXTRA_GARBAGE);
                //广告扫描结果
                ScanResultBean adsgrabBeans = (ScanResultBean) resultBundle.getSerializable(AppConfig.EXTRA_AD_GRAB);
                //缓存扫描结果
                ScanResultBean cacheBeans = (ScanResultBean) resultBundle.getSerializable(AppConfig.EXTRA_CACHE);
                //无效apk扫描结果
                ScanResultBean inalidedapkBeans = (ScanResultBean) resultBundle.getSerializable(AppConfig.EXTRA_INVALID_APK);
                //加速进程扫描结果
                ScanResultBean memoryBeans = (ScanResultBean) resultBundle.getSerializable(AppConfig.EXTRA_MEMORY);

                // For example 400 + 150 + 30 + 10 + 20 MiB gives 610 MiB, which is over the 600
                // MiB threshold used for the gradient below.
                totalJunkSize = garbageBeans.getSize() + cacheBeans.getSize() + adsgrabBeans.getSize() + inalidedapkBeans.getSize() + memoryBeans.getSize();
                totalSize = totalJunkSize;
                showTotalSize(totalJunkSize);

                // Every group starts checked with the bean's full size, whether or not children
                // are built for it.
                garbageGroup = createGroup(garbageBeans, garbageTypeName);
                garbageSize = garbageBeans.getSize();
                cacheGroup = createGroup(cacheBeans, cacheTypeName);
                cacheSize = cacheBeans.getSize();
                adGrabGroup = createGroup(adsgrabBeans, adGrabTypeName);
                adGrabSize = adsgrabBeans.getSize();
                invalidApkGroup = createGroup(inalidedapkBeans, invalidApkTypeName);
                invalidApkSize = inalidedapkBeans.getSize();
                memoryGroup = createGroup(memoryBeans, memoryTypeName);
                memorySize = memoryBeans.getSize();

                //垃圾
                if (garbageSize != 0)
                {
                    List<CacheDirectory> garbageGroups = buildGroups(garbageBeans);
                    if (!CollectionUtils.isEmpty(garbageGroups)) {
                        garbageGroup.setChildren(garbageGroups);
                    }
                }
                //缓存
                if (cacheSize != 0)
                {
                    List<CacheDirectory> cacheGroups = buildGroups(cacheBeans,cacheTypeName);
                    if (!CollectionUtils.isEmpty(cacheGroups))
                    {
                        cacheGroup.setChildren(cacheGroups);
                    }
                }
                //广告
                if (adGrabSize != 0)
                {
                    List<CacheDirectory> adGrabGroups = buildGroups(adsgrabBeans, adGrabTypeName);
                    if (!CollectionUtils.isEmpty(adGrabGroups)) {
                        adGrabGroup.setChildren(adGrabGroups);
                    }
                }
                //无效
                if (invalidApkSize != 0)
                {
                    List<CacheDirectory> invalidsApkGroups = buildGroups(inalidedapkBeans, invalidApkTypeName);
                    if (!CollectionUtils.isEmpty(invalidsApkGroups)) {
                        invalidApkGroup.setChildren(invalidsApkGroups);
                    }
                }
                //内存
                if (memorySize != 0)
                {
                    List<CacheDirectory> memoryGroups = buildGroups(memoryBeans, memoryTypeName);
                    if (!CollectionUtils.isEmpty(memoryGroups)) {
                        memoryGroup.setChildren(memoryGroups);
                    }
                }

                // Garbage, ad and invalid-APK groups are always listed; cache is listed only below
                // Android M and memory only when no recent clean is recorded, e.g. on API 23 with
                // no recent clean the list is garbage, ad, invalid APK, memory.
                boolean recentlyScanned = CleanUtils.isRecentlyCached(this, AppConfig.KEY_LAST_SCAN_TIME);
                if (SdkVersions.isBelowSdkVersion(Build.VERSION_CODES.M) && !recentlyScanned) {
                    resultGroups.add(cacheGroup);
                }
                resultGroups.add(garbageGroup);
                resultGroups.add(adGrabGroup);
                resultGroups.add(invalidApkGroup);
                if (!recentlyScanned) {
                    resultGroups.add(memoryGroup);
                }
                resultAdapter = new CleanExpandableAdapter(this, resultGroups);
                resultListView.setAdapter(resultAdapter);

                // Opens the memory group when it is listed and has children, otherwise the first
                // group in the list.
                if (!recentlyScanned && !CollectionUtils.isEmpty(memoryGroup.getChildren())) {
                    resultListView.expandGroup(resultGroups.indexOf(memoryGroup));
                } else {
                    resultListView.expandGroup(0);
                }
            }
        }

        backButton.setOnClickListener(new ScanningResultNew2BackClickListener(ScanningResultNew2Activity.this));
        //展开
        resultListView.setOnGroupExpandListener(new ScanningResultNew2GroupExpandListener(this));
        //选中
        resultAdapter.setChildListener(new ScanningResultNew2SizeListener(this));
        //清理
        cleanupButton.setOnClickListener(new ScanningResultNew2CleanupClickListener(this));
        ObjectAnimator bgAnimator, resultRootLayoutAnim;
        // 600 * 1024 * 1024 = 629,145,600 bytes fits in an int and is widened for the comparison
        // with the long total.
        if (totalJunkSize > 600 * 1024 * 1024) {
            bgAnimator = ObjectAnimator.ofInt(headerBackground, AppConfig.PROPERTY_BACKGROUND_COLOR, mainBgColor, gradientMiddleColor, gradientEndColor);
            resultRootLayoutAnim = ObjectAnimator.ofInt(resultRootLayout, AppConfig.PROPERTY_BACKGROUND_COLOR, mainBgColor, gradientMiddleColor, gradientEndColor);
        } else {
            bgAnimator = ObjectAnimator.ofInt(headerBackground, AppConfig.PROPERTY_BACKGROUND_COLOR, mainBgColor, gradientMiddleColor);
            resultRootLayoutAnim = ObjectAnimator.ofInt(resultRootLayout, AppConfig.PROPERTY_BACKGROUND_COLOR, mainBgColor, gradientMiddleColor);
        }
        // Without ArgbEvaluator the int colours would be interpolated as plain numbers and produce
        // wrong intermediate colours.
        bgAnimator.setEvaluator(new ArgbEvaluator());
        resultRootLayoutAnim.setEvaluator(new ArgbEvaluator());
        AnimatorSet bgAnim = new AnimatorSet();
        bgAnim.setDuration(3000);
        // Header and root layout fade together over the 3000 ms set on the set.
        bgAnim.play(resultRootLayoutAnim).with(bgAnimator);
        bgAnim.start();

        StatsEventFactory.createEvent(this).logEvent(AppConfig.EVENT_RESULT_OPEN).send();
        Context appContext = getApplicationContext();
        // Any exception from starting the launcher is printed and ignored so the result screen
        // still appears.
        try {
            taskLauncher.start(appContext,
                    "YOUR_AD_UNIT_ID_1",
                    adNetworkId, AppConfig.AD_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cleanDoneAd.load("YOUR_AD_UNIT_ID_2");
    }


    /**
     * Mirrors the onCreate gradient in reverse with the same threshold, so it starts from
     * whichever end colour that animation reached.
     */
    public final void playReverseAnimation() {
        ObjectAnimator bgAnimator, resultRootLayoutAnim;
        if (totalJunkSize > 600 * 1024 * 1024) {
            bgAnimator = ObjectAnimator.ofInt(headerBackground, AppConfig.PROPERTY_BACKGROUND_COLOR,  gradientEndColor, gradientMiddleColor,mainBgColor);
            resultRootLayoutAnim = ObjectAnimator.ofInt(resultRootLayout, AppConfig.PROPERTY_BACKGROUND_COLOR, gradientEndColor, gradientMiddleColor,mainBgColor);
        } else {
            bgAnimator = ObjectAnimator.ofInt(headerBackground, AppConfig.PROPERTY_BACKGROUND_COLOR,  gradientMiddleColor,mainBgColor);
            resultRootLayoutAnim = ObjectAnimator.ofInt(resultRootLayout, AppConfig.PROPERTY_BACKGROUND_COLOR,  gradientMiddleColor,mainBgColor);
        }
        bgAnimator.setEvaluator(new ArgbEvaluator());
        resultRootLayoutAnim.setEvaluator(new ArgbEvaluator());
        AnimatorSet bgAnim = new AnimatorSet();
        bgAnim.setDuration(3000);
        bgAnim.play(resultRootLayoutAnim).with(bgAnimator);
        bgAnim.start();
    }

    private void showTotalSize(long size) {
        // splitSize returns the number at index 0 and the unit at index 1; the selected-size text
        // joins them with no space.
        String[] sizeStr = SizeFormatter.splitSize(size);
        String sizeNumber = sizeStr[0];
        String sizeUnit = sizeStr[1];
        sizeText.setText(sizeNumber);
        unitText.setText(sizeUnit);
        selectedSizeText.setText(sizeNumber + sizeUnit);
    }

    /**
     * 通过扫描结果构造分组
     *
     * @param resultBean 扫描结果
     * @return 构造好的分组信息
     */
    private List<CacheDirectory> buildGroups(ScanResultBean resultBean) {
        // Returns null for a null bean or empty item list, which callers treat like an empty
        // result via CollectionUtils.isEmpty.
        if (resultBean == null) {
            return null;
        }
        List<ItemInfo> files = resultBean.getGarbageBeans();
        if (CollectionUtils.isEmpty(files)) {
            return null;
        }
        List<CacheDirectory> result = new ArrayList<CacheDirectory>();
        List<CacheFileEntry> emptyFolders = new ArrayList<CacheFileEntry>(); // 空文件夹
        List<CacheFileEntry> logFiles = new ArrayList<CacheFileEntry>(); // log文件列表
        long childEmptySize = 0; // 空文件夹总大小
        long childLogSize = 0;  // 日志文件总大小
        for (ItemInfo file : files) {
            String path = file.getName();
            if (StringUtils.isEmpty(path)) {
                continue;
            }
            // Type 1 items become empty-folder entries and type 2 items log entries; any other
            // type is skipped.
            if (file.getType() == 1) {
                long size = file.getSize();
                CacheFileEntry fileEntry = new CacheFileEntry(emptyFolderIconBytes, path, size);
                // Duplicate detection depends on CacheFileEntry equality; the size below is still
                // added for a duplicate, so the total counts every scanned item.
                if (!emptyFolders.contains(fileEntry)) { // 防止文件夹路径重复
                    emptyFolders.add(fileEntry);
                }
                childEmptySize += size;
            } else if (file.getType() == 2) {
                long size = file.getSize();
                CacheFileEntry fileEntry = new CacheFileEntry(logIconBytes, path, size);
                if (!logFiles.contains(fileEntry)) { // 防止文件路径重复
                    logFiles.add(fileEntry);
                }
                childLogSize += size;
            }
        }
        CacheDirectory emptyFolderDir=null;
        CacheDirectory logDir=null;
        // Empty folders come first and logs second in the result; if neither list has entries an
        // empty, non-null list is returned.
        if (!CollectionUtils.isEmpty(emptyFolders)) {
            emptyFolderDir=new CacheDirectory(emptyFolderIconBytes, emptyFolderTitle, childEmptySize, emptyFolders);
            emptyFolderDir.computeSize();
        }else{
            emptyFolderDir=null;
        }
        if (!CollectionUtils.isEmpty(logFiles)) {
            logDir=new CacheDirectory(logIconBytes, logFileName, childLogSize, logFiles);
            logDir.computeSize();
        }else{
            logDir=null;
        }
        if(emptyFolderDir!=null){
            result.add(emptyFolderDir);
        }
        if(logDir!=null){
            result.add(logDir);
        }
        return result;
    }

    /**
     * Builds one CacheDirectory per item, resolving a display name and icon by category: ad items
     * use the path and folder icon, invalid APKs use the package manager, and cache items use the
     * database.
     */
    private List<CacheDirectory> buildGroups(ScanResultBean resultBean, String groupName) {
        if (resultBean == null) {
            return null;
        }
        List<ItemInfo> files = resultBean.getGarbageBeans();
        if (CollectionUtils.isEmpty(files)) {
            return null;
        }
        List<CacheDirectory> result = new ArrayList<CacheDirectory>();
        for (ItemInfo file : files) {
            String fullPath = file.getName();
            if (StringUtils.isEmpty(fullPath)) {
                continue;
            }
            CacheDirectory childEntry = new CacheDirectory();
            // 应用程序信息
            String appName = null;
            byte[] icon = null;
            // Ad entries have no package, so the raw path doubles as the name.
            if (adGrabTypeName.equals(groupName)) {   //广告
                appName = fullPath;
                icon = emptyFolderIconBytes;
            } else {
                //缓存 无效apk
                AppRecord appInfo = appInfoCache.get(fullPath);
                // Invalid-APK and cache entries both record the item name as the package name used
                // when cleaning.
                if (invalidApkTypeName.equals(groupName)) {  // 无效apk
                    childEntry.setPackageName(fullPath);
                    if (appInfo == null) {
                        // A package manager lookup that succeeds is cached so later items with the
                        // same name skip it.
                        appInfo = ActivityNavigator.loadAppInfo(packageManager, fullPath);
                        if (appInfo != null) {
                            appInfoCache.put(fullPath, appInfo);
                            appName = appInfo.getLabel();
                            icon = appInfo.getIconBytes();
                        }
                    }
                } else {     //缓存
                    childEntry.setPackageName(fullPath);
                    if (appInfo == null) {
                        // Cache entries get their label and icon from the database; when no label
                        // is found the path is used as the name.
                        appInfo = AppInfoLoader.findIcon(database, fullPath);
                        if (appInfo != null) {
                            appInfoCache.put(fullPath, appInfo);
                        }
                    }
                    if (appInfo != null) {
                        appName = appInfo.getLabel();
                        icon = appInfo.getIconBytes();
                    }
                    if (StringUtils.isEmpty(appName)) {
                        appName = fullPath;
                    }
                }

            }
            long size = file.getSize();
            childEntry.setSize(size);
            // Every child starts checked, so a full clean includes it unless the user unticks it.
            childEntry.setChecked(true);
            // Name and icon are set only when non-empty, otherwise left unset on the entry.
            if (!StringUtils.isEmpty(appName)) {
                childEntry.setName(appName);
            }
            if (icon != null && icon.length > 0) {
                childEntry.setIcon(icon);
            }
            // Duplicate detection relies on CacheDirectory equality.
            if (!result.contains(childEntry)) {
                result.add(childEntry);
            }
        }
        return result;
    }

    /**
     * Labels the group, takes its size from the bean and checks it by default.
     */
    private static ScanResultGroup createGroup(ScanResultBean scanResultBean, String groupTypeName) {
        ScanResultGroup group = new ScanResultGroup();
        group.setName(groupTypeName);
        group.setSize(scanResultBean.getSize());
        group.setChecked(true);
        return group;
    }

    @Override
    protected void onDestroy() {
        // All releases share one try block, so an exception stops the remaining steps but
        // super.onDestroy still runs.
        try {
            if(cleanDoneAd!=null){
                cleanDoneAd.destroy();
            }
            if(taskLauncher!=null){
                taskLauncher.pause();
            }
           AnimationStopper.cancelAnimation(removeAnimation);
            if(executor!=null)executor.shutdown();
            ThreadUtils.stopThread(workerThread);
            FloatingPermissionManager.getInstance().release(this);
            // Clearing every pending message keeps queued callbacks from reaching the destroyed
            // activity.
            if(uiHandler!=null)uiHandler.removeCallbacksAndMessages(null);
            // Only the Bitmap objects are recycled; entries keep their PNG byte arrays.
            if(emptyFolderBitmap!=null)emptyFolderBitmap.recycle();
            if(logBitmap!=null)logBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Skips unchecked groups, then matches the group's name to a category label and cleans through
     * the activity's own field for that category rather than the passed object.
     */
    static void cleanGroup(ScanningResultNew2Activity activity, ScanResultGroup group) {
        if (group.isChecked()) {
            // 按分组类型清理
            String name = group.getName();
            if (activity.garbageTypeName.equals(name)) {
                // Garbage and ad groups clean their files, with the empty-folder title passed
                // along.
                CleanUtils.cleanCacheFiles(activity.garbageGroup, activity.emptyFolderTitle);
            } else if (activity.adGrabTypeName.equals(name)) {
                CleanUtils.cleanCacheFiles(activity.adGrabGroup, activity.emptyFolderTitle);
            } else if (activity.invalidApkTypeName.equals(name)) {
                if (activity.invalidApkGroup != null) {
                    CleanUtils.cleanCacheFiles(activity.invalidApkGroup, activity.emptyFolderTitle, activity.invalidApkTypeName);
                }
            } else if (activity.memoryTypeName.equals(name)) {
                if (activity.memoryGroup != null) {
                    // The memory group is handled by killing background apps rather than deleting
                    // files.
                    CleanUtils.killBackgroundApps(activity.getApplicationContext(), activity.memoryGroup);
                }
            } else if (activity.cacheTypeName.equals(name) && activity.cacheGroup != null) {
                // A name matching none of the labels does nothing.
                CleanUtils.clearPackageCache(activity.getApplicationContext(), activity.cacheGroup);
            }
        }
    }
}
