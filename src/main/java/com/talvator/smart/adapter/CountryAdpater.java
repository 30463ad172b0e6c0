/*
 * Binds country rows for a list: each row shows a name and a dialing code. A letter header appears
 * only outside search mode, and only when the row starts a new letter group. The letter is the
 * first character, upper-cased, of the pinyin for Chinese entries, or of the name otherwise. Since
 * each row is compared only with the row above it, groups come out right only when the items are
 * ordered by that same key.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.bean.CountryViewBean;
import com.talvator.smart.widget.contact.ContactItemInterface;

import java.util.List;

/**
 * 国家列表：名称和区号。Outside search mode each first row of a pinyin letter shows that letter.
 */
public class CountryAdpater extends ArrayAdapter<ContactItemInterface> {

    private int resource;
    /**
     * While true, every header is hidden. The setter does not notify, so the caller must refresh
     * the list after changing it.
     */
    private boolean inSearchMode = false;

    public CountryAdpater(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // Each item is cast to CountryViewBean, so every element of the list must be one.
        CountryViewBean item = (CountryViewBean) getItem(position);
        String letter = sectionLetter(item);
        TextView tvLetter = convertView.findViewById(R.id.tv_country_letter);
        tvLetter.setText(letter);
        // Example: rows Albania, Algeria, Bahrain give letters A, A, B, so headers show at
        // positions 0 and 2; position 0 shows its header whenever search mode is off.
        tvLetter.setVisibility(!inSearchMode && (position == 0 || !letter.equals(sectionLetter((CountryViewBean) getItem(position - 1))))
                ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_country_name)).setText(item.getCountryName());
        ((TextView) convertView.findViewById(R.id.tv_country_code)).setText(item.getNumber());
        return convertView;
    }

    private String sectionLetter(CountryViewBean item) {
        String key = item.isChinese() ? item.getPinyin() : item.getCountryName();
        // substring(0, 1) throws on an empty key, so every name, or pinyin for Chinese entries,
        // must have at least one character.
        return key.substring(0, 1).toUpperCase();
    }
}
