/*
 * Inflates the special layout and hands its list a NewsSpecialsAdapter built on this activity; the
 * rows come entirely from that adapter.
 */
package com.quaderel.news;

import android.os.Bundle;
import android.widget.ListView;

import com.quaderel.news.adapter.NewsSpecialsAdapter;

/**
 * A news special: its pieces in a list (NewsSpecialsAdapter).
 */
public class SpecialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        ListView listView = (ListView) findViewById(R.id.special_list);
        listView.setAdapter(new NewsSpecialsAdapter(this));
    }
}
