/*
 * Abstract BaseActivity that runs the ViewContract setup in a fixed order. After
 * BaseActivity.onCreate it calls setContent, then asks getIntentValue and, only when that returns
 * true, calls setupView followed by setModel. The view lookup helpers are plain findViewById
 * casts.
 */
package com.quaderel.news;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseNewActivity extends BaseActivity implements ViewContract {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate so the no-title feature requested there precedes the content.
        setContent();

        // When getIntentValue returns false, the content stays set but no view setup or model
        // loading runs.
        if(getIntentValue()) {
            this.setupView();
            this.setModel();
        }
    }

    @Override
    public Button getButton(int resId) {
        return (Button) findViewById(resId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public ImageButton getImageButton(int resId) {
        return (ImageButton) findViewById(resId);
    }

    @Override
    public EditText getEdit(int resId) {
        return (EditText) findViewById(resId);
    }

    @Override
    public TextView getTextView(int resId) {
        return (TextView) findViewById(resId);
    }

    public ListView getListView(int resId) {
        return (ListView) findViewById(resId);
    }

    @Override
    protected ImageView getImageView(int resId) {
        return (ImageView) findViewById(resId);
    }

    protected GridView getGridView(int resId) {
        return (GridView) findViewById(resId);
    }

    protected RelativeLayout getRelativeLayout(int resId) {
        return (RelativeLayout) findViewById(resId);
    }

}
