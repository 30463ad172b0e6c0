/*
 * Shows a list of countries with their phone codes, lets the user filter it by typing, and returns
 * the tapped entry's code and name to the caller as the activity result. initBase loads the full
 * list from CountryUtils and shows it through a CountryAdpater. Each text change cancels any
 * unfinished SearchListTask and starts a new one with the trimmed, upper-cased query. The task
 * builds its own result list in the background, then on the UI thread sets filterList,
 * inSearchMode and the adapter together, so the click handler indexes the same list the adapter
 * shows. The view fields are filled by ButterKnife.bind in onCreate, after super.onCreate returns.
 */
package com.talvator.smart2.view.activity.login_register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.adapter.CountryAdpater;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.CountryViewBean;
import com.talvator.smart.utils.CountryUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.contact.ContactItemInterface;
import com.talvator.smart.widget.contact.CountryListView;

import java.util.ArrayList;
import java.util.List;

public class CountryListActivity extends BaseToolBarActivity {

    @BindView(R.id.clv_listview)
    CountryListView clvListview;
    @BindView(R.id.input_search_query)
    EditText inputSearchQuery;
    @BindView(R.id.searchBarContainer)
    LinearLayout searchBarContainer;
    @BindView(R.id.tv_no_search_hint)
    TextView tvNoSearchHint;

    /**
     * Full country list from CountryUtils; it is assigned only in initBase, and each element is
     * cast to CountryViewBean both on click and during search.
     */
    List<ContactItemInterface> contactList;
    /**
     * Monitor taken around the swap of filterList, inSearchMode and the adapter in onPostExecute;
     * no other block in this class takes it.
     */
    private Object searchLock = new Object();
    /**
     * Chooses which list a tapped position indexes; it is written only in onPostExecute, at the
     * same moment the matching adapter is installed.
     */
    boolean inSearchMode = false;
    /**
     * Each finished task replaces this with its own list instead of filling a shared one, so a
     * running search never changes the list on screen.
     */
    List<ContactItemInterface> filterList;
    private String searchString;
    /**
     * Latest task started; the next text change cancels it when its status is not FINISHED.
     */
    private SearchListTask curSearchTask = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBase() {
        // Starts empty so filterList is never null, even before the first search finishes.
        filterList = new ArrayList<>();
        contactList = CountryUtils.getSampleContactList();
        CountryAdpater adapter = new CountryAdpater(this, R.layout.country_list_item, contactList);
        clvListview.setFastScrollEnabled(true);
        clvListview.setAdapter(adapter);
    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getString(R.string.country_code));
        setTopLeftButton(R.mipmap.icon_smart_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void initListener() {
        clvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts rows in the adapter on screen, so while a search is shown,
                // position 0 is filterList.get(0) and not the first entry of contactList.
                CountryViewBean selectedItem = (CountryViewBean) (inSearchMode ? filterList : contactList).get(position);
                // A null entry still closes the screen, but with RESULT_CANCELED and no extras.
                if (selectedItem != null) {
                    Intent result = new Intent();
                    // The caller reads the result from the "PHONE_CODE" and "COUNTRY_NAME" extras.
                    result.putExtra("PHONE_CODE", selectedItem.getNumber());
                    result.putExtra("COUNTRY_NAME", selectedItem.getCountryName());
                    setResult(RESULT_OK, result);
                } else {
                    setResult(RESULT_CANCELED);
                }
                CountryListActivity.this.finish();
            }
        });

        inputSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed and upper-cased because names and pinyin are upper-cased before
                // matching; for example "  fr " becomes "FR". Digits are unchanged, so a typed
                // code still matches getNumber as is.
                searchString = inputSearchQuery.getText().toString().trim().toUpperCase();
                // A cancelled AsyncTask does not run onPostExecute, so an older, slower search
                // cannot overwrite the results of a newer query.
                if (curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    try {
                        curSearchTask.cancel(true);
                    } catch (Exception e) {
                        Log.i("BaseToolBarActivity", "Fail to cancel running search task");
                    }
                }
                // An AsyncTask instance can execute only once, so each change needs a new task.
                curSearchTask = new SearchListTask();
                curSearchTask.execute(searchString);
            }
        });
    }

    /**
     * Fills a new filter list from contactList on a background thread, then, on the UI thread,
     * makes it filterList with its mode and installs the matching adapter. Until then a tap
     * indexes the list that is shown.
     */
    private class SearchListTask extends AsyncTask<String, Void, String> {
        /**
         * Filled on the background thread and handed over whole as filterList in onPostExecute.
         */
        private final List<ContactItemInterface> found = new ArrayList<>();
        /**
         * True only for a non-empty keyword; onPostExecute copies it into inSearchMode.
         */
        private boolean searching;

        @Override
        protected String doInBackground(String... params) {
            String keyword = params[0];
            // An empty keyword, which includes input that was only spaces, leaves the list empty
            // and turns search mode off. onPostExecute then restores the full list.
            searching = (keyword.length() > 0);

            if (searching) {
                for (ContactItemInterface contactItem : contactList) {
                    CountryViewBean countryItem = (CountryViewBean) contactItem;
                    // An entry matches if its number contains the keyword, its upper-cased name
                    // does, or, for Chinese entries only, its upper-cased pinyin does; for example
                    // "AN" matches every name containing "an" in any case.
                    if (countryItem.getNumber().indexOf(keyword) > -1 ||
                            countryItem.getCountryName().toUpperCase().indexOf(keyword) > -1 ||
                            (countryItem.isChinese() && countryItem.getPinyin().toUpperCase().indexOf(keyword) > -1)) {
                        found.add(contactItem);
                    }
                }
            }
            // Show the "no result" hint only when a search matched nothing
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (found.size() <= 0) {
                        if (searching) {
                            tvNoSearchHint.setVisibility(View.VISIBLE);
                        } else {
                            tvNoSearchHint.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvNoSearchHint.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // The return value is unused because onPostExecute reads the task's fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // All three updates happen under one lock, so the list and mode a tap reads always
            // agree with the installed adapter.
            synchronized (searchLock) {
                filterList = found;
                inSearchMode = searching;
                if (inSearchMode) {
                    // A new adapter is built for each result instead of updating the one already
                    // shown, and the list view is told the mode too.
                    CountryAdpater filterAdapter = new CountryAdpater(CountryListActivity.this, R.layout.country_list_item, filterList);
                    filterAdapter.setInSearchMode(true);
                    clvListview.setInSearchMode(true);
                    clvListview.setAdapter(filterAdapter);
                } else {
                    // Leaving search mode rebuilds an adapter over the full contactList.
                    CountryAdpater adapter = new CountryAdpater(CountryListActivity.this, R.layout.country_list_item, contactList);
                    adapter.setInSearchMode(false);
                    clvListview.setInSearchMode(false);
                    clvListview.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the annotated view fields stay null until this call
        // returns.
        ButterKnife.bind(this);
    }
}
