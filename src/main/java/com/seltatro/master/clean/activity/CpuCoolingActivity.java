/*
 * Runs the CPU cooler flow as a chain of handler posts, timer work and animator sets that all
 * share this activity's fields. onCreate looks up views, loads strings, registers a battery
 * receiver and posts CpuCoolingRunnable after a random delay; the first window focus starts the
 * looping scan line. The static helpers take the activity as an argument and act on its fields:
 * postTemperature sends a what=1 message to handler, showScanResult swaps in the not-cool image,
 * startCooling launches CpuCoolingTask and the long cooling animation, and finishCooling kills
 * packages and plays the done sequence. onDestroy cancels the timer, animators, receiver and any
 * pending handler work.
 */
package com.seltatro.master.clean.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.CpuTemperatureProvider;
import com.seltatro.master.clean.PackageFilter;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ScreenUtils;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.TemperatureProvider;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.v.MySnowFlakeView;

import java.util.Set;
import java.util.Timer;

/**
 * CPU cooler screen. It scans for 2.3 or 3.3 s, shows the temperature, animates while
 * CpuCoolingTask runs, then plays a completion sequence.
 */
public class CpuCoolingActivity extends AppCompatBaseActivity {

    TextView hintText;
    TextView finishHintText;
    TextView finishText;
    TextView stateText;

    ImageView middleImage;
    ImageView backgroundImage;
    ImageView scanLineImage;
    ImageView coolDoneImage;


    /**
     * scanTimer stays null until startCooling creates it.
     */
    ActivityManager activityManager;
    Timer scanTimer;
    TemperatureProvider temperatureProvider;

    String cpuTempPrefix;
    String toCoolingText;
    String coolingLabel;
    String coolingCompleteText;
    String completeHint;
    String celsiusUnit;
    String fahrenheitUnit;

    MySnowFlakeView snowFlakeView;

    private SecurePrefs securePrefs;

    /**
     * This callback is built with the activity during field initialization, before onCreate runs.
     * handler is created from it later, in onCreate.
     */
    private Handler.Callback callback = new CpuCoolingHandler(CpuCoolingActivity.this);
    AnimatorSet mainAnimator;
    Handler handler;
    ValueAnimator scanLineAnimator;

    /**
     * postTemperature reads this as the basis of its fallback estimate. volatile makes a write
     * from any thread visible to that read.
     */
    volatile int batteryTemperature;
    /**
     * Holds ScreenUtils.getRotation, or the screen height when that returns -1. It is the start
     * value of the translationY slide in finishCooling.
     */
    int initialRotation;
    boolean finished;
    private BatteryReceiver batteryReceiver;
    private TextView headerLabel;
    /**
     * Makes onWindowFocusChanged build the scan line animator only once, on the first focus gain.
     */
    private boolean layoutDone;

    // 读取温度（读不到时按电池温度估算）并发送给 handler
    static void postTemperature(CpuCoolingActivity activity) {
        // A reading of 0 or below counts as unavailable and is replaced by an estimate built from
        // batteryTemperature.
        int temperature = (int) activity.temperatureProvider.getTemperature();
        // Example: a batteryTemperature of 352 is divided once to 35, then nextInt(6) + 5 adds 5
        // to 10, giving 40 to 45. A battery value still at 0 gives only 5 to 10.
        if (temperature <= 0) {
            int reduced;
            int raw = reduced = activity.batteryTemperature;
            for (; reduced > 100; reduced = reduced / 10) {}
            temperature = reduced + (AppConfig.random.nextInt(6) + 5);
        }
        // Message.obtain takes a message from the pool. The what of 1 and the temperature in arg1
        // go to the callback that handler was built with.
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = temperature;
        activity.handler.sendMessage(message);
    }

    static void showScanResult(CpuCoolingActivity activity) {
        // This field is null until the first window focus creates the animator, so this method can
        // run before the scan line ever started.
        if (activity.scanLineAnimator != null) {
            activity.scanLineAnimator.end();
        }
        ViewUtils.hide(activity.scanLineImage);
        // The background fade (800 ms) and the middle fade-in (1300 ms) start together. The state
        // text fades in after the middle one, from 1300 ms to 1800 ms.
        ValueAnimator backgroundFade = ObjectAnimator.ofFloat(activity.backgroundImage, AppConfig.PROPERTY_ALPHA,
                1.0f, 0.5f, 0.0f);
        backgroundFade.setDuration(800L);
        activity.middleImage.setImageResource(R.drawable.cpu_not_cool);
        ValueAnimator middleFadeIn = ObjectAnimator.ofFloat(activity.middleImage, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        middleFadeIn.setDuration(1300L);
        ValueAnimator stateFadeIn = ObjectAnimator.ofFloat(activity.stateText, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        stateFadeIn.setDuration(500L);
        AnimatorSet set = new AnimatorSet();
        set.play(middleFadeIn).with(backgroundFade);
        set.play(stateFadeIn).after(middleFadeIn);
        set.start();
    }

    /**
     * The task and the animation start together, so the task runs while the animation plays.
     * Running the task on the Timer's thread keeps it off the main thread.
     */
    static void startCooling(CpuCoolingActivity activity, int temperature) {
        // Runs CpuCoolingTask once, right away, on the Timer's own thread. onDestroy cancels it.
        activity.scanTimer = new Timer();
        activity.scanTimer.schedule(new CpuCoolingTask(activity), 0L);
        ValueAnimator backgroundFadeOut = ObjectAnimator.ofFloat(activity.backgroundImage, AppConfig.PROPERTY_ALPHA,
                1.0f, 0.0f);
        backgroundFadeOut.setDuration(500L);
        backgroundFadeOut.addListener(new CpuCoolingBackgroundFadeOutListener(activity));
        // Hint example: prefix, then 40 and the Celsius unit, then toCoolingText. With
        // PREF_USE_FAHRENHEIT set, the value goes through toFahrenheit instead and the int cast
        // drops any fraction.
        StringBuilder builder = new StringBuilder(activity.cpuTempPrefix);
        boolean useFahrenheit = SecurePrefs.getBoolean(AppConfig.PREF_USE_FAHRENHEIT);
        String unit = activity.celsiusUnit;
        if (useFahrenheit) {
            temperature = (int) activity.temperatureProvider.toFahrenheit(temperature);
            unit = activity.fahrenheitUnit;
        }
        builder.append(temperature).append(unit).append(activity.toCoolingText);
        activity.hintText.setText(builder.toString());
        ValueAnimator hintFadeIn = ObjectAnimator.ofFloat(activity.hintText, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        hintFadeIn.setDuration(500L);
        activity.middleImage.setImageResource(R.drawable.snowflake);
        ValueAnimator middleFadeIn = ObjectAnimator.ofFloat(activity.middleImage, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        middleFadeIn.setDuration(600L);
        ObjectAnimator hintFadeOut = ObjectAnimator.ofFloat(activity.hintText, AppConfig.PROPERTY_ALPHA,
                1.0f, 0.0f);
        hintFadeOut.setDuration(800L);
        activity.stateText.setText(activity.coolingLabel);
        ObjectAnimator stateFadeIn = ObjectAnimator.ofFloat(activity.stateText, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        stateFadeIn.setDuration(300L);
        ValueAnimator rotateOnce = ObjectAnimator.ofFloat(activity.middleImage, AppConfig.PROPERTY_ROTATION,
                360.0f, 0.0f);
        rotateOnce.setDuration(200L);
        rotateOnce.setInterpolator(new AccelerateDecelerateInterpolator());
        ValueAnimator rotateLoop = ObjectAnimator.ofFloat(activity.middleImage, AppConfig.PROPERTY_ROTATION,
                360.0f, 0.0f);
        rotateLoop.setDuration(360L);
        rotateLoop.setInterpolator(new LinearInterpolator());
        // rotateLoop never ends by itself, so mainAnimator never completes either; finishCooling
        // ends it, or onDestroy cancels it.
        rotateLoop.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator snowFadeIn = ObjectAnimator.ofFloat(activity.snowFlakeView, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        snowFadeIn.setDuration(120L);
        snowFadeIn.addListener(new CpuCoolingSnowFadeInListener(activity));
        // Resulting timeline in ms: hint in 0–500, hint out 500–1300, background out 1300–1800,
        // middle in 1800–2400. Both rotations start at 2400, the state text fades in 2600–2900
        // after the 200 ms spin, and snowflakes fade in 2900–3020.
        activity.mainAnimator = new AnimatorSet();
        activity.mainAnimator.play(hintFadeOut).after(hintFadeIn);
        activity.mainAnimator.play(backgroundFadeOut).after(hintFadeOut);
        activity.mainAnimator.play(middleFadeIn).after(backgroundFadeOut);
        activity.mainAnimator.play(rotateLoop).with(rotateOnce).after(middleFadeIn);
        activity.mainAnimator.play(stateFadeIn).after(rotateOnce);
        activity.mainAnimator.play(snowFadeIn).after(stateFadeIn);
        activity.mainAnimator.start();
    }

    // 结束后台进程并播放降温完成动画
    static void finishCooling(CpuCoolingActivity activity, Set<String> packageNames) {
        // The try wraps the whole loop, so an exception on one package also skips every package
        // after it, and only its stack trace is printed. The loop is skipped entirely when
        // CollectionUtils.isEmpty reports the set empty.
        if (!CollectionUtils.isEmpty(packageNames)) {
            try {
                for (String packageName : packageNames) {
                    // Whitelisted packages are left running.
                    if (PackageFilter.isWhitelisted(packageName)) {
                        continue;
                    }
                    activity.activityManager.killBackgroundProcesses(packageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This stays null if startCooling never ran. It is ended before the done animations start
        // on the same views (stateText, middleImage, snowFlakeView).
        if (activity.mainAnimator != null) {
            activity.mainAnimator.end();
        }
        ValueAnimator snowFadeOut = ObjectAnimator.ofFloat(activity.snowFlakeView, AppConfig.PROPERTY_ALPHA,
                1.0f, 0.0f);
        snowFadeOut.setDuration(300L);
        snowFadeOut.addListener(new CpuCoolingSnowFadeOutListener(activity));
        ValueAnimator stateFadeOut = ObjectAnimator.ofFloat(activity.stateText, AppConfig.PROPERTY_ALPHA,
                1.0f, 0.0f);
        stateFadeOut.setDuration(500L);
        stateFadeOut.addListener(new CpuCoolingStateFadeOutListener(activity));
        ValueAnimator middleFadeOut = ObjectAnimator.ofFloat(activity.middleImage, AppConfig.PROPERTY_ALPHA,
                1.0f, 0.0f);
        middleFadeOut.setDuration(800L);
        // setDuration on the set gives both the fade and the slide 1000 ms. The slide moves
        // coolDoneImage's translationY from initialRotation to middleImage's current rotationY.
        AnimatorSet doneSet = new AnimatorSet();
        ObjectAnimator doneFadeIn = ObjectAnimator.ofFloat(activity.coolDoneImage, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        ObjectAnimator doneSlideIn = ObjectAnimator.ofFloat(activity.coolDoneImage,
                AppConfig.PROPERTY_TRANSLATION_Y, activity.initialRotation, activity.middleImage.getRotationY());
        doneSet.play(doneFadeIn).with(doneSlideIn);
        doneSet.setDuration(1000L);
        ValueAnimator finishFadeIn = ObjectAnimator.ofFloat(activity.finishText, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        finishFadeIn.setDuration(500L);
        finishFadeIn.addListener(new CpuCoolingFinishFadeInListener(activity));
        ValueAnimator finishHintFadeIn = ObjectAnimator.ofFloat(activity.finishHintText, AppConfig.PROPERTY_ALPHA,
                0.0f, 1.0f);
        activity.finishHintText.setText(activity.completeHint);
        finishHintFadeIn.setDuration(500L);
        finishHintFadeIn.addListener(new CpuCoolingFinishHintFadeInListener(activity));
        // Timeline in ms: snowflakes fade out 0–300. Then the done image (300–1300), the middle
        // fade-out (300–1100) and the state fade-out (300–800) run together, and the finish text
        // and finish hint fade in 1300–1800.
        AnimatorSet set = new AnimatorSet();
        set.play(doneSet).with(middleFadeOut).after(snowFadeOut);
        set.play(stateFadeOut).after(snowFadeOut);
        set.play(finishHintFadeIn).with(finishFadeIn).after(doneSet);
        set.start();
        // The time is saved under the AppConfig.TYPE_CPU key as soon as the done sequence starts,
        // not when it ends.
        SecurePrefs.init(activity);
        SecurePrefs.putLong(AppConfig.TYPE_CPU, System.currentTimeMillis(), new String[0]);
    }

    /**
     * Sets finished and returns true unconditionally.
     */
    static boolean markFinished(CpuCoolingActivity activity) {
        activity.finished = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooling);
        headerLabel = findViewById(R.id.activity_header_lable);
        Resources resources = getResources();
        headerLabel.setText(resources.getString(R.string.cpu_cooler));

        backgroundImage = findViewById(R.id.cpu_cooling_ivbg);
        scanLineImage = findViewById(R.id.cpu_cooling_ivscanline);

        middleImage = findViewById(R.id.cpu_cooling_ivmiddle);
        stateText = findViewById(R.id.cpu_cooling_tvstate);

        snowFlakeView = findViewById(R.id.cpu_cooling_snowflake);
        coolDoneImage = findViewById(R.id.cpu_cooling_ivcooldone);

        hintText = findViewById(R.id.cpu_cooling_tvhint);
        finishHintText = findViewById(R.id.cpu_cooling_tvfinishhint);
        finishText = findViewById(R.id.cpu_cooling_tvfinish);

        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Created here, before CpuCoolingRunnable is posted, so later posts to handler find it set.
        handler = new Handler(callback);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest battery
        // status right after registering. onDestroy unregisters it.
        batteryReceiver = new BatteryReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);

        temperatureProvider = new CpuTemperatureProvider();
        cpuTempPrefix = resources.getString(R.string.cpu_temp);
        toCoolingText = resources.getString(R.string.to_cooling);
        coolingLabel = resources.getString(R.string.cooling);
        coolingCompleteText = resources.getString(R.string.cooling_complete);
        completeHint = resources.getString(R.string.cooling_compl_hint);

        celsiusUnit = resources.getString(R.string.temp_c);
        fahrenheitUnit = resources.getString(R.string.temp_f);
        securePrefs = SecurePrefs.init(this);
        initialRotation = ScreenUtils.getRotation(this);
        if (initialRotation == -1) {
            initialRotation = ScreenUtils.getScreenHeight(this);
        }
        // nextInt(2) + 2 is 2 or 3, so CpuCoolingRunnable runs after 2300 or 3300 ms.
        int delaySeconds = AppConfig.random.nextInt(2) + 2;
        handler.postDelayed(new CpuCoolingRunnable(this), delaySeconds * 1000 + 300);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!layoutDone) {
                // Measured size and position are valid only after layout, which is why this waits
                // for window focus instead of running in onCreate. Example: a top of 100 and a
                // height of 600 sweep the line between 100 and 700.
                int height = backgroundImage.getMeasuredHeight();
                int top = backgroundImage.getTop();
                scanLineAnimator = ObjectAnimator.ofFloat(scanLineImage,
                        AppConfig.PROPERTY_TRANSLATION_Y, top, height + top);
                // The line takes 1300 ms each way. REVERSE with INFINITE repeats makes it sweep
                // down and back until showScanResult or onDestroy ends it.
                scanLineAnimator.setDuration(700 + 600);
                scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scanLineAnimator.setRepeatMode(ValueAnimator.REVERSE);
                scanLineAnimator.start();
                layoutDone = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order is timer, animators, receiver, then every pending handler callback and
        // message. That includes a CpuCoolingRunnable still waiting on its delay and any queued
        // what=1 temperature message.
        TimerUtils.cancel(scanTimer);
        if (scanLineAnimator != null) {
            scanLineAnimator.end();
        }
        if (mainAnimator != null) {
            mainAnimator.cancel();
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
