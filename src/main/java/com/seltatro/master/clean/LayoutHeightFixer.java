/*
 * Makes a content view's height follow the bottom of the window's visible area. It also offers two
 * static checks, one for a navigation bar and one for a secure setting. attach builds an instance
 * that registers a layout listener on the view tree and keeps the view's layout params.
 * updateContentHeight writes the visible bottom into those params only when it differs from the
 * last recorded value.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

public final class LayoutHeightFixer {

	/**
	 * 上次记录的可见区域底部位置
	 */
	int previousVisibleHeight;
	private static final String settingKey = new String(new byte[]{});

	View contentView;
	ViewGroup.LayoutParams contentLayoutParams;

	/**
	 * 可见区域底部变化时,把内容高度调整为可见区域的底部
	 */
	static void updateContentHeight(LayoutHeightFixer fixer) {
		Rect rect = new Rect();
		fixer.contentView.getWindowVisibleDisplayFrame(rect);
		int visibleBottom = rect.bottom;
		// Skipping an unchanged bottom stops requestLayout from running on every global layout
		// pass, which would otherwise fire the listener again in a loop.
		if (visibleBottom != fixer.previousVisibleHeight) {
			fixer.contentLayoutParams.height = visibleBottom;
			fixer.contentView.requestLayout();
			fixer.previousVisibleHeight = visibleBottom;
		}
	}

	public static void attach(View contentView) {
		new LayoutHeightFixer(contentView);
	}

	public static boolean hasNavigationBar(Context context) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier( //
				new String(new byte[]{}),
				new String(new byte[]{}), //
				new String(new byte[]{}));
		boolean flag = false;
		// An id of 0 means the resource was not found, so the flag stays false.
		if (id > 0) {
			flag = resources.getBoolean(id);
		}
		try {
			Class reflectedClass = Class.forName( //
					new String(new byte[]{}));
			Method m = reflectedClass.getMethod( //
					new String(new byte[]{}),
					String.class);
			String overrideValue = (String) m.invoke(reflectedClass, new String(new byte[]{}));
			// The reflected string result overrides the resource value: one fixed value forces
			// false and another forces true. Any other result, or any exception, keeps the
			// resource value.
			if (new String(new byte[]{ (byte) 0x31 }).equals(overrideValue)) {
				flag = false;
			} else if (new String(new byte[]{ (byte) 0x30 }).equals(overrideValue)) {
				flag = true;
			}
		} catch (Exception e) {
			// ignore
		}
		return flag;
	}

	public static boolean isSettingEnabled(Context context) {
		// A missing setting reads as 0, which reports disabled.
		int settingValue = Settings.Secure.getInt(context.getContentResolver(), settingKey, 0);
		return settingValue != 0;
	}

	private LayoutHeightFixer(View content) {
		this.contentView = content;
		ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new ContentLayoutListener(this));
		contentLayoutParams = contentView.getLayoutParams();
	}

}
