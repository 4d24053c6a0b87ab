/*
 * Callback that receives an int position through onSizeReady.
 */
package com.lorvetia.bottombar;

public interface OnSizeDeterminedListener {
    void onSizeReady(int position);
}
