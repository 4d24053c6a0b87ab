/*
 * Deprecated single callback that receives the position of a selected item.
 */
package com.lorvetia.bottombar;

@Deprecated
public interface OnTabSelectedListener {
    void onItemSelected(int position);
}
