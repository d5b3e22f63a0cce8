/*
 * Checks that toggling a booster row's checkbox flips its record's selection. Each toggle reports
 * the row's size to the adapter's listener, first as a positive delta and then as a negative one.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.seltatro.master.clean.BoosterTestApps.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BoosterTotalTest {

    @Test
    public void belowOreoARowAddsOrTakesItsSize() {
        AppRecord item = new AppRecord();
        BoosterItemAdapter adapter = new BoosterItemAdapter(app(), new ArrayList<>(Collections.singletonList(item)));
        final List<Long> deltas = new ArrayList<>();
        adapter.setListener(deltas::add);
        AppItemViewHolder holder = new AppItemViewHolder(adapter);
        // No row view is inflated, so the holder gets a bare checkbox.
        holder.checkBox = new CheckBox(app());
        BoosterSizeCheckListener bytes = new BoosterSizeCheckListener(adapter, holder, item, 5000);

        // The click listener reads the checkbox state, so the state is set before each onClick:
        // checked gives +5000, unchecked gives -5000.
        holder.checkBox.setChecked(true);
        bytes.onClick(holder.checkBox);
        assertTrue(item.isSelected());
        holder.checkBox.setChecked(false);
        bytes.onClick(holder.checkBox);
        assertFalse(item.isSelected());
        assertEquals(java.util.Arrays.asList(5000L, -5000L), deltas);
    }
}
