package com.calvador.coffeefinder.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

/**
 * Improved ViewAnimator that allows setting of the current view by ID.
 */
public class BetterViewAnimator extends ViewAnimator {
	public BetterViewAnimator(Context context, AttributeSet attribs) {
		super(context, attribs);
	}

	/**
	 * Shows the first child, by index, whose view ID equals id. Throws IllegalArgumentException if
	 * no child has that ID.
	 */
	public void setDisplayedChildId(int id) {
		if (getDisplayedChildId() == id) {
			// Nothing to do!
			return;
		}

		// Iterate through children until we find one with matching ID and then set it as the current view.
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getId() == id) {
				setDisplayedChild(i);
				return;
			}
		}

		// If no matching view was found, then fail with an exception.
		throw new IllegalArgumentException("No view with ID " + id);
	}

	/**
	 * Needs at least one child. With none, getChildAt returns null and this throws, and so does
	 * setDisplayedChildId.
	 */
	public int getDisplayedChildId() {
		return getChildAt(getDisplayedChild()).getId();
	}
}
