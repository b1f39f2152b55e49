/*
 * Back-button touch handler: pressing tints the view cyan, and releasing turns it gray and either
 * steps the activity's l back or finishes the activity.
 */
package com.inmobi.ads.rendering;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class InMobiAdActivity$4 implements View.OnTouchListener
{
    final InMobiAdActivity activity;

    InMobiAdActivity$4(InMobiAdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // Action 1 is MotionEvent.ACTION_UP, the end of a touch.
        if (event.getAction() == 1)
        {
            view.setBackgroundColor(Color.GRAY);
            if (activity.l.canGoBack())
            {
                activity.l.goBack();
            }
            else
            {
                InMobiAdActivity.access$16200(activity);
                activity.finish();
            }
            return true;
        }
        else
        {
            // Action 0 is ACTION_DOWN; other actions, such as moves, keep the color but are still
            // consumed.
            if (event.getAction() == 0)
            {
                view.setBackgroundColor(Color.CYAN);
            }
            return true;
        }
    }
}
