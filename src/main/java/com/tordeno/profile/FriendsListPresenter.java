/*
 * Sets up the friends list screen: it clears the paging cursor, shows the list, wires item clicks
 * and endless scrolling, and starts the first FriendsTask. Loaded pages reach FriendsLoadCallback,
 * which builds or extends the adapter. The loading flag, shared with FriendsScrollLoader and the
 * callback, keeps page requests from overlapping.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.FriendsTask;

public final class FriendsListPresenter {
	
	FriendListAdapter adapter;
	
	public FriendsTask loadTask;
	
	FriendsListFragment fragment;
	
	boolean loading = false;
	
	public FriendsListPresenter(FriendsListFragment fragment) {
		this.fragment = fragment;
		
		// Clearing nextUrl first means the scroll loader cannot request a later page until a
		// cursor is set again.
		Applic.getInstance().nextUrl = null;
		
		showEmptyState(false);
		
		this.fragment.friendsListView.setOnItemClickListener(new FriendItemClickListener(this));
		
		final int limit = Applic.getInstance().getCityConfig().id;
		final FriendsLoadCallback callback = new FriendsLoadCallback(this);
		
		this.fragment.friendsListView.setOnScrollListener(new FriendsScrollLoader(this, callback, limit));
		
		// Load the first page of friends
		FriendsTask task = new FriendsTask(this.fragment.getActivity(), false, callback, true, null, limit);
		this.loadTask = task;
		task.execute();
		
		// The first request counts as a running load, so scrolling cannot start another until the
		// callback clears the flag.
		this.loading = true;
	}
	
	final void showEmptyState(boolean show) {
		this.fragment.emptyTitleView.setText(StringResourceIds.places_list_empty_title_friends);
		this.fragment.emptyMessageView.setText(StringResourceIds.places_list_empty_desc_friends);
		
		if (show) {
			this.fragment.emptyMessageLayout.setVisibility(View.VISIBLE);
			this.fragment.friendsListView.setVisibility(View.GONE);
		} else {
			this.fragment.emptyMessageLayout.setVisibility(View.GONE);
			this.fragment.friendsListView.setVisibility(View.VISIBLE);
		}
	}
}
