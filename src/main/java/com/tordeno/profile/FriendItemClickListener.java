/*
 * Opens a friend's profile when a row of the friends list is tapped, taking the User at the tapped
 * position from the list's adapter.
 */
package com.tordeno.profile;

import android.view.View;
import android.widget.AdapterView;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.User;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {
	
	final FriendsListPresenter presenter;
	
	FriendItemClickListener(FriendsListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent != null) {
			// The cast relies on FriendListAdapter.getItem returning an entry of its User list.
			User friend = (User) parent.getItemAtPosition(position);
			TordenoUtils.openProfile(this.presenter.fragment.getActivity(), friend);
		}
	}
}
