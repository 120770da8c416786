/*
 * Holds one drawer row's child views, looked up once in DrawerMenuAdapter.getView and reused when
 * the row is recycled.
 */
package com.tordeno.home.navdrawer;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MenuItemViewHolder {
    LinearLayout simpleLayout;
    ImageView icon;
    TextView nameText;
    
    FrameLayout topDivider;
    LinearLayout titleLayout;
    TextView titleText;
    
    ImageView rightArrow;
}
