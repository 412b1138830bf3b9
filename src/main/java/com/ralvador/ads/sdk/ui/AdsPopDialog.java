package com.ralvador.ads.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.R;
import com.ralvador.ads.sdk.model.AdsModel;

import app.ads.AdsSdk;

/**
 * The home pop-up ad. It shows as soon as it is made and reports the impression; a tap on the ad
 * reports the click and opens the ad's link, the close button just closes it. onDismiss runs
 * whenever it goes away.
 */
public class AdsPopDialog extends Dialog {
    private final AdsModel model;

    public AdsPopDialog(Activity activity, Runnable onDismiss, AdsModel model) {
        super(activity);
        this.model = model;
        setContentView(R.layout.ads_pop_dialog);
        setOnDismissListener(dialog -> {
            if (onDismiss != null) onDismiss.run();
        });
        UnifyImageView image = findViewById(R.id.ads_image);
        TextView title = findViewById(R.id.ads_title);
        if (model != null && model.ad_source != null) {
            title.setText(model.ad_source.title);
            if (model.ad_source.image != null && !model.ad_source.image.isEmpty() && model.ad_source.image.get(0) != null) {
                image.setImageURI(model.ad_source.image.get(0).pic);
            }
        }
        image.setOnClickListener(this::openAd);
        title.setOnClickListener(this::openAd);
        findViewById(R.id.ads_close).setOnClickListener(v -> dismiss());
        show();
        AdsSdk.reportShow(model);
    }

    private void openAd(View view) {
        AdsSdk.reportClick(model);
        Intent intent = model == null ? null : AdsSdk.buildAdIntent(getContext(), model);
        if (intent != null) {
            getContext().startActivity(intent);
        }
        dismiss();
    }
}
