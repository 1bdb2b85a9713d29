/*
 * A row view filled from one CoffeeSearchResult; its two text views are looked up after inflation,
 * so bindTo works only on a view inflated from a layout that holds both ids.
 */
package com.calvador.coffeefinder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvador.coffeefinder.api.data.CoffeeSearchResult;
import com.calvador.findastarbucks.R;

/**
 * One row of the results list: the result's title over its description.
 */
public class CoffeeSearchResultItemView extends LinearLayout {
    @BindView(R.id.text_name)
    TextView mName;

    @BindView(R.id.text_description)
    TextView mDescription;

    /**
     * Only the two-argument constructor exists, the one layout inflation calls.
     */
    public CoffeeSearchResultItemView(Context context, AttributeSet attribs) {
        super(context, attribs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views do not exist until inflation finishes, so bindTo before this point meets
        // null fields and throws NullPointerException.
        ButterKnife.bind(this);
    }

    public void bindTo(CoffeeSearchResult item) {
        mName.setText(item.getTitle());
        mDescription.setText(item.getDescription());
    }
}
