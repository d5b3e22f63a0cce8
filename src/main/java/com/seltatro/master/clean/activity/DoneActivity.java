/*
 * Shows a finished screen for one of three features. onCreate reads the EXTRA_TYPE string to set
 * the header title and main image for the battery, CPU or booster type, then starts two endlessly
 * pulsing star animations. The two AnimatorSet fields are created with the instance, and onDestroy
 * ends both through AnimationStopper.
 */
package com.seltatro.master.clean.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

import com.seltatro.master.clean.AnimationStopper;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;

public class DoneActivity extends AppCompatBaseActivity {

    private ImageView doneImage;
    private ImageView star1Image;
    private ImageView star2Image;

    AnimatorSet starAnimatorSet1 = new AnimatorSet();
    AnimatorSet starAnimatorSet2 = new AnimatorSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_done);
        doneImage = findViewById(R.id.battery_done_iv);

        star1Image = findViewById(R.id.battery_done_ivstar1);
        star2Image = findViewById(R.id.battery_done_ivstar2);

        // A missing intent, a missing extra or any other type string matches no branch and leaves
        // the layout's own title and image. Because equals is called on the constant, a null type
        // just fails every test.
        Intent intent = getIntent();
        if (intent != null) {
            Resources resources = getResources();
            String type = intent.getStringExtra(AppConfig.EXTRA_TYPE);
            if (AppConfig.TYPE_BATTERY.equals(type)) {
                String string = resources.getString(R.string.batter_saver);
                setHeaderTitle(string);
                doneImage.setImageResource(R.drawable.battery_new);

            } else if (AppConfig.TYPE_CPU.equals(type)) {
                String string = resources.getString(R.string.cpu_cooler);
                setHeaderTitle(string);
                doneImage.setImageResource(R.drawable.cpu_new);

            } else if (AppConfig.TYPE_BOOSTER.equals(type)) {
                String string = resources.getString(R.string.phone_booster);
                setHeaderTitle(string);
                doneImage.setImageResource(R.drawable.phone_booster);
            }
        }

        // Star 1 goes from small and faint (0.1) to full (1.0), while star 2 runs the same values
        // in reverse. With REVERSE repeats, the two stars pulse in opposite phase.
        ValueAnimator animator1 = ObjectAnimator.ofFloat(star1Image, AppConfig.PROPERTY_SCALE_X,
                0.1f, 0.5f, 1.0f);
        ValueAnimator animator2 = ObjectAnimator.ofFloat(star1Image, AppConfig.PROPERTY_SCALE_Y,
                0.1f, 0.5f, 1.0f);

        ValueAnimator animator3 = ObjectAnimator.ofFloat(star1Image, AppConfig.PROPERTY_ALPHA,
                0.1f, 0.5f, 1.0f);

        animator1.setRepeatMode(ValueAnimator.REVERSE);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatMode(ValueAnimator.REVERSE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatMode(ValueAnimator.REVERSE);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        // A duration set on the AnimatorSet applies to all three child animators, so each leg of a
        // pulse takes 500 ms.
        starAnimatorSet1.setDuration(500);
        starAnimatorSet1.play(animator3).with(animator1).with(animator2);
        starAnimatorSet1.start();

        // The same local variables are reassigned for star 2, since set 1 already holds the first
        // three animators.
        animator1 = ObjectAnimator.ofFloat(star2Image, AppConfig.PROPERTY_SCALE_X,
                1.0f, 0.5f, 0.1f);
        animator2 = ObjectAnimator.ofFloat(star2Image, AppConfig.PROPERTY_SCALE_Y,
                1.0f, 0.5f, 0.1f);
        animator3 = ObjectAnimator.ofFloat(star2Image, AppConfig.PROPERTY_ALPHA,
                1.0f, 0.5f, 0.1f);

        animator1.setRepeatMode(ValueAnimator.REVERSE);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatMode(ValueAnimator.REVERSE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatMode(ValueAnimator.REVERSE);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        starAnimatorSet2.setDuration(500);
        starAnimatorSet2.play(animator3).with(animator1).with(animator2);
        starAnimatorSet2.start();
    }

    @Override
    protected void onDestroy() {
        // Both sets repeat forever, so they are ended here before the activity is torn down.
        AnimationStopper.endAnimatorSet(starAnimatorSet1);
        AnimationStopper.endAnimatorSet(starAnimatorSet2);
        super.onDestroy();
    }

}
