package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;
import com.mikepenz.materialdrawer.util.PressedEffectStateListDrawable;
import com.mikepenz.materialdrawer.util.UIUtils;

/**
 * a primary drawerItem
 */
public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> {
    //description text and string resource
    private String a;
    /**
     * -1 means no description resource; the text from A() is then used instead.
     */
    private int b = -1;

    //badge text and text color
    private String c;
    /**
     * 0 means the badge takes the same text colors as the name.
     */
    private int d = 0;

    //badge background resource
    private int e = 0;

    public String A() {
        return a;
    }

    public int B() {
        return b;
    }

    public String C() {
        return c;
    }

    //we define a string identifier for this item type
    @Override
    public String b_() {
        return "PRIMARY_ITEM";
    }

    public int D() {
        return R.layout.material_drawer_item_primary;
    }

    @Override
    public View a(LayoutInflater inflater, View convertView, ViewGroup parent) {
        Context ctx = parent.getContext();
        ViewHolder viewHolder;
        //create the view if not given
        if (convertView == null) {
            // Inflated against the parent for its layout params, but not attached; the list
            // attaches it.
            convertView = inflater.inflate(D(), parent, false);
            //create the viewHolder and store the views
            viewHolder = new ViewHolder(convertView);
            // The holder is kept in the tag so recycled views skip the lookups. The cast assumes
            // convertView was inflated by this item type.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //define the selected color or the default color
        int selectedColor = UIUtils.a(ctx, a(), b(), R.attr.material_drawer_selected, R.color.material_drawer_selected);

        //get the correct color for the text
        int colorRes;
        if (r()) {
            colorRes = UIUtils.a(ctx, c(), d(), R.attr.material_drawer_primary_text, R.color.material_drawer_primary_text);
        } else {
            colorRes = UIUtils.a(ctx, g(), h(), R.attr.material_drawer_hint_text, R.color.material_drawer_hint_text);
        }
        //get the correct color for the selected text
        int selectedTextColor = UIUtils.a(ctx, e(), f(), R.attr.material_drawer_selected_text, R.color.material_drawer_selected_text);
        //get the correct color for the icon
        int selectedIconColor;
        if (r()) {
            selectedIconColor = UIUtils.a(ctx, y(), x(), R.attr.material_drawer_primary_icon, R.color.material_drawer_primary_icon);
        } else {
            selectedIconColor = UIUtils.a(ctx, u(), t(), R.attr.material_drawer_hint_text, R.color.material_drawer_hint_text);
        }
        int selectedColorIcon = UIUtils.a(ctx, w(), v(), R.attr.material_drawer_selected_text, R.color.material_drawer_selected_text);

        //bind the data to the view
        //set the background for the item
        UIUtils.a(viewHolder.a, UIUtils.a(selectedColor));


        //set the text depending on if it is a string or stringRes
        if (p() != -1) {
            // -1 marks "no string resource"; a resource id wins over the plain name text.
            viewHolder.c.setText(p());
        } else {
            viewHolder.c.setText(o());
        }

        //set the description
        viewHolder.d.setVisibility(View.VISIBLE);
        if (B() != -1) {
            viewHolder.d.setText(B());
        } else if (A() != null) {
            viewHolder.d.setText(A());
        } else {
            viewHolder.d.setVisibility(View.GONE);
        }

        //set the badgeView text
        if (C() != null) {
            viewHolder.e.setText(C());
            // Visibility is set on both branches so a recycled badge does not keep a state from an
            // earlier item.
            viewHolder.e.setVisibility(View.VISIBLE);
        } else {
            viewHolder.e.setVisibility(View.GONE);
        }

        //set the text color
        viewHolder.c.setTextColor(UIUtils.a(colorRes, selectedTextColor));
        viewHolder.d.setTextColor(UIUtils.a(colorRes, selectedTextColor));
        if (d != 0) {
            viewHolder.e.setTextColor(d);
        } else {
            viewHolder.e.setTextColor(UIUtils.a(colorRes, selectedTextColor));
        }

        //set the badge background
        if (e != 0) {
            // With 0, the badge keeps its current background.
            viewHolder.e.setBackgroundResource(e);
        }

        //set Typeface
        if (z() != null) {
            // A null typeface leaves the three views with the one they already have.
            viewHolder.c.setTypeface(z());
            viewHolder.d.setTypeface(z());
            viewHolder.e.setTypeface(z());
        }

        //define the icon which is shown within the view
        Drawable icon = UIUtils.a(ctx, j(), m(), k(), selectedIconColor, i());
        Drawable iconSelected = UIUtils.a(ctx, n(), m(), l(), selectedColorIcon, i());

        // With both icons, they are combined. With only the normal icon, i() chooses between a
        // pressed-effect wrapper and the plain icon. With no normal icon, the icon view is hidden
        // even if a selected icon exists.
        if (icon != null) {
            if (iconSelected != null) {
                viewHolder.b.setImageDrawable(UIUtils.a(icon, iconSelected));
            } else {
                if (i()) {
                    viewHolder.b.setImageDrawable(new PressedEffectStateListDrawable(icon, selectedIconColor, selectedColorIcon));
                } else {
                    viewHolder.b.setImageDrawable(icon);
                }
            }
            viewHolder.b.setVisibility(View.VISIBLE);
        } else {
            viewHolder.b.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the root and its four child views, looked up once per inflated view.
     */
    private static class ViewHolder {
        //root view
        private View a;

        //icon, name, description and badge views
        private ImageView b;
        private TextView c;
        private TextView d;
        private TextView e;

        private ViewHolder(View view) {
            this.a = view;
            this.b = (ImageView) view.findViewById(R.id.icon);
            this.c = (TextView) view.findViewById(R.id.name);
            this.d = (TextView) view.findViewById(R.id.description);
            this.e = (TextView) view.findViewById(R.id.badge);
        }
    }
}
