package com.fenbelio.mobile.notifications;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the older notifications screen's tabs (notifications_activity, bound by
 * NotificationsActivityBinding as tabsViewpager): its callers use it as a ViewPager.
 */
public class TogglePagingViewPager extends ViewPager {

    public TogglePagingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
