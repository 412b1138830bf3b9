/*
 * Shows a horizontal row of picture thumbnails, one item view per ThumbModel, each loading its
 * image from a local file path and showing a delete icon. The models list holds the data and mList
 * holds the inflated item views, kept in the same order as the layout's children, so index i in
 * either list refers to child i. Tapping an item removes its model, its child view and its mList
 * entry together. setDataWithNotify reconciles a new list by keeping items whose paths already
 * exist, removing the rest and appending views for new paths. The addData methods change only the
 * data, while the WithNotify variants also create views.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaderel.news.R;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.UriUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PictureToolView extends LinearLayout {
    private List<ThumbModel> models = new ArrayList<>();
    private List<View> mList = new ArrayList<View>();


    public PictureToolView(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(HORIZONTAL);
    }


    /**
     * Appends one item view per non-null model; existing children are cleared only when the list
     * is empty, so the caller decides what is already on screen.
     */
    public void notifyDataSetChanged() {
        if (models == null || models.size() == 0) {
            removeAllViews();
        }
        for (int i = 0; i < models.size(); i++) {
            ThumbModel model = models.get(i);
            if (model != null) {
                addItem(model);
            }

        }
    }

    private void addItem(ThumbModel model) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gallery_bottom_selected, null);
        SimpleDraweeView imgBg = (SimpleDraweeView) convertView.findViewById(R.id.thumb);
        ImageView delImage = (ImageView) convertView.findViewById(R.id.del);
        delImage.setVisibility(View.VISIBLE);
        String path = "file://" + model.getPath();
        Uri uri = UriUtils.getUri(path);
        imgBg.setImageURI(uri);
        // The tag records the child index at insertion time; the click handler below relies on
        // indexOfChild instead.
        convertView.setTag(getChildCount());
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // the view's current position, since earlier removals shift the indices
                int i = indexOfChild(v);
                Logger.log("a", "-==remove tag:" + i);
                Logger.log("a", "-==remove" + models.get(i).getPath());
                // The model is removed by the same index as the view, which assumes models and
                // children are in the same order.
                models.remove(i);
                for (ThumbModel model : models
                        ) {
                    Logger.log("a", "-==remove1:" + model.getPath());
                }
                removeView(v);
                mList.remove(v);
            }
        });
        mList.add(convertView);
        addView(convertView);
    }

    private void initView() {

    }

    /**
     * Adds only to the data; no view is created, so this is paired with addItem by
     * addDataWithNotify.
     */
    private void addData(ThumbModel model) {
        models.add(model);
    }

    public void addDataWithNotify(ThumbModel model) {
        addData(model);
        addItem(model);

    }

    /**
     * Appends every entry, including nulls, without creating views.
     */
    public void addData(List<ThumbModel> thumbModels) {
        Logger.log("", "-== adddata:");
        models.addAll(thumbModels);

    }

    /**
     * Null entries are still stored in models but get no view.
     */
    public void addDataWithNotify(List<ThumbModel> thumbModels) {
        addData(thumbModels);
        for (ThumbModel model : thumbModels) {
            if (model != null) {
                addItem(model);
            }
        }

    }

    public void setDataWithNotify(List<ThumbModel> thumbModels) {
        // A null or empty input clears data, views and mList.
        if (thumbModels == null || thumbModels.size() == 0) {
            clearData();
            return;
        }

        boolean isSame = false;
        List<ThumbModel> sameModels = new ArrayList<>();
        // Collects the existing models whose path also appears in the input, in their current
        // on-screen order.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) == null) {
                continue;
            }
            isSame = false;
            for (ThumbModel model : thumbModels
                    ) {
                if (models.get(i).getPath().equals(model.getPath())) {
                    sameModels.add(models.get(i));
                    isSame = true;
                    break;
                }
            }
        }

        List<ThumbModel> endModels = new ArrayList<>();
        // Keeps the input entries whose path is not already shown, in input order; these become
        // new items.
        for (int i = 0; i < thumbModels.size(); i++) {
            if (thumbModels.get(i) == null) {
                continue;
            }
            isSame = false;
            for (ThumbModel model : sameModels
                    ) {
                if (thumbModels.get(i).getPath().equals(model.getPath())) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                endModels.add(thumbModels.get(i));
            }

        }
        // Removes the views of models not kept, using mList index i as the view for models index
        // i.
        for (int i = 0; i < models.size(); i++) {
            isSame = false;
            for (ThumbModel model : sameModels
                    ) {
                if (models.get(i) != null && models.get(i).getPath().equals(model.getPath())) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                removeView(mList.get(i));

            }
        }
        // Models are rebuilt as kept items followed by new ones, which matches the child order
        // because kept views stay in place and new views are appended. Example: models [A,B,C]
        // with input [C,D] gives kept [C], new [D], removes A and B, and ends as [C,D].
        models.clear();
        if (sameModels != null && !sameModels.isEmpty()) {
            addData(sameModels);
        }

        if (endModels != null && !endModels.isEmpty()) {
            addData(endModels);
            for (int i = 0; i < endModels.size(); i++) {
                addItem(endModels.get(i));
            }
        }
        // mList is rebuilt from the actual children so it matches models again.
        mList.clear();
        for (int i = 0; i < getChildCount(); i++) {
            mList.add(getChildAt(i));

        }

        if (models != null) {
            for (ThumbModel model : models
                    ) {
                Logger.log("a", "-==add:" + model.getPath());
            }
        }

    }

    public List<ThumbModel> getData() {
        if (models != null) {
            for (ThumbModel model : models
                    ) {
                Logger.log("a", "-==get:" + model.getPath());
            }
        }
        return models;
    }

    public void clearData() {
        models.clear();
        mList.clear();
        removeAllViews();
    }

    public int getDataSize() {
        if (models != null) {
            Logger.log("a", "-=====================================");
            for (ThumbModel model : models
                    ) {

                Logger.log("a", "-==getsizze" + model.getPath());
            }
        }
        // Returns zero only when models is null; an empty list also gives zero through size().
        return models == null ? 0 : models.size();
    }


    private Bitmap getThumb(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);

        // Decodes the whole file, then scales and center-crops it to 120 by 120 pixels.
        return ThumbnailUtils.extractThumbnail(bitmap, 120, 120);
    }

}
