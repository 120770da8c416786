/*
 * Receives each page of friends from a FriendsTask. It creates the list adapter on the first page
 * and appends later pages, then switches the empty state based on the total count.
 */
package com.tordeno.profile;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.User;

import java.util.ArrayList;
import java.util.List;

final class FriendsLoadCallback implements Callback {
	final FriendsListPresenter presenter;
	
	FriendsLoadCallback(FriendsListPresenter presenter) {
		this.presenter = presenter;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result) {
		List<User> friends = (List<User>) result;
		
		try {
			// A null result counts as an empty page, so the first result still creates and binds
			// an adapter.
			if (friends == null)
				friends = new ArrayList<User>();
			
			// The first result gets a new adapter; each later page is appended to its list.
			if (this.presenter.adapter == null) {
				this.presenter.adapter = new FriendListAdapter(this.presenter.fragment.getActivity(), friends);
				this.presenter.fragment.friendsListView.setAdapter(this.presenter.adapter);
			} else {
				this.presenter.adapter.friends.addAll(friends);
				this.presenter.adapter.notifyDataSetChanged();
			}

			// The check uses the accumulated list, so an empty later page does not bring back the
			// empty state.
			if (this.presenter.adapter.friends.size() > 0)
				this.presenter.showEmptyState(false);
			else
				this.presenter.showEmptyState(true);
		} catch (Exception e) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
		} finally {
			// The flag is cleared even when binding throws, so the scroll loader can still ask for
			// the next page.
			this.presenter.loading = false;
		}
	}
}
