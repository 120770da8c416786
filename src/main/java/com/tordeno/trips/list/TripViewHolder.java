/*
 * Holds the views of one inflated trip row so TripListAdapter2 can look them up once with
 * findViewById and reuse them when the row view is recycled. It has no behaviour of its own.
 */
package com.tordeno.trips.list;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TripViewHolder {
    Button deleteButton;
    RelativeLayout boxWidget;
    LinearLayout centerContainer;
    LinearLayout dragHandle;
    ImageView dragImage;
    /**
     * Visible only on the last row when that row is locked or not active.
     */
    FrameLayout extraMarginBottom;
    TextView name;
    LinearLayout nameLayout;
    /**
     * Its tag holds the period index read by SortClickListener.
     */
    Button periodAddButton;
    ImageView periodIcon;
    RelativeLayout periodFullWidget;
    TextView periodTitle;
    LinearLayout regNumberLayout;
    TextView regNumber;
    TextView ratingNumber;
    RelativeLayout fullWidget;
    ImageView photo;
    ImageView resourceTypeImage;
    RelativeLayout resourceContent;
    LinearLayout starsLayout;
    LinearLayout starsParts;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    LinearLayout travelTypeBar;
    TextView travelTypeDescription;
    TextView travelTypeTitle;
}
