package com.talvator.smart.utils;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.CountryViewBean;
import com.talvator.smart.widget.contact.ContactItemInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家和区号列表
 */
public class CountryUtils {
    private static final String TAG = "CountryUtils";
    /**
     * Shipped in assets, one country a line: name|phone code|pinyin, sorted by pinyin. The pinyin
     * column is empty for a name that is not Chinese.
     */
    private static final String COUNTRY_FILE = "countries.txt";

    public static List<ContactItemInterface> getSampleContactList() {
        List<ContactItemInterface> contactList = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MyApplication.applicationContext.getAssets().open(COUNTRY_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] item = line.split("\\|", -1);
                // A pinyin column marks a Chinese name, which can also be searched by its pinyin.
                contactList.add(new CountryViewBean(item[0], item[1], item[2], !item[2].isEmpty()));
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "getSampleContactList: " + e.getMessage());
        }
        return contactList;
    }
}
