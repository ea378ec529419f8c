/*
 * Builds a Toast whose view is the inflated layout_toast_fail, with the message placed in its text
 * field. The resource-id overload resolves the string and delegates to the CharSequence overload.
 */
package com.brarilia.mobile.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilia.mobile.R;

/**
 * A toast that shows its message in layout_toast_fail.
 */
public class PageToast extends Toast {

	public PageToast(Context context) {
		super(context);
	}

	public static PageToast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getText(resId), duration);
	}

	public static PageToast makeText(Context context, CharSequence text, int duration) {
		PageToast toast = new PageToast(context);
		// Inflated with no parent because the toast itself, not a view group, holds the view.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_fail, null);
		((TextView) view.findViewById(R.id.text)).setText(text);
		toast.setView(view);
		toast.setDuration(duration);
		return toast;
	}
}
