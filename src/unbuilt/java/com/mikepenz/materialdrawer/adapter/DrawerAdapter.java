/*
 * Feeds a list of drawer items to a list view, building each row through the item itself and, when
 * animation is on, giving each row a 100 ms grow-in and fade-in the first time it is shown. A
 * parallel list of flags, one per item, records which positions have already animated. Replacing
 * the items resets those flags to false, as does e(). A set of strings can also be stored and read
 * back unchanged.
 */
package com.mikepenz.materialdrawer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * This Adapter is used to set and show all current Drawer items in the Drawer
 */
public class DrawerAdapter extends BaseDrawerAdapter {

    //the inflater used for the item views
    private LayoutInflater d;

    //whether items animate in the first time they are shown
    private boolean b = false;

    //cache the list of all drawerItems
    private ArrayList<IDrawerItem> a;
    //whether each item has already been animated
    private ArrayList<Boolean> c;

    /**
     * Held only for callers through a(LinkedHashSet) and d(); nothing in this adapter reads it.
     */
    private LinkedHashSet<String> e;

    public DrawerAdapter(Activity activity, ArrayList<IDrawerItem> drawerItems, boolean animateItems) {
        this.d = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.a = new ArrayList<>();
        this.c = new ArrayList<>();
        this.b = animateItems;
        // Items go through a(ArrayList) so the flag list is sized to match the items before any
        // row is built.
        a(drawerItems);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        //check to avoid exception
        if (position < getCount()) {
            return a.get(position).r();
        } else {
            return false;
        }
    }

    @Override
    public int getCount() {
        return a == null ? 0 : a.size();
    }

    @Override
    public Object getItem(int position) {
        //check to avoid exception
        if (position < getCount()) {
            return a.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns null for a position at or past getCount, which getView treats the same as not yet
     * animated.
     */
    public Boolean a(int position) {
        //check to avoid exception
        if (position < getCount()) {
            return c.get(position);
        } else {
            return null;
        }
    }

    public void a(int position, Boolean val) {
        if (position < getCount()) {
            c.set(position, val);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ArrayList<IDrawerItem> c() {
        return a;
    }

    @Override
    public void a(ArrayList<IDrawerItem> drawerItems) {
        this.a = drawerItems;
        if (drawerItems != null) {
            // Rebuilds the flags one per item, so three items give [false, false, false]. When
            // null is passed, a becomes null, getCount returns 0 and the old flags stay.
            c.clear();
            for (int i = 0; i < drawerItems.size(); i++) {
                c.add(false);
            }
        }
        b();
    }

    @Override
    public LinkedHashSet<String> d() {
        return e;
    }

    @Override
    public void a(LinkedHashSet<String> tagSet) {
        this.e = tagSet;
    }

    @Override
    public void e() {
        // Clears every flag so each row animates again the next time it is shown, if animation is
        // on.
        for (int i = 0; i < c.size(); i++) {
            c.set(i, false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IDrawerItem drawerItem = (IDrawerItem) getItem(position);

        //get the view
        View result = drawerItem.a(d, convertView, parent);

        if (b && (a(position) == null || !a(position))) {
            AnimationSet set = new AnimationSet(false);

            // Y scales from 0 to 1 while X stays at 1, with the default pivot at the top-left, so
            // the row unfolds downward from its top edge.
            ScaleAnimation animation = new ScaleAnimation(1, 1, 0, 1);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            set.setDuration(100);
            set.addAnimation(animation);
            set.addAnimation(alphaAnimation);

            result.startAnimation(set);
            // Marks the position as done so the row does not animate again when it is scrolled
            // back into view.
            a(position, true);
        }

        //return the view
        return result;

    }
}
