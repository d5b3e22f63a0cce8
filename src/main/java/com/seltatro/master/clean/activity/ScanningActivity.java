/*
 * Runs a junk scan and shows its running total. onCreate wires the views, a main-thread handler on
 * ScanningHandler, the scanners and a screen-state receiver, creates the result lists and flags,
 * starts ScanTask and, unless a scan ran recently, a thread for ScanningProcessMemoryTask. The
 * static helpers take the activity as an argument and share its lists, sizes, appMap and flags;
 * they report through postMessage, so the handler sees each result as a numbered message.
 * checkFinished sends message 6 once the flags it needs are set, and onDestroy cancels ScanTask,
 * unregisters the receiver, clears the handler queue and destroys the bubble view.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.AppInfoUtils;
import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.DirectoryScanner;
import com.seltatro.master.clean.DirectoryScannerImpl;
import com.seltatro.master.clean.ProcessCleaner;
import com.seltatro.master.clean.JunkScanner;
import com.seltatro.master.clean.JunkScannerImpl;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppUtils;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.UsageAccessCheck;
import com.seltatro.master.clean.ScanResultBean;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.SizeUtils;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.photo.model.ItemInfo;
import com.seltatro.master.clean.v.MyBubbleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scanning screen. Worker code reports through postMessage: 1 junk item, 2 process memory, 3 APK
 * item, 4 junk and ad folder result, 5 cache item, 6 finished.
 */
public class ScanningActivity extends Activity {

    /**
     * Built at field initialization, so it exists when onCreate passes it to the Handler.
     */
    private Handler.Callback callback = new ScanningHandler(this);


    NumberProgressBar progressBar;

    TextView sizeText;
    TextView unitText;
    TextView contentText;
    MyBubbleView bubbleView;

    Handler handler;

    List<ItemInfo> skipItems;//需要跳过的项目
    List<ItemInfo> processItems;//进程垃圾
    List<ItemInfo> cacheItems;//数据缓存
    List<ItemInfo> apkItems;//apk安装包
    PackageManager packageManager;
    ActivityManager activityManager;
    ProcessCleaner processCleaner;
    JunkScanner scanner;
    DirectoryScanner fileScanner;
    /**
     * A CopyOnWriteArrayList can be looped over while items are added, without
     * ConcurrentModificationException; checkApkItems reads it and addItems appends to it.
     */
    CopyOnWriteArrayList<ItemInfo> pendingApkItems;
    long totalSize;//扫描期间得到的总垃圾数量（可能跳过的）
    long scannedSize;
    long scanUnits;
    long processSize;
    long cacheSize;
    long junkSize;
    long apkSize;
    /**
     * Replaced by scanProcesses and read by checkApkItems; volatile makes the new map reference
     * visible to other threads.
     */
    volatile Map<Integer, AppRecord> appMap;

    volatile List<String> pendingPaths;

    /**
     * Both flags start false and are read in this class only by checkFinished.
     */
    AtomicBoolean resultReady;//最终结果是否已准备好
    AtomicBoolean processScanDone;
    volatile boolean recentlyCached;//最近是否扫过

    ScanResultBean adGrabResult;
    private ScanTask scanTask;//异步扫描任务
    private ScanningScreenReceiver screenReceiver;//监听屏幕状态


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        bubbleView = (MyBubbleView) findViewById(R.id.scanning_mybubbleview);
        contentText = (TextView) findViewById(R.id.scanning_tvcontent);
        sizeText = (TextView) findViewById(R.id.scanning_tvsize);
        unitText = (TextView) findViewById(R.id.scanning_tvunit);
        progressBar = (NumberProgressBar) findViewById(R.id.scanning_probar);


        packageManager = getPackageManager();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Created on the main thread without an explicit Looper, so ScanningHandler handles every
        // message there.
        handler = new Handler(callback);
        fileScanner = new DirectoryScannerImpl();

        processCleaner = new ProcessCleaner();
        scanner = new JunkScannerImpl();

        screenReceiver = new ScanningScreenReceiver(this, (byte) 0);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);//熄屏
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);//亮屏
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);//解锁
        // Paired with unregisterReceiver in onDestroy; the receiver stays registered for the whole
        // life of the activity.
        registerReceiver(screenReceiver, screenFilter);


        skipItems = new ArrayList<>();
        processItems = new ArrayList<>();
        cacheItems = new ArrayList<>();
        apkItems = new ArrayList<>();
        pendingApkItems = new CopyOnWriteArrayList<>();

        resultReady = new AtomicBoolean();
        resultReady.set(false);
        processScanDone = new AtomicBoolean();
        processScanDone.set(false);

        scanTask = new ScanTask(this, (byte) 0);
        scanTask.execute();

        recentlyCached = CleanUtils.isRecentlyCached(ScanningActivity.this, AppConfig.KEY_LAST_SCAN_TIME);
        // After a recent scan, ScanningProcessMemoryTask is not started and checkFinished no longer
        // waits on processScanDone.
        if (!recentlyCached) {
            new Thread(new ScanningProcessMemoryTask(this, this)).start();
        }
    }

    @Override
    protected void onDestroy() {

        if (scanTask != null) {
            scanTask.cancel(false);
        }
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (handler != null) {
            // Drops messages already queued, so ScanningHandler does not handle them after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (bubbleView != null) {
            bubbleView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Message.obtain takes a message from the shared pool. Worker threads may call this; each
     * message is handled on the main thread in the order it was queued.
     */
    final void postMessage(int what,Object obj){
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    // 汇总扫描器结果并发送
    static void postScanResult(ScanningActivity activity) {
        // Sums junk and ad folder sizes, e.g. 3 MB of junk plus 2 MB of ads posts a 5 MB result.
        List<ItemInfo> junkFolders = activity.scanner.getJunkItems();
        long size;
        // A null or empty junk list counts as zero before ad sizes are added.
        if (!CollectionUtils.isEmpty(junkFolders)) {
            size = SizeUtils.sumSize(junkFolders);
        } else {
            size = 0L;
        }
        List<ItemInfo> adFolders = activity.scanner.getAdFolderItems();
        if (!CollectionUtils.isEmpty(adFolders)) {
            size += SizeUtils.sumSize(adFolders);
        }
        if (size >= 0L) {
            // Ad folder items are appended to the scanner's junk list itself, so the posted result
            // holds both.
            junkFolders.addAll(adFolders);
            ScanResultBean resultBean = new ScanResultBean();
            resultBean.setGarbageBeans(junkFolders);
            resultBean.setSize(size);
            // Message 4 carries the combined list and total as one ScanResultBean.
            activity.postMessage(4, resultBean);
        }
    }

    static void checkApkItems(ScanningActivity activity) {
        // With a loaded appMap, an item is reported only if it is not among the map's values and
        // its package resolves to an app name. Otherwise the name must resolve and
        // the package must be installed. The item keeps its APK path as its name.
        if (activity.appMap != null && !activity.appMap.isEmpty()) {
            // In either loop each passing item is posted separately as message 3; nothing is
            // removed from pendingApkItems, so a later call posts the same items again.
            for (ItemInfo item : activity.pendingApkItems) {
                if (!activity.appMap.containsValue(item)
                        && !StringUtils.isEmpty(AppUtils.getAppName(activity.packageManager,
                        item.getPackageName()))) {
                    activity.postMessage(3, item);
                }
            }
        } else {
            for (ItemInfo item : activity.pendingApkItems) {
                String appName = AppUtils.getAppName(activity.packageManager, item.getPackageName());
                if (!StringUtils.isEmpty(appName) && !CleanUtils.isPackageMissing(activity.packageManager, item.getPackageName())) {
                    activity.postMessage(3, item);
                }
            }
        }
    }

    static void checkFinished(ScanningActivity activity) {
        // After a recent scan only resultReady matters; otherwise processScanDone must also be
        // true.
        boolean otherReady = activity.recentlyCached ? true : activity.processScanDone.get();
        if (activity.resultReady.get() && otherReady) {
            // Nothing records that message 6 was sent, so each call made while both conditions
            // hold sends it again.
            activity.handler.sendEmptyMessage(6);
        }
    }

    static void updateSize(ScanningActivity activity, long size) {
        // A zero size changes nothing. totalSize accumulates, e.g. 1024 then 2048 gives 3072,
        // formatted into a value (sizeParts[0]) and a unit (sizeParts[1]).
        if (size != 0L) {
            // A negative size lowers totalSize.
            activity.totalSize += size;
            String[] sizeParts = SizeFormatter.splitSize(activity.totalSize);
            activity.sizeText.setText(String.valueOf(sizeParts[0]));
            activity.unitText.setText(sizeParts[1]);
        }
    }

    // 统计运行中进程占用的内存（8.0以下）
    static void scanProcesses(ScanningActivity activity, Context context) {
        // appMap is replaced on each call; a null or empty map ends the method with nothing
        // posted.
        activity.appMap = AppInfoUtils.getAppRecordMapByUid(context, CleanUtils.loadPackageNames(context));
        if (activity.appMap != null && !activity.appMap.isEmpty()) {
            List<AppRecord> list = activity.processCleaner.filterRunningApps(activity.getApplicationContext(),
                    activity.appMap);
            // From API 26 on, only appMap is filled here and no memory is posted.
            if (!CollectionUtils.isEmpty(list) && Build.VERSION.SDK_INT < 26) {
                for (AppRecord appInfo : list) {
                    int pid = appInfo.getPid();
                    // Memory is queried one pid at a time, so each process gets its own
                    // Debug.MemoryInfo.
                    Debug.MemoryInfo[] processMemoryInfo = activity.activityManager.getProcessMemoryInfo(new int[]{pid});
                    if (processMemoryInfo != null && processMemoryInfo.length != 0) {
                        // getTotalPss is in kilobytes, so multiplying by 1024 gives bytes: 2,500
                        // KB becomes 2,560,000 bytes.
                        long memory = processMemoryInfo[0].getTotalPss() * 1024L;
                        // Processes reporting no memory are skipped; others are stored on their
                        // AppRecord and posted as message 2 under the package name.
                        if (memory > 0L) {
                            appInfo.setMemory(memory);
                            String packageName = appInfo.getPackageName();
                            ItemInfo item = new ItemInfo();
                            item.setName(packageName);
                            item.setSize(memory);
                            activity.postMessage(2, item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts one package's cache size as given, zero included, as a message 5 item named by the
     * package.
     */
    static void postCacheItem(ScanningActivity activity, String packageName, long size) {
        ItemInfo item = new ItemInfo();
        item.setName(packageName);
        item.setSize(size);
        activity.postMessage(5, item);
    }

    /**
     * Below API 26 every package goes to queryCacheSize with a ScanningPackageStatsObserver; from
     * API 26 queryStorageStats with a ScanningSizeListener is used, and only when usage access is
     * granted, otherwise no package is queried. Each query gets a new observer or listener.
     */
    static void scanPackages(ScanningActivity activity, Set<String> packageNames) {
        if (!CollectionUtils.isEmpty(packageNames)) {
            if (Build.VERSION.SDK_INT < 26) {
                for (String packageName : packageNames) {
                    activity.scanner.queryCacheSize(activity.packageManager, packageName, new ScanningPackageStatsObserver(activity));
                }
            } else if (UsageAccessCheck.hasUsageAccess(activity.getApplicationContext())) {
                for (String packageName : packageNames) {
                    activity.scanner.queryStorageStats(activity.getApplicationContext(), packageName, new ScanningSizeListener(activity));
                }
            }
        }
    }

    // 类型为3的项目放入待检查列表，其余未跳过的累加大小并发送
    static long addItems(ScanningActivity activity, List<ItemInfo> list) {
        long total;
        // A null or empty list returns 0 and posts nothing.
        if (list != null && !list.isEmpty()) {
            total = 0L;
            for (ItemInfo item : list) {
                // Type 3 items never add to the returned size; contains keeps duplicates out of
                // pendingApkItems.
                if (item.getType() == 3) {
                    if (!activity.pendingApkItems.contains(item)) {
                        activity.pendingApkItems.add(item);
                    }
                    continue;
                }
                // skipItems is checked with ItemInfo's equals; a skipped item neither adds to the
                // total nor is posted.
                if (!activity.skipItems.contains(item)) {
                    total += item.getSize();
                    activity.postMessage(1, item);
                }
            }
        } else {
            total = 0L;
        }
        // The total counts only posted items: sizes 100 (type 3), 200 and 300 with the 300 item in
        // skipItems return 200.
        return total;
    }
}
