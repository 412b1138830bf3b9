/*
 * Lets the user pick a country from the list that SmsVerifyActivity saved as JSON in preferences.
 * onCreate parses that JSON into the countries list and shows it in a ListView. onItemClick
 * returns the tapped entry to the caller as the activity result and closes the screen. The tapped
 * position indexes the same list the adapter shows, so both must stay in the same order.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.adapter.CountryCodeAdapter;
import com.quaderel.news.model.CountryCodeModel;
import com.quaderel.news.util.AppSharePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the country of a phone number from the list SmsVerifyActivity stored. The result carries
 * country_code and code (the dialling code without "+") and country (its name).
 */
public class CountryCodeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Starts empty, so with no saved JSON the list shows nothing and no click can happen.
     */
    private List<CountryCodeModel> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countrycode);
        // The JSON is only parsed when non-empty; whatever parseArray returns replaces the empty
        // list.
        String json = AppSharePreferences.getCountryJson(getApplicationContext());
        if (!TextUtils.isEmpty(json)) {
            countries = JSON.parseArray(json, CountryCodeModel.class);
        }
        // The adapter gets this same list, which is what makes a clicked position a valid index
        // into countries.
        ListView listView = (ListView) findViewById(R.id.country_list);
        listView.setAdapter(new CountryCodeAdapter(this, countries));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the list view and is used directly, because the adapter's rows
        // follow countries one to one.
        CountryCodeModel model = countries.get(position);
        Intent data = new Intent();
        // The same code value is sent under both country_code and code, so callers reading either
        // key get it.
        data.putExtra("country_code", String.valueOf(model.code));
        data.putExtra("code", String.valueOf(model.code));
        data.putExtra("country", model.getCountry());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
