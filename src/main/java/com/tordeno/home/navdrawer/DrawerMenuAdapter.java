/*
 * Supplies the drawer rows from a list of NavItem, reusing recycled row views through a
 * MenuItemViewHolder kept as each view's tag. Each getView call first resets the row's
 * visibilities. It then applies the item's rowType in two passes to decide which of the icon, top
 * divider, arrow and title layout show, and finally sets the icon and texts.
 */
package com.tordeno.home.navdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.resources.User;

import java.util.List;

public final class DrawerMenuAdapter extends BaseAdapter {

    private Context context;
    private List<NavItem> items = null;
    private LayoutInflater inflater = null;
    private User user = null;
    private String userFullName = null;
    /**
     * Built in the constructor: the profile placeholder shows while loading, for an empty URI and
     * on failure, with both memory and disc caching.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    public DrawerMenuAdapter(Context context, List<NavItem> objects) {
        this.context = context;
        this.items = objects;

        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showStubImage(DrawableResources.bg_photo_perfil);
        builder.showImageForEmptyUri(DrawableResources.bg_photo_perfil);
        builder.showImageOnFail(DrawableResources.bg_photo_perfil);
        builder.cacheInMemory(true);
        builder.cacheOnDisc(true);
        imageOptions = builder.build();

        // userFullName is built as first name, a space and last name, but only when lastName is
        // set; otherwise it stays null.
        user = Applic.getInstance().getCityConfig();
        if (user != null) {
            String firstname = user.firstName;
            String lastname = user.lastName;
            if (lastname != null) {
                userFullName = firstname + " " + lastname;
            }
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * No range check: a position outside the list throws IndexOutOfBoundsException from List.get.
     */
    private NavItem getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertedView, ViewGroup parent) {
        View view = convertedView;
        MenuItemViewHolder holder;

        // A row is inflated only when there is no view to recycle; its children are looked up once
        // and kept in the holder.
        if (view == null) {
            view = inflater.inflate(LayoutResources.nav_drawer_item_row, null);
            holder = new MenuItemViewHolder();
            holder.simpleLayout = (LinearLayout) view.findViewById(ViewIds.nav_item_simple_layout);
            holder.icon = (ImageView) view.findViewById(ViewIds.nav_item_simple_img_ico);
            holder.nameText = (TextView) view.findViewById(ViewIds.nav_item_simple_text_name);
            holder.topDivider = (FrameLayout) view.findViewById(ViewIds.nav_item_simple_divisor_top);
            holder.titleLayout = (LinearLayout) view.findViewById(ViewIds.nav_item_simple_layout_title);
            holder.titleText = (TextView) view.findViewById(ViewIds.nav_item_simple_text_title);
            holder.rightArrow = (ImageView) view.findViewById(ViewIds.nav_item_simple_img_right_arrow);
            view.setTag(holder);
        }
        else {
            holder = (MenuItemViewHolder) view.getTag();
        }

        NavItem item = getItemAt(position);

        // Recycled views keep the previous row's visibilities, so every state is reset first; the
        // net result is simple layout, icon and arrow visible, with divider and title hidden.
        holder.simpleLayout.setVisibility(View.GONE);
        holder.topDivider.setVisibility(View.GONE);
        holder.titleLayout.setVisibility(View.GONE);
        holder.icon.setVisibility(View.VISIBLE);
        holder.rightArrow.setVisibility(View.VISIBLE);
        holder.simpleLayout.setVisibility(View.VISIBLE);

        // An iconRes of 0 or less leaves whatever image the view already held.
        if (item.iconRes > 0) {
            holder.icon.setImageResource(item.iconRes);
        }

        // First pass: SIMPLE hides the divider and arrow; ITEM shows the divider and hides the
        // arrow, so an ITEM row shows icon, text and divider; TITLE shows the title layout with
        // its subtitle.
        if (item.rowType == DrawerItemType.SIMPLE) {
            holder.topDivider.setVisibility(View.GONE);
            holder.rightArrow.setVisibility(View.GONE);
        }
        else if (item.rowType == DrawerItemType.ITEM) {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.rightArrow.setVisibility(View.GONE);
        }
        else if (item.rowType == DrawerItemType.TITLE) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            if (item.subtitle != null) {
                holder.titleText.setText(item.subtitle);
            }
        }

        // Second pass, for the arrow types, which all hide the icon: DIVIDED_ARROW shows the arrow
        // and divider, ARROW shows the arrow only, and TITLE_ARROW adds the title layout. Types
        // are ints compared with ==, so an item matches at most one branch per pass.
        if (item.rowType == DrawerItemType.DIVIDED_ARROW) {
            holder.icon.setVisibility(View.GONE);
            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.VISIBLE);
        }
        else if (item.rowType == DrawerItemType.ARROW) {
            holder.icon.setVisibility(View.GONE);
            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.GONE);
        }
        else if (item.rowType == DrawerItemType.TITLE_ARROW) {
            holder.icon.setVisibility(View.GONE);
            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            if (item.subtitle != null) {
                holder.titleText.setText(item.subtitle);
            }
        }

        // A null title or subtitle leaves the text the recycled view already held.
        if (item.title != null) {
            holder.nameText.setText(item.title);
        }

        return view;
    }
}
