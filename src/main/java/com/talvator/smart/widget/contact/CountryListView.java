package com.talvator.smart.widget.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 国家/地区列表
 * In search mode the list shows the filtered rows, so the fast-scroll handle the country screen
 * turns on is hidden; it comes back with the full list.
 */
public class CountryListView extends ListView {

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInSearchMode(boolean inSearchMode) {
        setFastScrollEnabled(!inSearchMode);
    }
}
