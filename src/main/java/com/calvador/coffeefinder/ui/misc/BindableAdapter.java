/*
 * Base list adapter whose final getView reuses a recycled row when given one, calls newView only
 * for null, then always passes getItem(position) to bindView. Subclasses supply the count, the
 * items, row creation and binding; bindView must set every value it shows, because a recycled row
 * still holds the previous item's values.
 */
package com.calvador.coffeefinder.ui.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter that splits getView into making a row (newView, only when none is recycled) and
 * filling it (bindView).
 */
public abstract class BindableAdapter<T> extends BaseAdapter {
    private final LayoutInflater mInflater;

    public BindableAdapter(Context context) {
        // One inflater from the construction context is kept and handed to every newView call.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public abstract T getItem(int position);

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);

    public abstract void bindView(T item, int position, View view);

    @Override
    public final View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = newView(mInflater, position, container);
        }
        bindView(getItem(position), position, view);
        return view;
    }
}
