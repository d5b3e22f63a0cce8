/*
 * Checks two simple screens. For each of the battery, CPU and booster types, DoneActivity must
 * show the matching title string and image resource. PrivacyPolicyActivity must load
 * AppConfig.PRIVACY_POLICY_URL into its WebView, that asset must exist in the package, and its
 * WebViewClient must take over a link and load it in the same view.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    @Test
    public void doneScreenShowsTheHeaderAndImageOfItsType() {
        String[] types = {AppConfig.TYPE_BATTERY, AppConfig.TYPE_CPU, AppConfig.TYPE_BOOSTER};
        int[] titles = {R.string.batter_saver, R.string.cpu_cooler, R.string.phone_booster};
        int[] images = {R.drawable.battery_new, R.drawable.cpu_new, R.drawable.phone_booster};
        // Index i pairs types[i] with titles[i] and images[i], so the three arrays must keep the
        // same length and order.
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoneActivity.class)
                    .putExtra(AppConfig.EXTRA_TYPE, types[i]);
            DoneActivity activity = Robolectric.buildActivity(DoneActivity.class, intent).setup().get();
            assertEquals(activity.getString(titles[i]),
                    ((TextView) activity.findViewById(R.id.activity_header_lable)).getText().toString());
            ImageView image = (ImageView) activity.findViewById(R.id.battery_done_iv);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            // Each pass finishes its activity before the next one is built.
            activity.finish();
        }
    }

    @Test
    public void privacyPolicyLoadsTheShippedPageAndKeepsLinksInside() throws Exception {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.provacy_webview);
        assertEquals(AppConfig.PRIVACY_POLICY_URL, shadowOf(webView).getLastLoadedUrl());
        // Strips the asset URL prefix to get the path inside assets; open throws if the page is
        // missing, which fails the test.
        activity.getAssets().open(AppConfig.PRIVACY_POLICY_URL.substring("file:///android_asset/".length())).close();

        // true means the client handled the link itself, and the last loaded URL shows it loaded
        // the link in this WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/x.html"));
        assertEquals("file:///android_asset/x.html", shadowOf(webView).getLastLoadedUrl());
    }
}
