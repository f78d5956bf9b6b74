/*
 * Extends NotificationListFragment and drives its view setup through the AndroidAnnotations
 * notifier. During onCreate it installs its own notifier so that init_ registers this fragment as
 * a listener. It keeps the view inflated by the parent's onCreateView, and in onViewCreated it
 * notifies itself so that onViewChanged looks the views up and runs calledAfterViewInjection.
 * onDestroyView drops the view references, and builder() creates instances with arguments.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationListFragment_ extends NotificationListFragment implements HasViews, OnViewChangedListener {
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
		newArrivalRecycler = null;
		emptyImg = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged once for each created view, after onCreateView has returned.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

    public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Reassigns views that onCreateView already found in the same tree, then starts the
		// adapter setup and the wish-list request.
		newArrivalRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.newArrivalRecycler);
		emptyImg = (ImageView) hasViews.internalFindViewById(R.id.emptyImg);
		calledAfterViewInjection();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NotificationListFragment> {

		@Override
		public NotificationListFragment build() {
			NotificationListFragment_ fragment_ = new NotificationListFragment_();
			// The fragment reads the builder's collected args later through getArguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
