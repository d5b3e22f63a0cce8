/*
 * Checks GlideRequestBuilder end to end under native graphics. Each test loads a solid-colour PNG
 * or the launcher icon into a 64 by 64 ImageView through one of the with/load overloads. It then
 * pumps the main looper until a drawable appears, renders that drawable and reads its centre
 * pixel.
 */
package com.seltatro.master.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Image loading as the screens do it: GlideRequestBuilder.with(fragment | activity | context)
 * .load(path | resource id | bytes).into(imageView), decoded by Glide on its own threads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ImageLoadingTest {

    /**
     * The rule deletes the folder and the PNG written into it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FragmentActivity activity;
    private Fragment fragment;
    private ImageView imageView;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // gets a live host.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        imageView = new ImageView(activity);
        // 64 by 64, the same size awaitBitmap renders into.
        activity.setContentView(imageView, new FrameLayout.LayoutParams(64, 64));
        fragment = new Fragment();
        // commitNow attaches the headless fragment at once, so it is already added when a test
        // calls with(fragment).
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "photo").commitNow();
    }

    @Test
    public void loadsFilePathIntoImageView() throws Exception {
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(Color.RED));
        }

        // Loads from a file-system path string.
        GlideRequestBuilder.with(fragment).load(file.getAbsolutePath()).into(imageView);

        assertEquals(Color.RED, centerPixel(awaitBitmap()));
    }

    @Test
    public void loadsResourceIdIntoImageView() throws Exception {
        // The launcher icon's colours are not fixed here, so the test checks only that the centre
        // is not transparent.
        GlideRequestBuilder.with(activity.getApplicationContext()).load(Integer.valueOf(R.mipmap.ic_launcher))
                .into(imageView);

        assertTrue(Color.alpha(centerPixel(awaitBitmap())) > 0);
    }

    @Test
    public void loadsByteArrayIntoImageView() throws Exception {
        // Raw encoded bytes, decoded as a bitmap and centre-cropped; a solid image stays blue at
        // its centre after cropping.
        GlideRequestBuilder.with(activity).load(png(Color.BLUE)).asBitmap().centerCrop().into(imageView);

        assertEquals(Color.BLUE, centerPixel(awaitBitmap()));
    }

    private static byte[] png(int color) {
        // A 40 by 30 image, so it must be scaled to fill the 64 by 64 view, yet a solid fill keeps
        // every pixel the same colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded pixels equal the input colour exactly and an exact pixel
        // comparison holds.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static int centerPixel(Bitmap bitmap) {
        // Integer halves: 32, 32 for the 64 by 64 render.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Waits for Glide's decode thread, lets the main thread set the result, and draws it. */
    private Bitmap awaitBitmap() throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 seconds. Each sleep lets Glide's decode thread run,
        // and idle runs the main-thread callback that sets the drawable.
        for (int i = 0; i < 250 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable drawable = imageView.getDrawable();
        assertNotNull("no drawable was set", drawable);
        if (drawable instanceof TransitionDrawable) { // cross-fade from the empty placeholder
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // Renders into a fresh 64 by 64 bitmap with fixed bounds, so every kind of drawable yields
        // a result of the same size.
        Bitmap shown = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 64, 64);
        drawable.draw(new Canvas(shown));
        return shown;
    }
}
