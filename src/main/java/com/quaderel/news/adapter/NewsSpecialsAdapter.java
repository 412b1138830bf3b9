/*
 * Supplies a fixed ten rows, each showing one picture whose height is a third of the screen width
 * less 20dp. Pictures load through the app's shared image loader, with one set of display options
 * built in the constructor. Each row's picture gets the same click listener, which currently has
 * an empty body.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.util.AppUtils;
public class NewsSpecialsAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Picture height in pixels, worked out once from the screen width. For example, on a 1080px
     * screen where dip2px(20) gives 60, it is (1080-60)/3 = 340.
     */
    private int height;

    public NewsSpecialsAdapter(Context context) {
        this.context = context;
        height = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(context, 20))
                / 3;
        imageLoader = BaseApplication.getImageLoader(context);
        // RGB_565 stores two bytes per pixel with no alpha, halving bitmap memory compared with
        // ARGB_8888. The same drawable is shown while loading, for an empty URI and on failure,
        // and results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.thumbnails_big_bg)
                .showImageForEmptyUri(R.drawable.thumbnails_big_bg)
                .showImageOnFail(R.drawable.thumbnails_big_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        // The row count does not depend on any data; ten rows are always shown.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the recycled convertView is ignored, so each row
        // gets a fresh holder.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_news_specials, null);
        NewsSpecialsViewHolder holder = new NewsSpecialsViewHolder(convertView);
        // Only the height is overridden; the width keeps whatever the layout defines.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        params.height = height;
        holder.icon.setLayoutParams(params);
        // Every row loads the same URL.
        imageLoader.displayImage("http://img.news.example/uploads8/allimg/150112/208-15011210361C10.jpg",
                holder.icon,
                options);
        holder.icon.setOnClickListener(onClickListener);
        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    static class NewsSpecialsViewHolder {
        ImageView icon;
        TextView subTitle;
        TextView title;
        NewsSpecialsViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.subTitle = (TextView) view.findViewById(R.id.sub_title);
            this.title = (TextView) view.findViewById(R.id.title);
        }
    }
}
