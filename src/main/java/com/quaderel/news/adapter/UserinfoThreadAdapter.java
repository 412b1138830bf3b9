/*
 * Binds topic entities to the rows of a user-profile thread list, showing the author avatar, name,
 * time, HTML content, group title and reply and up counts. getView reuses a view holder for each
 * row and rebinds every field on each call. Missing values set text views to empty, so recycled
 * rows show nothing stale. The list can be replaced with setListCommentDatas, and because getCount
 * and getView read that field directly, the list view only redraws after notifyDataSetChanged.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.entity.TopicEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.util.HtmlFormatter;
import com.quaderel.news.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserinfoThreadAdapter extends BaseAdapter{
    List<TopicEntity> listCommentDatas;
    Context context;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;

    public UserinfoThreadAdapter(Context context, List<TopicEntity> listCommentDatas) {
        this.context = context;
        this.listCommentDatas = listCommentDatas;
        mImageLoader = BaseApplication.getImageLoader(context);
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888. A placeholder color
        // shows while an image loads, and the default head drawable shows for empty or failed
        // URIs. Results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.color.common_head_default)
                .showImageForEmptyUri(R.drawable.comment_user_head)
                .showImageOnFail(R.drawable.comment_user_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

    }

    @Override
    public int getCount() {
        return listCommentDatas.size();
    }

    @Override
    public TopicEntity getItem(int position) {
        return listCommentDatas.get(position);
    }

    /**
     * Returns the adapter's own list reference, so changes to it affect the rows directly.
     */
    public List<TopicEntity> getListCommentDatas() {
        return listCommentDatas;
    }

    public void setListCommentDatas(List<TopicEntity> listCommentDatas) {
        this.listCommentDatas = listCommentDatas;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThreadViewHolder holder = null;
        if(convertView == null){
            holder = new ThreadViewHolder();
            // Inflated with a null parent, so the layout's root params are not applied, and the
            // holder is kept in the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.user_info_thread, null);
            this.setupChildViews(convertView,holder);
            convertView.setTag(holder);
        }else{
            holder = (ThreadViewHolder) convertView.getTag();
        }
        // The avatar uses a controller built from the author's avatar, or from null when there is
        // no author, so a recycled row gets a new request every time.
        holder.avatar.setController(AppUtils.buildAvatarController(listCommentDatas.get(position).getAuthor() != null ? listCommentDatas.get(position).getAuthor().getAvatar() : null));
        this.setChildViewData(holder, listCommentDatas.get(position));
        return convertView;
    }

    private void setupChildViews(View convertView,ThreadViewHolder holder) {
        holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.head);
        holder.nameView = (TextView) convertView.findViewById(R.id.name);
        holder.timeView = (TextView) convertView.findViewById(R.id.time);
        holder.contentView = (TextView) convertView.findViewById(R.id.content);
        holder.groupView = (TextView) convertView.findViewById(R.id.group);
        holder.countView = (TextView) convertView.findViewById(R.id.count);
    }

    private final class ThreadViewHolder{
        private SimpleDraweeView avatar;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private TextView groupView;
        private TextView countView;
    }
    /**
     * Every field falls back to empty text on null or empty input, which clears values left from a
     * previously bound topic.
     */
    private void setChildViewData(ThreadViewHolder holder, TopicEntity item) {
        if (item.getAuthor() != null && item.getAuthor().getUsername() != null && !item.getAuthor().getUsername().equals("")) {
            holder.nameView.setText(item.getAuthor().getUsername());
        }else{
            holder.nameView.setText("");
        }
        if (item.getCreated_at() != null && !item.getCreated_at().equals("")) {
            // Appending "" turns the value into a String before it is set.
            holder.timeView.setText(item.getCreated_at() + "");
        }else{
            holder.timeView.setText("");
        }
        if (item.getContent() != null && !item.getContent().equals("")) {
            HtmlFormatter.setHtmlText(holder.contentView,item.getContent());
        }else{
            holder.contentView.setText("");
        }
        if (item.getGroup() != null && item.getGroup().getTitle() != null && !item.getGroup().getTitle().equals("")) {
            // The group title is prefixed with the fav_comment string.
            holder.groupView.setText(context.getString(R.string.fav_comment) + item.getGroup().getTitle());
        }else{
            holder.groupView.setText("");
        }
        // Counts are joined as replies, then the num_comment label and a comma, then up and the
        // numprise label. For example, replies "3" and up "5" give "3", the label, ",", "5" and
        // the label. With neither value, the view is set to empty.
        String cnt = "";
        if(item.getTotal_replies() != null && !item.getTotal_replies().equals("")){
            cnt = item.getTotal_replies() + context.getString(R.string.num_comment) + ",";
        }
        if(item.getUp() != null && !item.getUp().equals("")){
            cnt = cnt + item.getUp() + context.getString(R.string.numprise);
        }
        holder.countView.setText(cnt);
    }
}
