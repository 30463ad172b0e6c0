/*
 * Immutable country entry for the picker: a display name, a dialing code, and a pinyin spelling
 * that CountryAdpater groups by when chinese is true.
 */
package com.talvator.smart.bean;

import com.talvator.smart.widget.contact.ContactItemInterface;

/**
 * 国家/地区：名称、电话区号，中文名称另有拼音用于搜索
 */
public class CountryViewBean implements ContactItemInterface {
    private String countryName;
    private String number;
    /**
     * Read only when chinese is true; it must then be non-empty for the section letter.
     */
    private String pinyin;
    private boolean chinese;

    public CountryViewBean(String countryName, String number, String pinyin, boolean chinese) {
        this.countryName = countryName;
        this.number = number;
        this.pinyin = pinyin;
        this.chinese = chinese;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * 电话区号，如 "+86"
     */
    public String getNumber() {
        return number;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isChinese() {
        return chinese;
    }
}
