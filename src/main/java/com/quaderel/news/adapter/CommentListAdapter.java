/*
 * Binds a list of comment entities to three row kinds: pinned section titles (entity type 1 or 3),
 * a "load more from top" row (type 4), and comment rows (every other type). Comment rows reuse a
 * ViewHolder, and setChildViewData fills in the author block, the body, a quoted reply whose text
 * can fold, and a row of up to four images. Click listeners find their comment through the list
 * position stored as the clicked view's tag. Concrete subclasses supply loadMoreFromTop and
 * onSort, which the load-more row and the title's sort button call. The nested span classes toggle
 * a comment's openStatus and redraw the quote, and the image listeners open ShowPicActivity.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.BaseCommentActivity;
import com.quaderel.news.R;
import com.quaderel.news.ShowPicActivity;
import com.quaderel.news.WebActivity;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.PendantEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.HtmlFormatter;
import com.quaderel.news.view.PinnedSectionListView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CommentListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    Context context;
    /**
     * Backing list shared with the caller; every Integer tag set in setChildViewData is an index
     * into this list.
     */
    List<CommentEntity> commentList;
    private View.OnTouchListener mOnTouchListener;
    private View.OnClickListener mOnLoveTeamClickListener;
    private View.OnClickListener mReplyClickListener;
    private View.OnClickListener mUPClickListener;
    private View.OnClickListener mOnItemClickListener;
    /**
     * Recorded once, from the first comment row inflated while this is still below 1; it is read
     * from getHeight right after inflation.
     */
    private int sectionHeight;
    /**
     * Sort toggle shared by all title rows: 0 shows the sort_up icon and 1 shows sort_down; it
     * starts at 0 and is passed to onSort on each tap.
     */
    private int sort;
    /**
     * One pendant applies to every row that has a user; it is shown only when its status is the
     * string "true".
     */
    private PendantEntity mPendantEntity;
    private View.OnClickListener mHeadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views tagged with an Integer position (avatar and name) open a profile; views
            // with other tags or no tag are ignored.
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                CommentEntity c = commentList.get(position);
                AppUtils.openUserInfo(context, c);
            }
        }
    };
    private View.OnClickListener mSortOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Flips 0 to 1 and 1 to 0, redraws the tapped button's right icon at 6×12 dp so it
            // matches getView, then notifies the subclass.
            sort = sort == 0 ? 1 : 0;
            Drawable drawable = context.getResources().getDrawable(sort == 0 ? R.drawable.sort_up : R.drawable.sort_down);
            drawable.setBounds(0, 0, AppUtils.dip2px(context, 6.0f), AppUtils.dip2px(context, 12.0f));
            ((Button) view).setCompoundDrawables(null, null, drawable, null);
            ((Button) view).setCompoundDrawablePadding(10);
            onSort(sort);
        }
    };
    private View.OnClickListener mLoadMoreFromTop = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMoreFromTop();
        }
    };

    /**
     * Keeps the given list reference, not a copy, so changes the caller makes to that list show on
     * the next refresh.
     */
    public CommentListAdapter(Context context, List<CommentEntity> commentEntities, View.OnTouchListener touchListener,
                              View.OnClickListener loveTeamClickListener, View.OnClickListener replyOnClickListener,
                              View.OnClickListener UPClickListener) {
        this.context = context;
        this.commentList = commentEntities;
        this.mOnTouchListener = touchListener;
        mOnLoveTeamClickListener = loveTeamClickListener;
        mReplyClickListener = replyOnClickListener;
        mUPClickListener = UPClickListener;
    }

    public List<CommentEntity> getCommentList() {
        return commentList;
    }

    public void setPendTant(PendantEntity pendTant) {
        this.mPendantEntity = pendTant;
    }

    /**
     * Replaces the backing list reference; a null list is allowed, since getCount treats it as
     * empty.
     */
    public void setCommentList(List<CommentEntity> commentList) {
        this.commentList = commentList;
    }

    /**
     * Sets the count on every entry whose id equals commnetId, so duplicate ids are all updated
     * and entries with a null id are skipped. Only the entities change; rows show the new value
     * when they are next bound.
     */
    public void setUpNum(String commnetId, String upNum) {
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).getId() != null && commentList.get(i).getId().equals(commnetId)) {
                commentList.get(i).setUp(upNum);
            }
        }
    }

    @Override
    public int getCount() {
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public CommentEntity getItem(int position) {
        // Clamps the position into range: -1 yields the first entry and getCount() yields the
        // last. The list must not be empty for the clamped cases.
        if (position < 0) {
            return commentList.get(0);
        } else if (position > getCount() - 1) {
            return commentList.get(getCount() - 1);
        } else {
            return commentList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Entity types 1 and 3 render as title rows and are inflated fresh on each call, not
        // recycled; the title text comes from the entity's content.
        if (isItemViewTypePinned(getItem(i).type)) {
            view = LayoutInflater.from(context).inflate(R.layout.comment_title, null);
            ((TextView) view.findViewById(R.id.text)).setText(getItem(i).getContent());
            Button button = (Button) view.findViewById(R.id.sort);
            // Type 1 titles hide the sort button; type 3 titles show it with the current sort icon
            // and the toggle listener.
            button.setVisibility(getItem(i).type == 1 ? View.GONE : View.VISIBLE);
            if (getItem(i).type == 3) {
                Drawable drawable = context.getResources().getDrawable(sort == 0 ? R.drawable.sort_up : R.drawable.sort_down);
                drawable.setBounds(0, 0, AppUtils.dip2px(context, 6.0f), AppUtils.dip2px(context, 12.0f));
                button.setCompoundDrawablePadding(10);
                button.setCompoundDrawables(null, null, drawable, null);
                button.setOnClickListener(mSortOnClickListener);
            }
        } else if (getItemViewType(i) == 2) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_top_load_more, null);
            }
            view.setOnClickListener(mLoadMoreFromTop);
        } else {
            // Comment rows: a new view is inflated and its children are looked up once, and later
            // calls reuse the ViewHolder stored in the view's tag.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.comment_list_item, null);
                setupChildViews(view, holder, i);
                if (sectionHeight < 1)
                    sectionHeight = view.getHeight();
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Binding reads the list directly at i, without getItem's clamping.
            setChildViewData(holder, commentList.get(i), i);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps entity type to view type: 0 gives 0, 4 gives 2, and any other value (1, 3 or
        // anything else) gives 1, which stays within getViewTypeCount's range of 3.
        int type = getItem(position).type;
        if (type == 0) {
            return 0;
        } else if (type == 4) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Fold toggle for quote text without attachments; the same instance is passed back to the
     * formatter, so every tap goes through here.
     */
    class Clickable extends ClickableSpan implements
            View.OnClickListener {
        TextView textView;
        Context context;
        CommentEntity comment;

        public Clickable(Context context, TextView textView, CommentEntity comment) {
            this.comment = comment;
            this.context = context;
            this.textView = textView;

        }

        @Override
        public void onClick(View v) {
            // Redraws using the opposite of the current openStatus, then flips the field
            // afterwards. When the status was 1, it also posts the comment's list position so the
            // comment screen can scroll back to it.
            HtmlFormatter.setFoldableContent(context, textView, comment.getQuote().getContent(), 250, Clickable.this, comment.openStatus == 0 ? 1 : 0);
            switch (comment.openStatus) {
                case 0:
                    break;
                case 1:
                    EventBus.getDefault().post(new BaseCommentActivity.ScrollEvent(comment.position));
                    break;
            }
            comment.openStatus = comment.openStatus == 0 ? 1 : 0;
        }
    }

    /**
     * Fold toggle for quote text that has attachment links; it keeps the labels and spans so the
     * redraw can attach them again.
     */
    class OpenClickable extends ClickableSpan implements
            View.OnClickListener {
        TextView textView;
        Context context;
        String[] labels;
        ClickableSpan[] spans;
        CommentEntity entity;

        public OpenClickable(Context context, CommentEntity entity, TextView textView, String[] labels, ClickableSpan[] spans) {
            this.context = context;
            this.labels = labels;
            this.spans = spans;
            this.entity = entity;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            // Unlike Clickable, this flips the status first and then redraws with the new value,
            // passing a fresh OpenClickable that carries the same state.
            entity.openStatus = entity.openStatus == 0 ? 1 : 0;
            HtmlFormatter.setFoldableContentWithLinks(context, textView, entity.getQuote().getContent(), 250, new OpenClickable(context, entity, textView, labels, spans), entity.openStatus, labels, spans);
        }
    }


    /**
     * Opens the viewer for a quote's attachments, always at the first picture.
     */
    class ImageClickable extends ClickableSpan implements View.OnClickListener {
        List<AttachmentEntity> attachments;

        public ImageClickable(List<AttachmentEntity> attachments) {
            this.attachments = attachments;
        }

        @Override
        public void onClick(View v) {
            String[] urls = new String[attachments.size()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = attachments.get(i).getUrl();
            }
            String[] thumbs = new String[attachments.size()];
            for (int i = 0; i < thumbs.length; i++) {
                // Preview choice per attachment: the large version when needsLargeImage says so,
                // otherwise the thumb, or the full url if the thumb is empty.
                thumbs[i] = AppUtils.needsLargeImage(attachments.get(i).getUrl()) ? attachments.get(i).getLarge() :
                        TextUtils.isEmpty(attachments.get(i).getThumb()) ? attachments.get(i).getUrl() : attachments.get(i).getThumb();
            }
            int[] heights = new int[attachments.size()];
            int[] widths = new int[attachments.size()];
            for (int i = 0; i < attachments.size(); i++) {
                heights[i] = attachments.get(i).getHeight();
                widths[i] = attachments.get(i).getWidth();
            }
            ShowPicActivity.showPictures(context, new ArrayList<>(Arrays.asList(urls)), new ArrayList<>(Arrays.asList(thumbs)), 0);
        }
    }


    /**
     * Opens the viewer on a comment's own images at the tapped index; the arrays hold every
     * attachment, with "" in place of null entries.
     */
    class ImageClickListener implements View.OnClickListener {
        String[] urls;
        String[] thumbs;
        int index;
        Context context;

        public ImageClickListener(Context context, String[] urls, String[] ts, int index) {
            this.urls = urls;
            this.thumbs = ts;
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            ShowPicActivity.showPictures(context, new ArrayList<>(Arrays.asList(urls)), new ArrayList<>(Arrays.asList(thumbs)), index);
        }
    }

    /**
     * Called when the top load-more row (entity type 4) is tapped.
     */
    public abstract void loadMoreFromTop();

    /**
     * Receives the new sort value, 0 or 1, after the title button is toggled.
     */
    public abstract void onSort(int sort);

    /**
     * getView passes entity types here, so entity types 1 and 3 count as pinned titles.
     */
    @Override
    public boolean isItemViewTypePinned(int i) {
        return i == 1 || i == 3;
    }

    /**
     * Child views of one comment row, looked up once in setupChildViews and reused each time the
     * row is recycled.
     */
    private final class ViewHolder {
        private SimpleDraweeView avatar;
        private TextView name;
        private TextView author;
        private TextView createdAt;
        private TextView content;
        private TextView agreeNum;
        private TextView replyAuthor;
        private TextView replyName;
        private TextView replyContent;
        private RelativeLayout replyLayout;
        private RelativeLayout commentLayout;
        private ImageView agreeIcon;
        private ImageView replyIcon;
        private SimpleDraweeView loveTeamIcon;
        private SimpleDraweeView ornaments;
        private LinearLayout imageList;
        private LinearLayout imageLayout;
        private ViewGroup userInfo;
        private ViewGroup replyNameLayout;
        private View agreeLayout;
    }

    /**
     * Only looks up views and sets nothing; position is not used, because all per-row state is
     * applied in setChildViewData.
     */
    private void setupChildViews(View contentView, ViewHolder holder, int position) {
        holder.avatar = (SimpleDraweeView) contentView.findViewById(R.id.comment_item_thumbnails);
        holder.name = (TextView) contentView.findViewById(R.id.name);
        holder.author = (TextView) contentView.findViewById(R.id.author);
        holder.ornaments = (SimpleDraweeView) contentView.findViewById(R.id.ornaments);
        holder.loveTeamIcon = (SimpleDraweeView) contentView.findViewById(R.id.iv_love_team);
        holder.createdAt = (TextView) contentView.findViewById(R.id.comment_item_createAt);
        holder.content = (TextView) contentView.findViewById(R.id.comment_item_content);
        holder.agreeNum = (TextView) contentView.findViewById(R.id.agree_num);
        holder.replyContent = (TextView) contentView.findViewById(R.id.re_comment_item_content);
        holder.replyName = (TextView) contentView.findViewById(R.id.re_name);
        holder.replyAuthor = (TextView) contentView.findViewById(R.id.re_author);
        holder.replyLayout = (RelativeLayout) contentView.findViewById(R.id.review_comment);
        holder.commentLayout = (RelativeLayout) contentView.findViewById(R.id.commentRelative);
        holder.agreeIcon = (ImageView) contentView.findViewById(R.id.agree);
        holder.replyIcon = (ImageView) contentView.findViewById(R.id.reply);
        holder.imageList = (LinearLayout) contentView.findViewById(R.id.imageList);
        holder.imageLayout = (LinearLayout) contentView.findViewById(R.id.imageLayout);
        holder.userInfo = (ViewGroup) contentView.findViewById(R.id.userinfo);
        holder.replyNameLayout = (ViewGroup) contentView.findViewById(R.id.re_name_layout);
        holder.agreeLayout = contentView.findViewById(R.id.agree_layout);
    }

    private void setChildViewData(ViewHolder holder, CommentEntity comment, int position) {
        // The stored position lets Clickable post a scroll event for this comment, and it is also
        // used as the tag that listeners read back.
        comment.position = position;// 在列表中的position，便于查找
        holder.replyIcon.setTag(position);
        holder.replyIcon.setOnClickListener(mReplyClickListener);
        // Without a user, the whole user block (avatar, name, date, agree count, team icon,
        // pendant) is hidden and not reset.
        if (comment.getUser() != null) {
            holder.userInfo.setVisibility(View.VISIBLE);
            holder.avatar.setController(AppUtils.buildController(comment.getUser().getAvatar()));
            holder.avatar.setTag(position);
            holder.avatar.setOnClickListener(mHeadClickListener);
            holder.name.setTag(position);
            holder.name.setOnClickListener(mHeadClickListener);
            holder.name.setText(comment.getUser().getUsername());
            AppUtils.showMedal(context, holder.name, 0, comment.getUser().getMedal_id());
            // Dates of 16 characters or fewer are shown as given.
            if (comment.getCreated_at() != null && comment.getCreated_at().length() > 16) {
                holder.createdAt.setText(
                        DateUtil.formatDate(comment.getCreated_at()));
            } else {
                holder.createdAt.setText(comment.getCreated_at());
            }
            // The agree icon is coloured when the comment is recommended and grey otherwise; a
            // missing up count shows as "0".
            if (comment.isRecommend()) {
                holder.agreeIcon.setImageResource(R.drawable.agree);
            } else {
                holder.agreeIcon.setImageResource(R.drawable.agree_grey);
            }
            if (comment.getUp() != null) {
                holder.agreeNum.setText(comment.getUp());
            } else {
                holder.agreeNum.setText("0");
            }
            holder.agreeLayout.setTag(position);
            holder.agreeLayout.setOnClickListener(mUPClickListener);
            // The team icon appears only when the user has a non-empty team icon url; its listener
            // gets the view itself, with no position tag set on it.
            if (!TextUtils.isEmpty(comment.getUser().getTeam_icon())) {
                holder.loveTeamIcon.setVisibility(View.VISIBLE);
                holder.loveTeamIcon.setImageURI(AppUtils.parseUri(comment.getUser().getTeam_icon()));
                holder.loveTeamIcon.setOnClickListener(mOnLoveTeamClickListener);
            } else {
                holder.loveTeamIcon.setVisibility(View.GONE);
            }

            if (mPendantEntity != null) {
                if (mPendantEntity.status != null && mPendantEntity.status.equals("true")) {
                    holder.ornaments.setVisibility(View.VISIBLE);
                    holder.ornaments.setImageURI(AppUtils.parseUri(mPendantEntity.icon));
                    if (!TextUtils.isEmpty(mPendantEntity.url)) {
                        holder.ornaments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The router is tried first; if it returns no intent, the pendant
                                // url opens in WebActivity through the "url" extra.
                                Intent intent = UrlRouter.parseIntent(context, mPendantEntity.url, null, true);
                                if (intent != null) {
                                    context.startActivity(intent);
                                } else {
                                    intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("url", mPendantEntity.url);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    holder.ornaments.setVisibility(View.GONE);
                }
            } else {
                holder.ornaments.setVisibility(View.GONE);
            }
        } else {
            holder.userInfo.setVisibility(View.GONE);
        }
        // Empty or null content clears the text and hides the view, so a recycled row shows no old
        // text.
        if (!TextUtils.isEmpty(comment.getContent())) {
            HtmlFormatter.setContent(context, holder.content, comment.getContent());
            holder.content.setVisibility(View.VISIBLE);
        } else {
            holder.content.setText("");
            holder.content.setVisibility(View.GONE);
        }

        // The reply block appears only when there is a quote; its author line is hidden when the
        // quote has no user.
        if (comment.getQuote() != null) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            if (comment.getQuote().getUser() != null) {
                holder.replyNameLayout.setVisibility(View.VISIBLE);
                holder.replyName.setText(comment.getQuote().getUser().getUsername());
                AppUtils.showMedal(context, holder.replyName, 0, comment.getQuote().getUser().getMedal_id());
                // The quote's is_root flag controls whether the replyAuthor label is shown.
                if (comment.getQuote().is_root) {
                    holder.replyAuthor.setVisibility(View.VISIBLE);
                } else {
                    holder.replyAuthor.setVisibility(View.GONE);

                }
            } else {
                holder.replyNameLayout.setVisibility(View.GONE);
            }
            // A single attachment gets the fixed reply_picture label; otherwise reply_photo is
            // formatted with the quote's attachments_total. For example, a quote with three
            // attachments is formatted with that total, 3 here.
            String photoFormat = context.getResources().getString(R.string.reply_photo);
            String[] labels = new String[]{
                    (comment.getQuote().getAttachments() != null && comment.getQuote().getAttachments().size() == 1) ? context.getString(R.string.reply_picture) : String.format(photoFormat, comment.getQuote().getAttachments_total()),
            };
            // Labels and spans are paired by index and are used only in the links branch below,
            // where the attachment list is known to be non-empty.
            ClickableSpan[] spans = new ClickableSpan[]{
                    new ImageClickable(comment.getQuote().getAttachments()),
            };
            // Quotes with attachments use the formatter that adds links, with the OpenClickable
            // toggle; quotes without them use the plain foldable variant, with Clickable. Both get
            // the comment's current openStatus and the same 250 argument.
            if (comment.getQuote().getAttachments() != null && comment.getQuote().getAttachments().size() > 0) {
                HtmlFormatter.setFoldableContentWithLinks(context, holder.replyContent, comment.getQuote().getContent(), 250, new OpenClickable(context, comment, holder.replyContent, labels, spans), comment.openStatus, labels, spans);
            } else {
                HtmlFormatter.setFoldableContent(context, holder.replyContent, comment.getQuote().getContent(), 250, new Clickable(context, holder.replyContent, comment), comment.openStatus);
            }
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }

        //点击item
        holder.commentLayout.setTag(position);
        // The row's click and touch handlers get the position through the tag.
        holder.commentLayout.setOnClickListener(mOnItemClickListener);
        holder.commentLayout.setOnTouchListener(mOnTouchListener);
        //处理图片
        if (comment.getAttachments() != null && comment.getAttachments().size() > 0) {
            // Null attachments keep their slot with "" so that index j in the viewer arrays still
            // matches the tapped image.
            String[] thumbs = new String[comment.getAttachments().size()];
            String[] urls = new String[comment.getAttachments().size()];
            for (int j = 0; j < comment.getAttachments().size(); j++) {
                if (comment.getAttachments().get(j) != null) {
                    thumbs[j] = comment.getAttachments().get(j).getThumb();
                    urls[j] = comment.getAttachments().get(j).getUrl();
                } else {
                    thumbs[j] = "";
                    urls[j] = "";
                }
            }

            // Clears images from an earlier binding, since holders are recycled.
            holder.imageList.removeAllViews();
            int j;
            boolean isLargerThanMax = false;
            // Usable row width is the screen width minus 94 dp. For example, a 1080 px screen at
            // density 3 gives 1080 − 282 = 798 px.
            int width = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(context, 94.0f);
            for (j = 0; j < comment.getAttachments().size() && j < 4; j++) {
                // Each cell gets an equal share after a 2 dp gap per attachment. With 798 px and
                // three images: (798 − 3×6) / 3 = 260 px. The divisor is the full attachment
                // count, even though at most four cells are added.
                int w = (width - comment.getAttachments().size() * AppUtils.dip2px(context, 2.0f)) / comment.getAttachments().size();
                float height = w;
                // Cells are square unless there is exactly one image with a known positive width;
                // then the height follows the image's aspect ratio in integer arithmetic.
                if (comment.getAttachments().size() == 1 && comment.getAttachments().get(j) != null && (comment.getAttachments().get(j).getWidth() > 0)) {
                    height = w * comment.getAttachments().get(j).getHeight() / comment.getAttachments().get(j).getWidth();
                    // Worked case: with w = 792 and a 600×1500 image, height = 792×1500/600 =
                    // 1980. That exceeds 1.9w (1504.8), so the image is marked long, and the
                    // height is capped at 1.35w, which rounds to 1069.
                    isLargerThanMax = (height > w * 1.9);
                    if (height > w * 1.35) {
                        height = Math.round(w * 1.35);
                    }
                }
                AttachmentEntity img = comment.getAttachments().get(j);
                if (img != null) {
                    View imageLayout = LayoutInflater.from(context).
                            inflate(R.layout.comslist_image, null);
                    SimpleDraweeView draweeView = ((SimpleDraweeView) imageLayout.findViewById(R.id.img1));
                    ImageView imageMark = ((ImageView) imageLayout.findViewById(R.id.img_mark1));
                    ImageView long_pic = (((ImageView) imageLayout.findViewById(R.id.long_pic)));
                    // Long images load the thumb through an explicit request resized to the cell
                    // size, with progressive rendering and animation autoplay off. The old
                    // controller is reused, and a long-picture badge is shown.
                    if (isLargerThanMax) {
                        PipelineDraweeControllerBuilder pipelineDraweeController = Fresco.newDraweeControllerBuilder();
                        pipelineDraweeController.setOldController(draweeView.getController());
                        ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(AppUtils.parseUri(img.getThumb())).setProgressiveRenderingEnabled(false);
                        imageRequest.setResizeOptions(new ResizeOptions(w, (int) height));

                        ImageRequest imageRequestError = imageRequest.build();
                        pipelineDraweeController.setImageRequest(imageRequestError);
                        pipelineDraweeController.setAutoPlayAnimations(false);
                        draweeView.setController(pipelineDraweeController.build());
                    } else {
                        draweeView.setImageURI(Uri.parse("" + img.getThumb()));
                    }
                    ((FrameLayout) imageLayout.findViewById(R.id.img1_layout)).setLayoutParams(new LinearLayout.LayoutParams(w, (int) height));
                    // The mark overlay follows AppUtils.hasImageMark for each attachment.
                    if (!AppUtils.hasImageMark(img)) {
                        imageMark.setVisibility(View.GONE);

                    } else {
                        imageMark.setVisibility(View.VISIBLE);
                    }
                    if (isLargerThanMax) {
                        long_pic.setVisibility(View.VISIBLE);

                    } else {
                        long_pic.setVisibility(View.GONE);

                    }
                    holder.imageList.addView(imageLayout);
                    // Each cell opens the viewer at its own attachment index j.
                    imageLayout.setOnClickListener(new ImageClickListener(context, urls, thumbs, j));

                }
            }
            holder.imageLayout.setVisibility(View.VISIBLE);
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps everything up to and including the last dot and replaces the rest with "*", so
     * "a.b.c.d" becomes "a.b.c.*". Null or empty input gives "", and input with no dot gives just
     * "*".
     */
    private String filterIp(String ip) {
        if (TextUtils.isEmpty(ip))
            return "";
        return ip.substring(0, ip.lastIndexOf(".") + 1) + "*";
    }
}
