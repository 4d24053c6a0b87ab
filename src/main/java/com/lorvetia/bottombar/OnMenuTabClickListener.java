/*
 * Callback pair taking a menu item ID, one for a tab's selection and one for its reselection.
 */
package com.lorvetia.bottombar;

import android.support.annotation.IdRes;

public interface OnMenuTabClickListener {
    @SuppressWarnings("unused")
    void onMenuTabSelected(@IdRes int menuItemId);

    @SuppressWarnings("unused")
    void onMenuTabReSelected(@IdRes int menuItemId);
}
