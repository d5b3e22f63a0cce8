/*
 * Builds PBCompltedActivity with an EXTRA_SIZE of 4 and checks two things: the release-size text
 * is the number followed by the app_s string, and opening it stored a positive EXTRA_TIME in
 * SecurePrefs. It then only checks that CoolingActivity can be built and has a view.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.widget.TextView;

import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.seltatro.master.clean.BoosterTestApps.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PBCompltedJobTest {

    @Test
    public void completedScreensShowWhatTheirIntentGives() {
        // EXTRA_SIZE is put as a long, 4L, so the activity has to read it as a long for the text
        // to come out as "4" plus app_s.
        Intent intent = new Intent(app(), PBCompltedActivity.class).putExtra(IntentKeys.EXTRA_SIZE, 4L);
        PBCompltedActivity done = Robolectric.buildActivity(PBCompltedActivity.class, intent).setup().get();
        assertEquals("4" + done.getString(R.string.app_s),
                ((TextView) done.findViewById(R.id.pbcompleted_relesize)).getText().toString());
        assertTrue(SecurePrefs.getLong(IntentKeys.EXTRA_TIME) > 0);

        CoolingActivity cooling = Robolectric.buildActivity(CoolingActivity.class).setup().get();
        // Either the decor view being shown or the content view existing satisfies this assert, so
        // it proves little beyond setup finishing without throwing.
        assertTrue(cooling.getWindow().getDecorView().isShown() || cooling.findViewById(android.R.id.content) != null);
    }
}
