/*
 * Shows the friends list: it inflates the list and the empty-message views, then builds a
 * FriendsListPresenter with this fragment so the presenter can reach the public view fields.
 * onDestroy clears the application-wide friends list and cancels the presenter's load task.
 */
package com.tordeno.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;

public final class FriendsListFragment extends SherlockFragment {

	public ListView friendsListView;
	public LinearLayout emptyMessageLayout;
	public TextView emptyTitleView;
	public TextView emptyMessageView;
	public FriendsListPresenter friendsAdapter;
	
	@Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Registers the fragment for options menu callbacks before its view is built.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		final View view = inflater.inflate(LayoutResources.activity_friends_list, container, false);
		/* Inicializando Views */
		friendsListView = (ListView) view.findViewById(ViewIds.frag_friends_list_listview);
		emptyMessageLayout = (LinearLayout) view.findViewById(ViewIds.frag_friends_list_linear_empty_msg);
		emptyTitleView = (TextView) view.findViewById(ViewIds.widget_empty_list_msg_text_title);
		emptyMessageView = (TextView) view.findViewById(ViewIds.widget_empty_list_msg_text_msg);
		/* Atualizando */
		friendsAdapter = new FriendsListPresenter(this);
		return view;
	}
	
	@Override
	public final void onDestroy() {
		// Drops the shared list held on Applic when the fragment is destroyed, before the load
		// task is cancelled.
		Applic.getInstance().friendsList = null;
		TordenoUtils.cancelTask(friendsAdapter.loadTask);
		super.onDestroy();
	}
	
	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		// Every menu item is reported as handled.
		boolean ret = true;
		return ret;
	}
	
}
