/*
 * Binds a list of thread entities into feed rows that show the author name, group title, title and
 * body text, up to three media slots, a reply count and a creation time. getView inflates
 * item_hot_coterie only when no recycled row is passed in, stores a holder of the row's child
 * views as the row's tag, and hands both to setupData. setupData rewrites every visibility, size
 * and image it touches on each bind, because recycled rows keep whatever the previous thread set.
 * Videos take precedence: when a thread has any videos, its attachments are not shown at all. The
 * one ImageLoader instance serves the thumbnail fallback path and is paused and resumed by the
 * public scroll listener.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.entity.ThreadEntity;
import com.quaderel.news.entity.UserEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.HtmlFormatter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HotCoterieAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so every call reads the caller's current list; changes show
     * once the list view re-asks the adapter.
     */
    private List<ThreadEntity> data;
    private LayoutInflater layoutInflater;
    private ImageLoader mImageLoader;
    private DisplayImageOptions headOptions;
    private DisplayImageOptions picOption;

    public HotCoterieAdapter(Context context, List<ThreadEntity> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
        mImageLoader = BaseApplication.getImageLoader(context);
        // headOptions shows the common_head_default colour while loading and the comment_user_head
        // drawable for an empty or failed URI, with memory and disk caching on.
        headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.common_head_default).showImageForEmptyUri(R.drawable.comment_user_head).showImageOnFail(R.drawable.comment_user_head).cacheInMemory(true).cacheOnDisk(true).build();
        // picOption uses the same thumbnail background drawable for the loading, empty-URI and
        // failed states, so a slot never shows a blank frame while it waits.
        picOption = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_item_thumbnails_src_bg).showImageForEmptyUri(R.drawable.icon_item_thumbnails_src_bg).showImageOnFail(R.drawable.icon_item_thumbnails_src_bg).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Holds every child view of one row, found once at inflation so that binding never repeats
     * findViewById. The three media slots each have a frame, a Drawee image, a mark overlay and a
     * play overlay. imageLayout is the container around all three slots.
     */
    static class HotCoterieViewHolder {
        TextView usernameView;
        TextView fromView;
        TextView titleView;
        TextView contentView;

        SimpleDraweeView image1;
        ImageView mark1;
        ImageView play1;
        FrameLayout imageLayout1;
        SimpleDraweeView image2;
        ImageView mark2;
        ImageView play2;
        FrameLayout imageLayout2;
        SimpleDraweeView image3;
        ImageView mark3;
        ImageView play3;
        FrameLayout imageLayout3;
        LinearLayout imageLayout;
        TextView albumCountView;

        TextView reportView;
        TextView timeView;

        HotCoterieViewHolder(View view) {
            usernameView = view.findViewById(R.id.username);
            fromView = view.findViewById(R.id.from);
            titleView = view.findViewById(R.id.title);
            contentView = view.findViewById(R.id.content);
            image1 = view.findViewById(R.id.img1);
            mark1 = view.findViewById(R.id.img_mark1);
            play1 = view.findViewById(R.id.play1);
            imageLayout1= view.findViewById(R.id.img1_layout);
            image2 = view.findViewById(R.id.img2);
            mark2 = view.findViewById(R.id.img_mark2);
            play2 = view.findViewById(R.id.play2);
            imageLayout2 = view.findViewById(R.id.img2_layout);
            image3 = view.findViewById(R.id.img3);
            mark3 = view.findViewById(R.id.img_mark3);
            play3 = view.findViewById(R.id.play3);
            imageLayout3= view.findViewById(R.id.img3_layout);
            imageLayout = view.findViewById(R.id.image_layout1);
            albumCountView = view.findViewById(R.id.album_count);
            reportView = view.findViewById(R.id.report);
            timeView = view.findViewById(R.id.time);
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so an adapter built with null shows an empty list instead
        // of throwing here.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the list and not a particular
        // thread.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflating with a null parent means the root's layout attributes from XML are not applied
        // as layout params.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_hot_coterie, null);
            view.setTag(new HotCoterieViewHolder(view));
        }
        ThreadEntity entity = data.get(i);
        // The holder comes from the tag set at inflation, so this cast holds only for views this
        // adapter created.
        setupData((HotCoterieViewHolder) view.getTag(), entity, i);
        return view;
    }

    /**
     * Fills the row in a fixed order: author, text, media slots, then footer fields. position is
     * stored on imageLayout as the last step, and mHeadClickListener reads it back to find the
     * thread.
     */
    private void setupData(HotCoterieViewHolder viewHolder, ThreadEntity entity, int position) {
        UserEntity user = entity.getAuthor();
        if (user != null) {
            viewHolder.usernameView.setText(user.getUsername());
            // Runs with 0 and the author's medal id only when there is an author. The call below,
            // with 1 and 0, runs for every row after this branch.
            AppUtils.a(context, viewHolder.usernameView, 0, user.getMedal_id());
        } else {
            viewHolder.usernameView.setText("");
        }
        AppUtils.a(context, viewHolder.usernameView, 1, 0);

        // Three text cases. With a title, titleView shows it and contentView shows the content as
        // HTML, or is hidden when the content is empty. Without a title but with content, e.g.
        // title "" and content "abc", the content moves into titleView and contentView is hidden.
        // With neither, both views are hidden.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            viewHolder.titleView.setText(entity.getTitle());
            viewHolder.titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getContent())) {
                HtmlFormatter.setHtmlText(viewHolder.contentView, entity.getContent());
                viewHolder.contentView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.contentView.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(entity.getContent())) {
                // 帖子没有标题时，内容为主标题内容
                HtmlFormatter.b(viewHolder.titleView, entity.getContent());
                viewHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
            }
            viewHolder.contentView.setVisibility(View.GONE);
        }

        // Hidden up front, so only the attachment branch with three or more attachments and a
        // total above 3 can turn it back on.
        viewHolder.albumCountView.setVisibility(View.GONE);
        // The switch picks the layout from the video count. 1 gives one slot of pic_1_width by
        // pic_1_height; 2 gives two square pic_2 slots; 3 or more gives three square pic_3 slots,
        // and videos past the third are not shown. Every used slot shows its play overlay, and all
        // mark overlays are hidden.
        if (entity.getVideos() != null && entity.getVideos().size() > 0) {
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            switch (entity.getVideos().size()){
                case 1:{
                    // A non-empty thumb goes through AppUtils.h into the Drawee view. An empty
                    // thumb is handed to the image loader with picOption instead.
                    if (!TextUtils.isEmpty(entity.getVideos().get(0).getThumb()))
                        viewHolder.image1.setImageURI(AppUtils.h(entity.getVideos().get(0).getThumb()));
                    else
                        mImageLoader.displayImage(entity.getVideos().get(0).getThumb(), viewHolder.image1, picOption);
                    // The existing params are changed in place and set back, so the frame is laid
                    // out again. The size has to be reset on every bind because a recycled row may
                    // still carry pic_2 or pic_3 sizes. getDimension returns pixels as a float,
                    // and the cast drops the fraction.
                    ViewGroup.LayoutParams params=viewHolder.imageLayout1.getLayoutParams();
                    params.width=(int) context.getResources().getDimension(R.dimen.pic_1_width);
                    params.height=(int)context.getResources().getDimension(R.dimen.pic_1_height);
                    viewHolder.imageLayout1.setLayoutParams(params);
                    viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout2.setVisibility(View.GONE);
                    viewHolder.imageLayout3.setVisibility(View.GONE);
                    viewHolder.play1.setVisibility(View.VISIBLE);
                    viewHolder.play2.setVisibility(View.GONE);
                    viewHolder.play3.setVisibility(View.GONE);
                    viewHolder.mark1.setVisibility(View.GONE);
                    viewHolder.mark2.setVisibility(View.GONE);
                    viewHolder.mark3.setVisibility(View.GONE);
                }
                break;
                case 2:{
                    // In the two-slot and three-slot cases, an empty thumb clears the slot with a
                    // null Uri instead of falling back to the image loader.
                    if (!TextUtils.isEmpty(entity.getVideos().get(0).getThumb()))
                        viewHolder.image1.setImageURI(AppUtils.h(entity.getVideos().get(0).getThumb()));
                    else
                        viewHolder.image1.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params=viewHolder.imageLayout1.getLayoutParams();
                    params.width=(int) context.getResources().getDimension(R.dimen.pic_2);
                    params.height=(int)context.getResources().getDimension(R.dimen.pic_2);
                    viewHolder.imageLayout1.setLayoutParams(params);
                    if (!TextUtils.isEmpty(entity.getVideos().get(1).getThumb()))
                        viewHolder.image2.setImageURI(AppUtils.h(entity.getVideos().get(1).getThumb()));
                    else
                        viewHolder.image2.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params2=viewHolder.imageLayout2.getLayoutParams();
                    params2.width=(int) context.getResources().getDimension(R.dimen.pic_2);
                    params2.height=(int)context.getResources().getDimension(R.dimen.pic_2);
                    viewHolder.imageLayout2.setLayoutParams(params2);
                    viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout2.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout3.setVisibility(View.GONE);
                    viewHolder.play1.setVisibility(View.VISIBLE);
                    viewHolder.play2.setVisibility(View.VISIBLE);
                    viewHolder.play3.setVisibility(View.GONE);
                    viewHolder.mark1.setVisibility(View.GONE);
                    viewHolder.mark2.setVisibility(View.GONE);
                    viewHolder.mark3.setVisibility(View.GONE);
                }
                break;
                // Covers every count of 3 or more, but reads only indexes 0 to 2.
                default:{
                    if (!TextUtils.isEmpty(entity.getVideos().get(0).getThumb()))
                        viewHolder.image1.setImageURI(AppUtils.h(entity.getVideos().get(0).getThumb()));
                    else
                        viewHolder.image1.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params=viewHolder.imageLayout1.getLayoutParams();
                    params.width=(int) context.getResources().getDimension(R.dimen.pic_3);
                    params.height=(int)context.getResources().getDimension(R.dimen.pic_3);
                    viewHolder.imageLayout1.setLayoutParams(params);
                    if (!TextUtils.isEmpty(entity.getVideos().get(1).getThumb()))
                        viewHolder.image2.setImageURI(AppUtils.h(entity.getVideos().get(1).getThumb()));
                    else
                        viewHolder.image2.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params2=viewHolder.imageLayout2.getLayoutParams();
                    params2.width=(int) context.getResources().getDimension(R.dimen.pic_3);
                    params2.height=(int)context.getResources().getDimension(R.dimen.pic_3);
                    viewHolder.imageLayout2.setLayoutParams(params2);
                    if (!TextUtils.isEmpty(entity.getVideos().get(2).getThumb()))
                        viewHolder.image3.setImageURI(AppUtils.h(entity.getVideos().get(2).getThumb()));
                    else
                        viewHolder.image3.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params3=viewHolder.imageLayout3.getLayoutParams();
                    params3.width=(int) context.getResources().getDimension(R.dimen.pic_3);
                    params3.height=(int)context.getResources().getDimension(R.dimen.pic_3);
                    viewHolder.imageLayout3.setLayoutParams(params3);
                    viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout2.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout3.setVisibility(View.VISIBLE);
                    viewHolder.play1.setVisibility(View.VISIBLE);
                    viewHolder.play2.setVisibility(View.VISIBLE);
                    viewHolder.play3.setVisibility(View.VISIBLE);
                    viewHolder.mark1.setVisibility(View.GONE);
                    viewHolder.mark2.setVisibility(View.GONE);
                    viewHolder.mark3.setVisibility(View.GONE);
                }
                break;
            }
        }
        else if (entity.getAttachments() != null && !entity.getAttachments().isEmpty()) {
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            switch (entity.getAttachments().size()){
                // The attachment branch mirrors the video branch in slot sizes, but the play icons
                // are hidden. Each mark icon follows AppUtils.b applied to that attachment's
                // url.
                case 1:{
                    if (!TextUtils.isEmpty(entity.getAttachments().get(0).getThumb()))
                        viewHolder.image1.setImageURI(AppUtils.h(entity.getAttachments().get(0).getThumb()));
                    else
                        mImageLoader.displayImage(entity.getAttachments().get(0).getThumb(), viewHolder.image1, picOption);
                    ViewGroup.LayoutParams params=viewHolder.imageLayout1.getLayoutParams();
                    params.width=(int) context.getResources().getDimension(R.dimen.pic_1_width);
                    params.height=(int)context.getResources().getDimension(R.dimen.pic_1_height);
                    viewHolder.imageLayout1.setLayoutParams(params);
                    viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout2.setVisibility(View.GONE);
                    viewHolder.imageLayout3.setVisibility(View.GONE);
                    viewHolder.play1.setVisibility(View.GONE);
                    // Checks the first attachment's url; a true result shows that slot's mark
                    // overlay.
                    if (AppUtils.b(entity.getAttachments().get(0).getUrl())) {
                        viewHolder.mark1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mark1.setVisibility(View.GONE);
                    }
                }
                break;
                case 2:{
                    if (!TextUtils.isEmpty(entity.getAttachments().get(0).getThumb()))
                        viewHolder.image1.setImageURI(AppUtils.h(entity.getAttachments().get(0).getThumb()));
                    else
                        viewHolder.image1.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params=viewHolder.imageLayout1.getLayoutParams();
                    params.width=(int) context.getResources().getDimension(R.dimen.pic_2);
                    params.height=(int)context.getResources().getDimension(R.dimen.pic_2);
                    viewHolder.imageLayout1.setLayoutParams(params);
                    if (!TextUtils.isEmpty(entity.getAttachments().get(1).getThumb()))
                        viewHolder.image2.setImageURI(AppUtils.h(entity.getAttachments().get(1).getThumb()));
                    else
                        viewHolder.image2.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params2=viewHolder.imageLayout2.getLayoutParams();
                    params2.width=(int) context.getResources().getDimension(R.dimen.pic_2);
                    params2.height=(int)context.getResources().getDimension(R.dimen.pic_2);
                    viewHolder.imageLayout2.setLayoutParams(params2);
                    viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout2.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout3.setVisibility(View.GONE);
                    viewHolder.play1.setVisibility(View.GONE);
                    viewHolder.play2.setVisibility(View.GONE);
                    if (AppUtils.b(entity.getAttachments().get(0).getUrl())) {
                        viewHolder.mark1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mark1.setVisibility(View.GONE);
                    }
                    if (AppUtils.b(entity.getAttachments().get(1).getUrl())) {
                        viewHolder.mark2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mark2.setVisibility(View.GONE);
                    }
                }
                break;
                default:{
                    if (!TextUtils.isEmpty(entity.getAttachments().get(0).getThumb()))
                        viewHolder.image1.setImageURI(AppUtils.h(entity.getAttachments().get(0).getThumb()));
                    else
                        viewHolder.image1.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params=viewHolder.imageLayout1.getLayoutParams();
                    params.width=(int) context.getResources().getDimension(R.dimen.pic_3);
                    params.height=(int)context.getResources().getDimension(R.dimen.pic_3);
                    viewHolder.imageLayout1.setLayoutParams(params);
                    if (!TextUtils.isEmpty(entity.getAttachments().get(1).getThumb()))
                        viewHolder.image2.setImageURI(AppUtils.h(entity.getAttachments().get(1).getThumb()));
                    else
                        viewHolder.image2.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params2=viewHolder.imageLayout2.getLayoutParams();
                    params2.width=(int) context.getResources().getDimension(R.dimen.pic_3);
                    params2.height=(int)context.getResources().getDimension(R.dimen.pic_3);
                    viewHolder.imageLayout2.setLayoutParams(params2);
                    if (!TextUtils.isEmpty(entity.getAttachments().get(2).getThumb()))
                        viewHolder.image3.setImageURI(AppUtils.h(entity.getAttachments().get(2).getThumb()));
                    else
                        viewHolder.image3.setImageURI((Uri) null);
                    ViewGroup.LayoutParams params3=viewHolder.imageLayout3.getLayoutParams();
                    params3.width=(int) context.getResources().getDimension(R.dimen.pic_3);
                    params3.height=(int)context.getResources().getDimension(R.dimen.pic_3);
                    viewHolder.imageLayout3.setLayoutParams(params3);
                    viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout2.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout3.setVisibility(View.VISIBLE);
                    viewHolder.play1.setVisibility(View.GONE);
                    viewHolder.play2.setVisibility(View.GONE);
                    viewHolder.play3.setVisibility(View.GONE);
                    // The list holds the attachments sent with the thread, while
                    // getAttachments_total is the full count. For example, a total of 7 shows the
                    // album_count string formatted with 7 over the third slot; a total of exactly
                    // 3 keeps the label hidden.
                    if (entity.getAttachments_total() > 3) {
                        viewHolder.albumCountView.setVisibility(View.VISIBLE);
                        viewHolder.albumCountView.setText(context.getString(R.string.album_count, entity.getAttachments_total()));
                    } else {
                        viewHolder.albumCountView.setVisibility(View.GONE);
                    }
                    if (AppUtils.b(entity.getAttachments().get(0).getUrl())) {
                        viewHolder.mark1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mark1.setVisibility(View.GONE);
                    }
                    if (AppUtils.b(entity.getAttachments().get(1).getUrl())) {
                        viewHolder.mark2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mark2.setVisibility(View.GONE);
                    }
                    if (AppUtils.b(entity.getAttachments().get(2).getUrl())) {
                        viewHolder.mark3.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mark3.setVisibility(View.GONE);
                    }
                }
                break;
            }
        } else {
            viewHolder.imageLayout.setVisibility(View.GONE);
        }

        // A null or empty reply count is shown as "0"; any other string is shown as it is, without
        // parsing.
        String report = "0";
        if (entity.getTotal_replies() != null && !entity.getTotal_replies().equals("")) {
            report = entity.getTotal_replies();
        }
        // The DateUtil.d text for created_at is followed directly by the send_at string, with no
        // separator added here.
        viewHolder.timeView.setText(DateUtil.d(context, entity.getCreated_at())+context.getString(R.string.send_at)) ;
        // A missing group or an empty group title leaves the from field empty instead of showing
        // stale text from a recycled row.
        viewHolder.fromView.setText(entity.getGroup()!=null&&!TextUtils.isEmpty(entity.getGroup().title)?entity.getGroup().title:"");
        viewHolder.reportView.setText(report);
        viewHolder.imageLayout.setTag(position);
    }

    /**
     * Public so the list can register it. IDLE calls resume() and TOUCH_SCROLL calls pause(). A fling
     * matches no case, so the loader keeps whatever the touch-scroll call left.
     */
    public AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    mImageLoader.resume();
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    mImageLoader.pause();
                    break;
            }
        }

        // Only changes in scroll state matter; scroll positions are ignored.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };


    /**
     * Ignores views whose tag is missing or is not an Integer. Otherwise the tag is used as a list
     * position, and the author's username, id as a string, and avatar from that thread are passed
     * to AppUtils.openUserProfile.
     */
    private View.OnClickListener mHeadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                if (v.getTag() instanceof Integer) {
                    ThreadEntity entity = data.get((int) v.getTag());
                    UserEntity author = entity.getAuthor();
                    AppUtils.openUserProfile(context, author.getUsername(), String.valueOf(author.getId()), author.getAvatar());
                }
            }

        }
    };
}
