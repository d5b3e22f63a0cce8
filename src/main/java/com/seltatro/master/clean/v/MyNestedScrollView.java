/*
 * A NestedScrollView that ignores the height limit it is given and measures as tall as its content
 * needs.
 */
package com.seltatro.master.clean.v;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with an almost unbounded height so all content is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // AT_MOST with a size this large lets the content take its full height, which leaves
        // scrolling to an outer container. The shift keeps the size clear of the two mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
