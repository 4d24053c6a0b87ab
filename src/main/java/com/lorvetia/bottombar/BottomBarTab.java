/*
 * Sets the icon and title resource ids in fields inherited from BottomBarItemBase; BottomBar turns
 * them into a drawable and text through getIcon and getTitle.
 */
package com.lorvetia.bottombar;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * One tab of the BottomBar: an icon over a title, both given as resources.
 */
public class BottomBarTab extends BottomBarItemBase {

    public BottomBarTab(@DrawableRes int iconResource, @StringRes int titleResource) {
        this.iconResource = iconResource;
        this.titleResource = titleResource;
    }
}
