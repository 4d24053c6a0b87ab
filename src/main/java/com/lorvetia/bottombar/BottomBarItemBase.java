/*
 * Holds a bottom-bar item's colour, icon and title, each set either as a resource ID or directly;
 * a non-zero resource ID takes priority, so getIcon and getTitle resolve it through the Context,
 * and otherwise return the stored object.
 */
package com.lorvetia.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

class BottomBarItemBase {

    protected int color;
    protected int iconResource;
    protected int titleResource;
    protected Drawable icon;
    protected String title;

    protected Drawable getIcon(Context context) {
        if (iconResource != 0) {
            return ContextCompat.getDrawable(context, iconResource);
        } else {
            return icon;
        }
    }

    protected String getTitle(Context context) {
        if (titleResource != 0) {
            return context.getString(titleResource);
        } else {
            return title;
        }
    }
}
