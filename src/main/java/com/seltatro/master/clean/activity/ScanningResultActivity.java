/*
 * Shows the result of a cleaning scan as an expandable list of checked groups, with an animated
 * background and a size figure. onCreate reads five ScanResultBean extras from the intent bundle,
 * adds their sizes into totalSize and turns each bean into a ScanResultGroup; groups with a
 * non-zero size get children built from the bean's item list. A background thread running
 * ScanningResultAppInfoLoadTask is started first, and size updates reach the views through
 * postSize, the handler and updateSizeText. reverseAnimation plays the colour gradient backwards,
 * and onDestroy interrupts the loader, drops pending messages and recycles the icon bitmaps.
 */
package com.seltatro.master.clean.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoLoader;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.BitmapUtils;
import com.seltatro.master.clean.CacheDirectory;
import com.seltatro.master.clean.CacheFileEntry;
import com.seltatro.master.clean.ScanResultGroup;
import com.seltatro.master.clean.CleanExpandableAdapter;
import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DatabaseManager;
import com.seltatro.master.clean.PackageFilter;
import com.seltatro.master.clean.ProcessCleaner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ScanResultBean;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.photo.model.ItemInfo;
import com.seltatro.master.clean.v.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanningResultActivity extends AppCompatActivity {

    ScanResultGroup garbageGroup;// 垃圾组
    long garbageSize;// 垃圾大小

    ScanResultGroup cacheGroup;// 缓存组
    private long cacheSize;// 缓存大小

    ScanResultGroup adGroup;// 广告组
    long adSize;// 广告大小

    ScanResultGroup apkGroup;// 无效安装包组
    long apkSize;// 无效安装包大小

    ScanResultGroup memoryGroup;// 内存组
    private long memorySize;// 内存大小

    /**
     * Maps an item's name, used as a package name, to its loaded label and icon.
     * buildItemDirectories fills it so a repeated package skips the lookup. It is volatile because
     * the activity is handed to code running off the main thread.
     */
    volatile Map<String, AppRecord> appInfoCache;
    /**
     * Starts equal to totalSize in onCreate.
     */
    long animatedTotal;
    /**
     * Sum of the five bean sizes; it also picks between the two- and three-colour gradients.
     */
    volatile long totalSize;
    String garbageTypeName;// 垃圾类型名称
    String cacheTypeName;// 缓存类型名称
    String adTypeName;// 广告类型名称
    String apkTypeName;// 安装包类型名称
    String memoryTypeName;// 内存类型名称
    String emptyFolderName;// 空文件夹名称
    private String logFileName;// 日志文件名称
    SQLiteDatabase database;
    Handler handler;
    /**
     * Built at field initialisation; the Handler created in onCreate on the main thread uses it,
     * so messages sent by postSize are handled on the main thread.
     */
    private Handler.Callback handlerCallback = new ScanningResultHandler(this);

    private Button cleanupButton;
    CustomExpandableListView listView;
    CollapsingToolbarLayout collapsingToolbar;
    private TextView sizeText;
    private TextView unitText;
    private PackageManager packageManager;
    private Thread loadThread;
    private Bitmap emptyFolderBitmap;
    /**
     * PNG bytes of emptyFolderBitmap, shared as the icon of every empty-folder entry and every ad
     * directory; they remain usable after the bitmap is recycled.
     */
    private byte[] emptyFolderBytes;
    String titlePrefix;
    private RelativeLayout rootLayout;
    private Bitmap logBitmap;
    /**
     * PNG bytes of logBitmap, shared as the icon of every log entry.
     */
    private byte[] logIconBytes;
    private Toolbar toolbar;
    private int mainBgColor;// 背景色
    private int gradientMiddleColor;// 渐变色中间色
    private int gradientEndColor;// 渐变色结束色
    private int expandedPadding;
    ProcessCleaner processCleaner;

    CleanExpandableAdapter adapter;
    /**
     * Order decides the group indices, which the default expansion in onCreate relies on.
     */
    List<ScanResultGroup> groupList = new ArrayList<>();

    // Posts the current size to the handler, then pauses briefly to pace the counting display.
    static void postSize(ScanningResultActivity activity, long size) throws InterruptedException {
        // Message.obtain reuses a pooled message instead of allocating one; the long size is boxed
        // into obj.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = size;
        activity.handler.sendMessage(message);
        // nextInt(130) yields 0 to 129, so each call blocks for 200 to 329 ms; because of this it
        // must not run on the main thread, and an interrupt ends the wait with
        // InterruptedException.
        Thread.sleep(AppConfig.RANDOM.nextInt(130) + 200);
    }

    /**
     * Static entry point so helper classes can reach the private updateSizeText; it touches views,
     * so it has to run on the main thread.
     */
    static void updateSize(ScanningResultActivity activity, long size) {
        activity.updateSizeText(size);
    }

    static void startCleanup(ScanningResultActivity activity) {
        // Cleanup runs on the shared AppConfig executor rather than the main thread.
        AppConfig.EXECUTOR.execute(new ScanningResultCleanupTask(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_result);

        packageManager = getPackageManager();

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.scanning_result_collaps);
        sizeText = (TextView) findViewById(R.id.scanning_result_tvsize);
        unitText = (TextView) findViewById(R.id.scanning_result_tvunit);
        toolbar = (Toolbar) findViewById(R.id.scanning_result_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Resources resources = getResources();

        titlePrefix = resources.getString(R.string.already_selected);
        collapsingToolbar.setTitle(titlePrefix);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.coll_tool_bar_title);
        collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM | Gravity.LEFT);
        // getDimension returns pixels as a float; the cast truncates it, and the value is used for
        // both the start and bottom title margins.
        expandedPadding = (int) getResources().getDimension(R.dimen.dp15);
        collapsingToolbar.setExpandedTitleMarginStart(expandedPadding);
        collapsingToolbar.setExpandedTitleMarginBottom(expandedPadding);

        cleanupButton = (Button) findViewById(R.id.scanning_result_btncleanup);
        rootLayout = (RelativeLayout) findViewById(R.id.scanning_result_rela);
        listView = (CustomExpandableListView) findViewById(R.id.scanning_result_cusexpandlistview);
        // A null indicator removes the default expand arrow from each group row.
        listView.setGroupIndicator(null);

        handler = new Handler(handlerCallback);
        // Opened once here and used by AppInfoLoader.findIcon for cache and memory items.
        database = DatabaseManager.getInstance(this).openDatabase();
        processCleaner = new ProcessCleaner();
        appInfoCache = new HashMap<>();
        garbageTypeName = resources.getString(R.string.scomp_type_garbage);
        cacheTypeName = resources.getString(R.string.scomp_type_cache);
        adTypeName = resources.getString(R.string.scomp_type_adsgrab);
        apkTypeName = resources.getString(R.string.scomp_type_inalidedapk);
        memoryTypeName = resources.getString(R.string.scomp_type_memory);
        emptyFolderName = resources.getString(R.string.empty_folder);
        logFileName = resources.getString(R.string.log_file);
        // Decoded once so each entry can share the same PNG byte arrays instead of re-encoding the
        // icon per item.
        emptyFolderBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_empty_floders);
        logBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_log);
        emptyFolderBytes = BitmapUtils.toPngBytes(emptyFolderBitmap);
        logIconBytes = BitmapUtils.toPngBytes(logBitmap);
        mainBgColor = resources.getColor(R.color.main_bg);
        gradientMiddleColor = resources.getColor(R.color.gardient_middle);
        gradientEndColor = resources.getColor(R.color.gardient_end);

        // Started before the groups are built and interrupted in onDestroy.
        loadThread = new Thread(new ScanningResultAppInfoLoadTask(this));
        loadThread.start();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(AppConfig.EXTRA_BUNDLE);
            // With no bundle, no groups or adapter are built.
            if (bundle != null) {
                ScanResultBean garbageBean = (ScanResultBean) bundle.getSerializable(AppConfig.KEY_GARBAGE);
                ScanResultBean adBean = (ScanResultBean) bundle.getSerializable(AppConfig.KEY_AD);
                ScanResultBean cacheBean = (ScanResultBean) bundle.getSerializable(AppConfig.KEY_CACHE);
                ScanResultBean apkBean = (ScanResultBean) bundle.getSerializable(AppConfig.KEY_APK);
                ScanResultBean memoryBean = (ScanResultBean) bundle.getSerializable(AppConfig.KEY_MEMORY);

                // Expects all five keys to be present; for example, 10 MB of garbage plus 5 MB of
                // cache with the rest zero gives a total of 15 MB.
                totalSize = garbageBean.getSize() + cacheBean.getSize() + adBean.getSize() + apkBean.getSize() + memoryBean.getSize();
                animatedTotal = totalSize;

                updateSizeText(totalSize);

                garbageGroup = createGroup(garbageBean, garbageTypeName);
                garbageSize = garbageBean.getSize();

                cacheGroup = createGroup(cacheBean, cacheTypeName);
                cacheSize = cacheBean.getSize();

                adGroup = createGroup(adBean, adTypeName);
                adSize = adBean.getSize();

                apkGroup = createGroup(apkBean, apkTypeName);
                apkSize = apkBean.getSize();

                memoryGroup = createGroup(memoryBean, memoryTypeName);
                memorySize = memoryBean.getSize();

                // Groups whose size is zero keep no children.
                if (garbageSize != 0) {
                    List<CacheDirectory> garbageGroupChildren = buildDirectories(garbageBean);
                    if (!CollectionUtils.isEmpty(garbageGroupChildren)) {
                        garbageGroup.setChildren(garbageGroupChildren);
                    }
                }

                if (cacheSize != 0) {
                    // Cache, ad, apk and memory items each become their own directory, and the
                    // type string chooses how name and icon are found.
                    List<CacheDirectory> childDirectories = buildItemDirectories(cacheBean, cacheTypeName);
                    if (!CollectionUtils.isEmpty(childDirectories)) {
                        cacheGroup.setChildren(childDirectories);
                    }
                }


                if (adSize != 0) {
                    List<CacheDirectory> childDirectories = buildItemDirectories(adBean, adTypeName);
                    if (!CollectionUtils.isEmpty(childDirectories)) {
                        adGroup.setChildren(childDirectories);
                    }
                }

                if (apkSize != 0) {
                    List<CacheDirectory> childDirectories = buildItemDirectories(apkBean, apkTypeName);
                    if (!CollectionUtils.isEmpty(childDirectories)) {
                        apkGroup.setChildren(childDirectories);
                    }
                }

                if (memorySize != 0) {
                    List<CacheDirectory> childDirectories = buildItemDirectories(memoryBean, memoryTypeName);
                    if (!CollectionUtils.isEmpty(childDirectories)) {
                        memoryGroup.setChildren(childDirectories);
                    }
                }

                // A recent clean hides the cache and memory groups, and the cache group is also
                // shown only on API 23 or lower. On API 23 without a recent clean the order is
                // cache, garbage, ad, apk, memory; on a newer API it is garbage, ad, apk, memory;
                // after a recent clean it is garbage, ad, apk.
                boolean recently = CleanUtils.isRecentlyCached(this, AppConfig.KEY_RECENT);
                boolean upToMarshmallow = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
                if (upToMarshmallow && !recently) {
                    groupList.add(cacheGroup);
                }
                groupList.add(garbageGroup);
                groupList.add(adGroup);
                groupList.add(apkGroup);
                if (!recently) {
                    groupList.add(memoryGroup);
                }
                adapter = new CleanExpandableAdapter(this, groupList);
                listView.setAdapter(adapter);

                int defaultExpandedIndex = 0;
                // The first group is expanded by default, but a shown memory group with children
                // is expanded instead, at index 4 on API 23 or lower and 3 above.
                if (!recently && !CollectionUtils.isEmpty(memoryGroup.getChildren())) {
                    defaultExpandedIndex = groupList.indexOf(memoryGroup);
                }
                listView.expandGroup(defaultExpandedIndex);
            }
        }

        // Listeners are attached after the adapter exists, since the child listener is set on it.
        listView.setOnGroupExpandListener(new ScanningResultGroupExpandListener(this));
        adapter.setChildListener(new ScanningResultSizeListener(this));
        cleanupButton.setOnClickListener(new ScanningResultCleanupClickListener(this));


        ValueAnimator animator;
        // more than 600 MB gets the full gradient
        if (totalSize > 600L * 1024 * 1024) {
            animator = ObjectAnimator.ofInt(rootLayout, new String(new byte[]{}), mainBgColor, gradientMiddleColor, gradientEndColor);
        } else {
            animator = ObjectAnimator.ofInt(rootLayout, new String(new byte[]{}), mainBgColor, gradientMiddleColor);
        }
        animator.setDuration(3000);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays the onCreate gradient in reverse with the same 600 MB threshold, so it starts from the
     * colour the forward tween ended on and finishes on the main background colour.
     */
    public final void reverseAnimation() {
        ValueAnimator animator;
        if (totalSize > 600L * 1024 * 1024) {
            animator = ObjectAnimator.ofInt(rootLayout, new String(new byte[]{}), gradientEndColor, gradientMiddleColor,  mainBgColor);
        } else {
            animator = ObjectAnimator.ofInt(rootLayout, new String(new byte[]{}), gradientMiddleColor, mainBgColor);
        }
        animator.setDuration(3000);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(new AnimatorUpdateNoop(this));
        animator.addListener(new ScanningResultReverseAnimatorListener(this));
        animator.start();
    }

    private void updateSizeText(long size) {
        // splitSize returns the number at index 0 and the unit at index 1; the title is the prefix
        // followed directly by number and unit, with no separator.
        String[] sizeStrings = SizeFormatter.splitSize(size);
        String sizeText = sizeStrings[0];
        String unitText = sizeStrings[1];
        this.sizeText.setText(sizeText);
        this.unitText.setText(unitText);
        StringBuilder sb = new StringBuilder(titlePrefix);
        collapsingToolbar.setTitle(sb.append(sizeText).append(unitText).toString());
    }

    /**
     * Sorts garbage items into at most two directories: type 1 items become empty-folder entries
     * and type 2 items log entries, while other types and items with an empty name are skipped. It
     * returns null for a null bean or an empty item list, and an empty list when no item matched.
     */
    private List<CacheDirectory> buildDirectories(ScanResultBean bean) {
        List<CacheDirectory> directories = null;
        if (bean != null) {
            List<ItemInfo> garbageBeans = bean.getGarbageBeans();
            if (!CollectionUtils.isEmpty(garbageBeans)) {
                directories = new ArrayList<>();
                List<CacheFileEntry> emptyFolderEntries = new ArrayList<>();
                List<CacheFileEntry> logEntries = new ArrayList<>();
                long emptyFolderEntriesSize = 0;
                long logEntriesSize = 0;
                for(ItemInfo info : garbageBeans) {
                    String path = info.getName();
                    if (PackageFilter.isEmpty(path)) {
                        continue;
                    }
                    if (info.getType() == 1) {
                        long size = info.getSize();
                        CacheFileEntry emptyFolderEntry = new CacheFileEntry(emptyFolderBytes, path, size);
                        // An entry equal to one already collected, as judged by
                        // CacheFileEntry.equals, is added only once.
                        if (!emptyFolderEntries.contains(emptyFolderEntry)) {
                            emptyFolderEntries.add(emptyFolderEntry);
                        }
                        emptyFolderEntriesSize += size;
                    } else if (info.getType() == 2) {
                        long size = info.getSize();
                        CacheFileEntry logEntry = new CacheFileEntry(logIconBytes, path, size);
                        if (!logEntries.contains(logEntry)) {
                            logEntries.add(logEntry);
                        }
                        logEntriesSize += size;
                    }
                }

                CacheDirectory emptyFolderDirectory = null;
                if (!CollectionUtils.isEmpty(emptyFolderEntries)) {
                    emptyFolderDirectory = new CacheDirectory(emptyFolderBytes, emptyFolderName, emptyFolderEntriesSize, emptyFolderEntries);
                    emptyFolderDirectory.computeSize();
                }
                CacheDirectory logDirectory = null;
                if (!CollectionUtils.isEmpty(logEntries)) {
                    logDirectory = new CacheDirectory(logIconBytes, logFileName, logEntriesSize, logEntries);
                    logDirectory.computeSize();
                }
                // The empty-folder directory always comes before the log directory.
                if (emptyFolderDirectory != null) {
                    directories.add(emptyFolderDirectory);
                }
                if (logDirectory != null) {
                    directories.add(logDirectory);
                }
            }
        }
        return directories;
    }

    /**
     * Builds one checked directory per item, using the item name as a path or package name. Ad
     * items use the empty-folder icon with the path as name, apk items are looked up through the
     * PackageManager, and all other types through the database, falling back to the path as name.
     * It returns null for a null bean or an empty item list.
     */
    private List<CacheDirectory> buildItemDirectories(ScanResultBean bean, String type) {
        List<CacheDirectory> list = null;
        if (bean != null) {
            List<ItemInfo> garbageBeans = bean.getGarbageBeans();
            if (!CollectionUtils.isEmpty(garbageBeans)) {
                list = new ArrayList<>();
                for (ItemInfo info : garbageBeans) {
                    String path = info.getName();
                    if (PackageFilter.isEmpty(path)) {
                        continue;
                    }
                    long size = info.getSize();
                    byte[] iconArray = null;

                    CacheDirectory cacheDirectory = new CacheDirectory();

                    // Checked before any lookup so a package already loaded costs no
                    // PackageManager or database call.
                    AppRecord appInfo = appInfoCache.get(path);
                    String name = null;
                    if (adTypeName.equals(type)) {
                        iconArray = emptyFolderBytes;
                        name = path;
                    } else if (apkTypeName.equals(type)) {
                        cacheDirectory.setPackageName(path);
                        if (appInfo == null) {
                            appInfo = ActivityNavigator.loadAppInfo(packageManager, path);
                            if (appInfo != null) {
                                appInfoCache.put(path, appInfo);
                                name = appInfo.getLabel();
                                iconArray = appInfo.getIconBytes();
                            }
                        }
                    } else {
                        cacheDirectory.setPackageName(path);
                        if (appInfo == null) {
                            appInfo = AppInfoLoader.findIcon(database, path);
                            if (appInfo != null) {
                                appInfoCache.put(path, appInfo);
                                name = appInfo.getLabel();
                                iconArray = appInfo.getIconBytes();
                            }
                        } else {
                            name = appInfo.getLabel();
                            iconArray = appInfo.getIconBytes();
                        }
                        if (PackageFilter.isEmpty(name)) {
                            name = path;
                        }
                    }

                    cacheDirectory.setSize(size);
                    cacheDirectory.setChecked(true);
                    // The name and icon are set only when present, so otherwise the CacheDirectory
                    // keeps whatever its defaults are.
                    if (!PackageFilter.isEmpty(name)) {
                        cacheDirectory.setName(name);
                    }
                    if (iconArray != null && iconArray.length > 0) {
                        cacheDirectory.setIcon(iconArray);
                    }
                    // Directories equal under CacheDirectory.equals are added once.
                    if (!list.contains(cacheDirectory)) {
                        list.add(cacheDirectory);
                    }
                }
            }
        }
        return list;
    }

    /**
     * The group's size is the bean's total, and it starts checked so everything is selected for
     * cleanup by default.
     */
    private static ScanResultGroup createGroup(ScanResultBean bean, String name) {
        ScanResultGroup group = new ScanResultGroup();
        group.setName(name);
        group.setSize(bean.getSize());
        group.setChecked(true);
        return group;
    }

    @Override
    protected void onDestroy() {
        if (loadThread != null) {
            // Signals the loader thread to stop; the isInterrupted check skips a second interrupt.
            if (!loadThread.isInterrupted()) {
                loadThread.interrupt();
            }
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so no queued size update
            // reaches views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // Recycling frees the bitmaps' pixel memory; the PNG byte arrays made from them are
        // independent and unaffected.
        if (emptyFolderBitmap != null) {
            emptyFolderBitmap.recycle();
        }
        if (logBitmap != null) {
            logBitmap.recycle();
        }
        super.onDestroy();
    }
}
