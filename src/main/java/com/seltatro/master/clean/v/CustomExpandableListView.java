/*
 * Expandable list that is measured with an AT_MOST height, so it grows to fit all its rows instead
 * of scrolling within a fixed height.
 */
package com.seltatro.master.clean.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that reports its full content height, so it can sit inside another list
 * or a scroller.
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same as MyGridView: an almost unbounded height lays out every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits, because a MeasureSpec keeps its
        // mode in the top two bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
