package com.quaderel.news;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quaderel.news.util.AppUtils;

import app.config3.ServerUrls;

/**
 * Debug screen: whether the network is up, over Wi-Fi or not, and the API host the app talks to.
 */
public class NetWorkStatusActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = AppUtils.dp2px(this, 16);
        text.setPadding(padding, padding, padding, padding);
        text.setText("connected: " + AppUtils.isNetworkConnected(this)
                + "\nwifi: " + AppUtils.isWifi(this)
                + "\napi: " + ServerUrls.apiHost);
        setContentView(text);
    }
}
