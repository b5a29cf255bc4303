// Replacement for BottomBar's BottomBar: only what this app calls.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.garladex.futuristicschools.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A row of tabs read from the XML file named by app:bb_tabXmlResource
 * (&lt;tabs&gt;&lt;tab id="@+id/.." title=".." icon="@drawable/.."/&gt;&lt;/tabs&gt;).
 * The first tab starts selected; each tab view carries its tab id.
 */
public class BottomBar extends LinearLayout {
    private BottomBarTab currentTab;
    private OnTabSelectListener listener;

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click on the tab that is already selected is dropped. BottomBar itself passes it
            // to an OnTabReselectListener, which this stub lacks.
            if (v != currentTab) select((BottomBarTab) v, true);
        }
    };

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabXml = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        int active = a.getColor(R.styleable.BottomBar_bb_activeTabColor, Color.BLACK);
        int inactive = a.getColor(R.styleable.BottomBar_bb_inactiveTabColor, Color.GRAY);
        a.recycle();
        if (tabXml != 0) readTabs(tabXml, active, inactive);
    }

    private void readTabs(int tabXml, int active, int inactive) {
        XmlResourceParser parser = getResources().getXml(tabXml);
        try {
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                int id = View.NO_ID;
                int icon = 0;
                CharSequence title = null;
                // Only id, icon and title are read. Any other tab attribute, such as BottomBar's
                // per-tab activeColor or inActiveColor, is ignored here.
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    if ("id".equals(name)) {
                        id = parser.getAttributeResourceValue(i, View.NO_ID);
                    } else if ("icon".equals(name)) {
                        icon = parser.getAttributeResourceValue(i, 0);
                    } else if ("title".equals(name)) {
                        int res = parser.getAttributeResourceValue(i, 0);
                        title = res != 0 ? getResources().getText(res) : parser.getAttributeValue(i);
                    }
                }
                BottomBarTab tab = new BottomBarTab(getContext(), title,
                        icon != 0 ? ContextCompat.getDrawable(getContext(), icon) : null, active, inactive);
                tab.setId(id);
                tab.setOnClickListener(tabClick);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                if (currentTab == null) select(tab, false);
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the BottomBar tab file", e);
        } finally {
            parser.close();
        }
    }

    private void select(BottomBarTab tab, boolean notify) {
        if (currentTab != null) currentTab.setActive(false);
        currentTab = tab;
        tab.setActive(true);
        if (notify && listener != null) listener.onTabSelected(tab.getId());
    }

    /** Reports the currently selected tab to the new listener at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && currentTab != null) listener.onTabSelected(currentTab.getId());
    }

    public BottomBarTab getCurrentTab() {
        return currentTab;
    }
}
