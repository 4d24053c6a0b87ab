/*
 * Callback pair taking a tab position, one for selection and one for reselection.
 */
package com.lorvetia.bottombar;

public interface OnTabClickListener {
    @SuppressWarnings("unused")
    void onTabSelected(int position);

    @SuppressWarnings("unused")
    void onTabReSelected(int position);
}
