/*
 * Extends ProductsByCategory and drives its view setup through the AndroidAnnotations notifier.
 * During onCreate it installs its own notifier so that init_ registers this fragment as a
 * listener. It keeps the view returned by the parent's onCreateView, which has already started
 * both requests. In onViewCreated it notifies itself, so onViewChanged looks up the six views and
 * runs calledAfterViewInjection to build the adapters. onDestroyView releases those references,
 * and builder() creates instances with arguments.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductsByCategory_ extends ProductsByCategory implements HasViews, OnViewChangedListener {
	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only around init_, so the static registration reaches this
		// fragment's own notifier, and the previous notifier is then restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView.
		return (contentView_ == null ? null : (T) contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		// All six injected views are released along with the view tree; the next onCreateView and
		// onViewChanged assign them again.
		newArrivalRecycler = null;
		categoryRecycler = null;
		emptyImg = null;
		backBtn = null;
		cartBtn = null;
		titleView = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs right after the parent's onCreateView has started both requests; the adapters that
		// their callbacks notify are created from here.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

    public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		newArrivalRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.newArrivalRecycler);
		categoryRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.categoryRecycler);
		emptyImg = (ImageView) hasViews.internalFindViewById(R.id.emptyImg);
		backBtn = (ImageView) hasViews.internalFindViewById(R.id.backBtn);
		cartBtn = (ImageView) hasViews.internalFindViewById(R.id.cartBtn);
		// Reassigns views that onCreateView already found in the same tree, then builds both
		// adapters and their tap handlers.
		titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
		calledAfterViewInjection();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ProductsByCategory> {

		@Override
		public ProductsByCategory build() {
			// Creates the subclass, so instances from builder() get this view setup, unlike those
			// from newInstance.
			ProductsByCategory_ fragment_ = new ProductsByCategory_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
