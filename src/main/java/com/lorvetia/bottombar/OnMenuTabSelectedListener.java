/*
 * Deprecated single callback that receives the ID of a selected menu item.
 */
package com.lorvetia.bottombar;

import android.support.annotation.IdRes;

@Deprecated
public interface OnMenuTabSelectedListener {
    void onMenuItemSelected(@IdRes int itemId);
}
