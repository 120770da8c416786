/*
 * Requests the next page of friends when the endless scroll listener asks for more, reusing the
 * presenter's callback and limit.
 */
package com.tordeno.profile;

import com.tordeno.Applic;
import com.tordeno.core.tasks.FriendsTask;
import com.tordeno.core.util.EndlessScrollListener;

final class FriendsScrollLoader extends EndlessScrollListener {

	final FriendsLoadCallback callback;
	final FriendsListPresenter presenter;
	final int limit;
	
	FriendsScrollLoader(FriendsListPresenter presenter, FriendsLoadCallback callback, int limit) {
		super();
		
		this.presenter = presenter;
		this.callback = callback;
		this.limit = limit;
	}

	@Override
	public void onLoadMore() {
		String cursor = Applic.getInstance().nextUrl;
		
		// The cursor must be non-empty and not the text "null" in any letter case, and no load may
		// be running; a cursor of "NULL" loads nothing.
		if ((cursor != null) && (cursor.length() > 0) && !cursor.toLowerCase().equals("null") && !this.presenter.loading) {
			// Set before executing, so further scroll events cannot start a second task.
			this.presenter.loading = true;

			this.presenter.loadTask = new FriendsTask(this.presenter.fragment.getActivity(), true, callback, false, cursor, this.limit);
			this.presenter.loadTask.execute();
		}
	}
}
