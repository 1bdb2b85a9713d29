package com.calvador.coffeefinder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.calvador.coffeefinder.CoffeeFinderApplication;
import com.calvador.coffeefinder.api.data.CoffeeSearchResult;
import com.calvador.coffeefinder.messaging.DirectionsEvent;
import com.calvador.coffeefinder.messaging.RxBus;
import com.calvador.coffeefinder.ui.misc.BetterViewAnimator;
import com.calvador.coffeefinder.ui.misc.BindableAdapter;
import com.calvador.findastarbucks.R;

import java.util.Collections;
import java.util.List;

/**
 * View group that can show either a list of restaurants or an empty view if no restaurants are found.  It allows
 * user interaction (i.e. clicking on a restaurant to get directions).
 */
public class CoffeeListView extends BetterViewAnimator {

	@BindView(android.R.id.list)
	ListView mListView;

	@BindView(android.R.id.empty)
	TextView mEmptyView;

	private final RestaurantsAdapter mAdapter;

	RxBus mRxBus;

	public CoffeeListView(Context context, AttributeSet attribs) {
		super(context, attribs);

		// Get dependencies from the application component
		final CoffeeFinderApplication application = CoffeeFinderApplication.get(context);
		mRxBus = application.getComponent().rxBus();

		// Created in the constructor so it exists when onFinishInflate attaches it to the list.
		mAdapter = new RestaurantsAdapter(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Hook up ButterKnife
		ButterKnife.bind(this);

		ImageView poweredByGoogleView = new ImageView(getContext());
		poweredByGoogleView.setPadding(0, 10, 0, 10);
		poweredByGoogleView.setImageResource(R.drawable.powered_by_google);
		// The footer is added before setAdapter, because older platforms reject addFooterView
		// after an adapter is set.
		mListView.addFooterView(poweredByGoogleView);

		mListView.setAdapter(mAdapter);

		// Set the list as a child, if we have any entries.  Otherwise, switch to the empty view.
		setDisplayedChildId(mAdapter.getCount() == 0 ? android.R.id.empty : android.R.id.list);
	}

	@OnItemClick(android.R.id.list)
	public void onItemClick(int position) {
		// The footer sits just past the last result. With 3 results, rows 0 to 2 are results and
		// the footer is position 3, so clicks on it are ignored.
		if (position < mAdapter.getCount()) {
			mRxBus.send(new DirectionsEvent(mAdapter.getItem(position)));
		}
	}

	/**
	 * Update the list view and set the view to the list.
	 * @param results Search results to show.
	 */
	public void update(List<CoffeeSearchResult> results) {
		mAdapter.replaceWith(results);
		// results must not be null. An empty list switches to the empty view.
		setDisplayedChildId(results.size() > 0 ? android.R.id.list : android.R.id.empty);
	}

	/**
	 * List Adapter for the ListView, populated with restaurants.
	 */
	class RestaurantsAdapter extends BindableAdapter<CoffeeSearchResult> {
		/**
		 * Starts empty so getCount is 0 before the first update.
		 */
		private List<CoffeeSearchResult> results = Collections.emptyList();

		public RestaurantsAdapter(Context context) {
			super(context);
		}

		public void replaceWith(List<CoffeeSearchResult> restaurants) {
			// The caller's list is kept as given, so later changes to it show only after another
			// notifyDataSetChanged.
			this.results = restaurants;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return results.size();
		}

		@Override
		public CoffeeSearchResult getItem(int i) {
			return results.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Positions double as IDs, so IDs do not stay stable across replaceWith.
			return i;
		}

		@Override
		public View newView(LayoutInflater inflater, int position, ViewGroup container) {
			return inflater.inflate(R.layout.restaurant_list_item, container, false);
		}

		/**
		 * The item layout root must be a CoffeeSearchResultItemView, or this cast throws.
		 */
		@Override
		public void bindView(CoffeeSearchResult item, int position, View view) {
			((CoffeeSearchResultItemView) view).bindTo(item);
		}
	}
}
