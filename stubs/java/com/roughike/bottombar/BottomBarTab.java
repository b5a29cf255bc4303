// Replacement for BottomBar's BottomBarTab: only what this app calls.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** One tab: its icon above its title, both drawn in the active or inactive colour. */
public class BottomBarTab extends TextView {
    private int activeColor;
    private int inActiveColor;
    private boolean active;

    BottomBarTab(Context context, CharSequence title, Drawable icon, int activeColor, int inActiveColor) {
        super(context);
        this.activeColor = activeColor;
        this.inActiveColor = inActiveColor;
        setText(title);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        setCompoundDrawablesWithIntrinsicBounds(null, icon == null ? null : icon.mutate(), null, null);
        applyColor();
    }

    public void setActiveColor(int color) {
        activeColor = color;
        applyColor();
    }

    public void setInActiveColor(int color) {
        inActiveColor = color;
        applyColor();
    }

    void setActive(boolean active) {
        this.active = active;
        applyColor();
    }

    private void applyColor() {
        int color = active ? activeColor : inActiveColor;
        setTextColor(color);
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
