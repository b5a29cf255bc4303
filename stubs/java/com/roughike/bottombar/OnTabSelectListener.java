// Replacement for BottomBar's OnTabSelectListener: only what this app calls.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
