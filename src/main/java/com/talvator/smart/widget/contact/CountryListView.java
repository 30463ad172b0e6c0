package com.talvator.smart.widget.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 国家/地区列表
 * In search mode the list shows the filtered rows, so the fast-scroll handle is turned off; it
 * comes back with the full list.
 */
public class CountryListView extends ListView {

    /**
     * No initialisers: ListView's constructor already calls setFastScrollEnabled.
     */
    private boolean inSearchMode;
    private boolean fastScrollWanted;

    public CountryListView(Context context) {
        super(context);
    }

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        fastScrollWanted = enabled;
        super.setFastScrollEnabled(enabled && !inSearchMode);
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
        super.setFastScrollEnabled(fastScrollWanted && !inSearchMode);
    }
}
