/*
 * Backs the friends list view, showing each User as a row with a photo and a name. It reuses
 * inflated rows through a FriendViewHolder kept as the view tag. Photos load asynchronously
 * through the shared Universal Image Loader instance, with memory and disk caching. The friends
 * list is public so FriendsLoadCallback can append later pages to it and then notify the adapter.
 * A row slides in with an animation only when its position is beyond every position shown before.
 */
package com.tordeno.profile;

import com.tordeno.AnimationRes;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.User;

import java.util.List;

@SuppressLint("NewApi")
public final class FriendListAdapter extends BaseAdapter {

	private Activity activity;

	public List<User> friends;

	private LayoutInflater inflater = null;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	private DisplayMetrics metrics;
	/**
	 * Highest position animated so far; rows at or below it are not animated again. Because it
	 * starts at 0, row 0 is never animated.
	 */
	private int lastAnimatedPosition = 0;

	public FriendListAdapter(Activity activity, List<User> friends) {
		this.activity = activity;
		this.friends = friends;

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		this.imageOptions = builder.build();

		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
	}

	private User getFriend(int position) {
		return this.friends.get(position);
	}

	@Override
	public int getCount() {
		return this.friends.size();
	}

	@Override
	public Object getItem(int position) {
		return getFriend(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an item's id changes if entries before it shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		View vi = convertView;

		// A null convertView means there is no recycled row: inflate one and cache its child views
		// in a holder. Otherwise, reuse the holder stored in the tag.
		if (convertView == null) {
			vi = this.inflater.inflate(LayoutResources.widget_list_item_friendlist, null);

			holder = new FriendViewHolder();
			holder.photo = (ImageView) vi.findViewById(ViewIds.widget_list_item_friendlist_image_photo);
			holder.name = (TextView) vi.findViewById(ViewIds.widget_list_item_friendlist_text_name);

			vi.setTag(holder);
		} else {
			holder = (FriendViewHolder) vi.getTag();
		}

		// Reset the photo to the placeholder first, because a recycled row still shows the
		// previous friend's picture until a new load lands, or for good if this friend has no URL.
		holder.photo.setImageResource(DrawableResources.bg_photo_perfil);

		User friend = getFriend(position);

		// A null entry skips name and photo binding, so the row keeps whatever a recycled view
		// held.
		if (friend != null) {
			// When firstName is null, the name text is cleared.
			if ((friend.firstName != null) && (friend.lastName != null)) {
				holder.name.setText(friend.firstName + " " + friend.lastName);
			} else if (friend.firstName != null) {
				holder.name.setText(friend.firstName);
			} else {
				holder.name.setText("");
			}

			// With a URL, the loader fetches into this ImageView. Without one, any pending load
			// for this recycled view is cancelled so an earlier friend's photo cannot arrive on
			// it.
			if (friend.pictureUrl != null)
				imageLoader.displayImage(friend.pictureUrl, holder.photo, imageOptions);
			else
				imageLoader.cancelDisplayTask(holder.photo);
		}

		// Example: showing positions 0, 1, 2, 3 animates 1, 2 and 3 and leaves the mark at 3;
		// scrolling back to 2 does not animate.
		if (position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			
			// The slide-in runs only on Ice Cream Sandwich and later. If loading or starting it
			// throws, a warning is logged and the row is still returned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				try {
					vi.startAnimation(AnimationUtils.loadAnimation(activity, AnimationRes.animacao_lista_top));
				} catch (Exception e) {
					TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, e.getMessage());
				}
			}
		}

		return vi;
	}
}
