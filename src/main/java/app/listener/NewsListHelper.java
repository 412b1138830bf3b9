/*
 * Binds the rows of a news feed RecyclerView. Static view holders and two grid adapters fill
 * Android views from feed models, wire click handlers that open screens through route builders or
 * scheme intents, and report clicks to analytics. The one-page, video, photo, thumbnail and album
 * holders end their bind by clearing their comment container and calling bindCommentList, which
 * inflates one row per comment and hands each row to bindCommentItem. The attachment and photo
 * grids pair a GridLayoutManager with an item decoration that reads the holder's column count and
 * spacing, so bind sets those fields before layout runs. Some state is shared across rows: the
 * static comment click listener, the mute flag in AppState, read marks from NewsReadIdHelper, and
 * like flags and counts written back into the comment models.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentLinkEntity;
import com.quaderel.news.entity.OrnamentEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.listener.ItemStateListener;
import com.quaderel.news.model.MessageModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.NewsPhotoModel;
import com.quaderel.news.model.NewsVideoInfoModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.NewsLatestFragment;
import com.quaderel.news.news.view.NewsMatchExportView;
import com.quaderel.news.news.view.NewsPlayerScoreView;
import com.quaderel.news.news.view.NewsScoreMultiView;
import com.quaderel.news.news.view.NewsScoreSingleView;
import com.quaderel.news.news.view.NewsTopicView;
import com.quaderel.news.news.view.NewsVoteMultiView;
import com.quaderel.news.news.view.NewsVoteTwoView;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.NewsGifGalleryView;
import com.quaderel.news.view.NewsHeadGalleryView;
import com.quaderel.news.view.NewsLableView;
import com.quaderel.news.view.NewsMenuView;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.model.OnePageModel;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.ralvador.library.im.sdk.IMMessage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import app.config3.AppState;
import app.event.ModuleCloseEvent;
import app.intent.SchemeHelper;
import app.route.NewsImageGallery;
import app.route.OnePageDetailRoute;
import app.route.ShowPicRoute;
import app.route.VideoStreamRoute;
import app.route.WebRoute;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and static nested classes, so its helpers and holders are used without
 * any NewsListHelper instance.
 */
public class NewsListHelper {
    /**
     * Shared by every comment row that the holders build through getCommentClickListener. It reads
     * the article from the clicked view's tag, so it only navigates when bindCommentList was given
     * the article model as the row tag.
     */
    public static final View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A row tagged with a CommentEntity, which happens when bindCommentList got a null
            // object, lands here and only records the click. Every exit path calls
            // trackViewOnClick exactly once.
            if (!(v.getTag() instanceof NewsGsonModel) || v.getContext() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            NewsGsonModel tag = (NewsGsonModel) v.getTag();
            // The comment screen is addressed by the article id alone, and the scheme builder
            // turns that id into an intent for the clicked view's context.
            NewsCommentSchemer schemer = new NewsCommentSchemer.Builder().setIdLong(tag.id).build();
            Intent intent = schemer.toIntent(v.getContext());
            // A null intent means no screen could be resolved, so nothing is started and no
            // feed-comment event is sent.
            if (intent == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            v.getContext().startActivity(intent);
            // Sent only after startActivity succeeds, with the article id and statistics type
            // under the af_feed_comment event.
            new SensorStatUtils.SensorEventBuilder()
                    .put("af_article_id", tag.id)
                    .put("af_statistics_type", tag.statistics_type)
                    .setEventName("af_feed_comment")
                    .commit(v.getContext());

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Returns the one static instance, so all holders hand out the same listener rather than
     * allocating one per row.
     */
    public static View.OnClickListener getCommentClickListener() {
        return commentClickListener;
    }

    /**
     * Appends comment rows to commentLayout and never removes old children, so callers clear the
     * layout first, as every holder here does with removeAllViews. Style 0 is the light feed look,
     * 1 the dark video-card look and 2 the one-page look. A non-null object becomes the tag of
     * every row so the click listener can find the article, and itemWidth is the text width passed
     * on for fold measurement.
     */
    public static void bindCommentList(LinearLayout commentLayout, View.OnClickListener onClickListener, View.OnClickListener onAgreeClickListener, Object object, List<CommentEntity> comment_list, int itemWidth, int style) {
        // A null or empty list hides the container instead of leaving an empty gap in the row.
        if (comment_list == null || comment_list.isEmpty()) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            //如果不是一页的热评就添加小箭头
            if (style != 2) {
                // Any style other than 2 gets an arrow header first. Style 1 uses the dark arrow
                // and every other value the light one.
                int res = style == 1 ? R.layout.item_news_comment_arrow_dark : R.layout.item_news_comment_arrow;
                // The arrow is inflated with attachToRoot false and added by hand, so it gets
                // LinearLayout params from commentLayout.
                View arrow = android.view.LayoutInflater.from(commentLayout.getContext()).inflate(res, commentLayout, false);
                commentLayout.addView(arrow);
            }

            // Counts rows so that style 2 can give only the first one a top margin.
            int i = 0;
            for (CommentEntity entity : comment_list) {
                // This default is overwritten in every branch, and values other than 0 and 1 fall
                // into the one-page layout.
                int resId = R.layout.item_sub_news_comment;
                if (style == 0) {
                    resId = R.layout.item_sub_news_comment;
                } else if (style == 1) {
                    resId = R.layout.item_news_comment_dark;
                } else {
                    resId = R.layout.item_sub_one_page_comment;
                }
                // Inflating against commentLayout without attaching gives the row LinearLayout
                // params, which the margin code below casts to.
                View commentItem = LayoutInflater.from(commentLayout.getContext()).inflate(resId, commentLayout, false);
                // Style 2 rows are indented 64dp, and the first row also gets a 10dp top margin.
                // Both are converted to pixels with AppUtils.dp before being set.
                if (style == 2) {

                    if (i == 0) {
                        ((LinearLayout.LayoutParams) commentItem.getLayoutParams()).topMargin = AppUtils.dp(commentLayout.getContext(), 10);
                    }
                    ((LinearLayout.LayoutParams) commentItem.getLayoutParams()).leftMargin = AppUtils.dp(commentLayout.getContext(), 64);
                }
                // The tag decides what commentClickListener sees: the article model when one was
                // passed, otherwise the comment itself.
                if (object != null) {
                    commentItem.setTag(object);
                } else {
                    commentItem.setTag(entity);
                }

                commentItem.setOnClickListener(onClickListener);
                // The row is fully bound before addView, so it joins the layout already populated.
                NewsListHelper.bindCommentItem(commentItem, onAgreeClickListener, entity, itemWidth, style);
                commentLayout.addView(commentItem);
                if (i <= comment_list.size() - 1) {
                    // Style 0 takes the light divider and any other style the dark one.
                    int res = style == 0 ? R.layout.divider_news_comment : R.layout.divider_news_comment_dark;
                    View divider = LayoutInflater.from(commentLayout.getContext()).inflate(res, commentLayout, false);
                    commentLayout.addView(divider);
                }
                i++;
            }
        }
    }

    /**
     * Fills one inflated comment row. The row must contain the header, name, content, ornaments,
     * agree_num and agree_layout ids, and image_layout is read only in style 2. The agree view
     * gets the comment as its tag so the outer agree listener can tell which comment was liked.
     */
    public static void bindCommentItem(final View itemView, final View.OnClickListener onAgreeClickListener, final CommentEntity commentEntity, int itemWidth, int style) {
        UnifyImageView iv_header = itemView.findViewById(R.id.header);
        TextView tv_text = itemView.findViewById(R.id.name);
        TextView content = itemView.findViewById(R.id.comment_item_content);
        LinearLayout imgLayout = itemView.findViewById(R.id.image_layout);
        // One-page comments show their whole text, so the line limit from the layout is lifted
        // before the fold logic reads content.getMaxLines().
        if (style == 2) {
            content.setMaxLines(Integer.MAX_VALUE);
        }

        LinearLayout ornamentsLayout = itemView.findViewById(R.id.ornaments_layout);
        AppUtils.renderOrnaments(itemView.getContext(), commentEntity.user, null, ornamentsLayout);
        final TextView upTv = itemView.findViewById(R.id.agree_num);

        final View agreeLayout = itemView.findViewById(R.id.agree_layout);
        agreeLayout.setTag(commentEntity);

        // Without a user, the avatar and name are reset to empty strings so a reused row does not
        // keep the previous author.
        UserEntity user = commentEntity.getUser();
        if (user != null) {
            iv_header.setImageURI(commentEntity.getUser().getAvatar());
            tv_text.setText(commentEntity.getUser().getUsername());
        } else {
            iv_header.setImageURI("");
            tv_text.setText("");
        }

        // A missing count is written back into the entity as "0". The model itself changes, so
        // later reads see "0" instead of an empty value.
        if (TextUtils.isEmpty(commentEntity.getUp())) {
            commentEntity.setUp("0");
        }
        upTv.setText(commentEntity.getUp());
        // The count colour depends only on style here: style 0 gets #FF7901 and the others
        // #FF8B19, whether or not the comment is liked.
        int color = Color.parseColor(style == 0 ? "#FF7901" : "#FF8B19");
        upTv.setTextColor(color);

        // Links are kept as two parallel lists, where index i of siteList pairs with index i of
        // typeList. Entries without a site are dropped from both lists so the pairing holds.
        List<String> siteList = new ArrayList<>();
        List<String> typeList = new ArrayList<>();

        List<CommentLinkEntity> links = commentEntity.link;
        //添加链接
        if (links != null) {
            for (CommentLinkEntity item : links) {
                if (item != null && !TextUtils.isEmpty(item.site)) {
                    siteList.add(item.site);
                    typeList.add(item.type);
                }
            }
        }


        // Links are coloured #16b13a and the line limit comes from the view. Style 2 passes 0 as
        // the attachment total because its images are drawn in image_layout below, while the other
        // styles pass attachments_total to the text helper.
        TextLinkHelper.setFoldableCommentText(content.getContext(), content, siteList, typeList, commentEntity.getContent(), "#16b13a", 0, content.getMaxLines(), style == 2 ? 0 : commentEntity.attachments_total, itemWidth, true, false);
        agreeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A like counts once per comment object. After the first tap has_up is true, and
                // later taps only record the click.
                if (commentEntity.isHas_up()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The flag, count and label change locally before the outer listener runs, so the
                // row shows the new count at once.
                commentEntity.setHas_up(true);
                commentEntity.addUp(1);
                upTv.setText(commentEntity.getUp());
                // The outer listener is optional. With null, the like stays in the view and the
                // model only.
                if (onAgreeClickListener != null) {
                    onAgreeClickListener.onClick(view);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Inline images are built only for style 2, and only when the row layout has an
        // image_layout.
        if (style == 2 && imgLayout != null) {
            if (commentEntity.attachments != null && !commentEntity.attachments.isEmpty()) {
                imgLayout.setVisibility(View.VISIBLE);
                // All urls for this comment go into one list shared by the click handlers below.
                // Every add runs during this bind, so the list is complete before any tap and
                // indexes 1 and 2 are valid when a handler fires.
                final ArrayList<String> stringArrayList = new ArrayList<>();
                if (commentEntity.attachments.size() == 1) {
                    final AttachmentEntity entity = commentEntity.attachments.get(0);
                    stringArrayList.add(entity.url);
                    float ratio = 16f / 9f;
                    if (entity.width != 0 && entity.height != 9) {
                        // A single image keeps its own shape within limits: wide images are capped
                        // at 16:9 and tall ones raised to 3:4. For example, 1200x600 gives 2.0,
                        // which becomes 1.78; 600x1000 gives 0.6, which becomes 0.75; and 800x800
                        // stays 1.0.
                        if (entity.width >= entity.height) {
                            ratio = entity.width * 1.0f / entity.height;
                            if (ratio > 16f / 9f) {
                                ratio = 16f / 9f;
                            }
                        } else {
                            ratio = entity.width * 1.0f / entity.height;
                            if (ratio < 3f / 4f) {
                                ratio = 3f / 4f;
                            }
                        }
                    }
                    // The single image fills the row width less a 64dp right margin and takes its
                    // height from the aspect ratio.
                    UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_match_grid_image, imgLayout, false);
                    imageView.setAutoPlayGif(true);//设置播放GIF
                    imageView.setUnifyImageScaleType(6);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.rightMargin = AppUtils.dp(itemView.getContext(), 64);
                    imageView.setAspectRatio(ratio);
                    imgLayout.addView(imageView, linearLayoutParams);
                    imageView.setImageURI(entity.url);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the picture viewer at index 0 with the one-url list. No
                            // activity starts when the route cannot build an intent.
                            Intent intent = new ShowPicRoute.Builder().setUrls(stringArrayList).setIndex(0).build().buildIntent(v.getContext());
                            if (intent != null) {
                                v.getContext().startActivity(intent);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else if (commentEntity.attachments.size() == 2) {
                    // With two images, the row holds two square cells of equal weight, and the
                    // second one gets a 2dp left margin as the gap.
                    final AttachmentEntity entity = commentEntity.attachments.get(0);
                    stringArrayList.add(entity.url);
                    UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_match_grid_image, imgLayout, false);
                    imageView.setUnifyImageScaleType(6);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.weight = 1;
                    imageView.setAspectRatio(1f);
                    imgLayout.addView(imageView, linearLayoutParams);
                    imageView.setImageURI(entity.url);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new ShowPicRoute.Builder().setUrls(stringArrayList).setIndex(0).build().buildIntent(v.getContext());
                            if (intent != null) {
                                v.getContext().startActivity(intent);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // The second url is appended second, so its place in the shared list matches
                    // the index 1 that its handler opens.
                    final AttachmentEntity entity2 = commentEntity.attachments.get(1);
                    stringArrayList.add(entity2.url);
                    UnifyImageView imageView2 = (UnifyImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_match_grid_image, imgLayout, false);
                    imageView2.setUnifyImageScaleType(6);
                    LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams2.weight = 1;
                    linearLayoutParams2.leftMargin = AppUtils.dp(itemView.getContext(), 2);
                    imageView2.setAspectRatio(1f);
                    imgLayout.addView(imageView2, linearLayoutParams2);
                    imageView2.setImageURI(entity2.url);
                    imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Index 1 points at the second url added to the shared list above.
                            Intent intent = new ShowPicRoute.Builder().setUrls(stringArrayList).setIndex(1).build().buildIntent(v.getContext());
                            if (intent != null) {
                                v.getContext().startActivity(intent);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else if (commentEntity.attachments.size() == 3) {

                    // Three images follow the two-image pattern: three equal-weight squares with
                    // 2dp gaps, each opening the viewer at its own index.
                    final AttachmentEntity entity = commentEntity.attachments.get(0);
                    stringArrayList.add(entity.url);
                    UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_match_grid_image, imgLayout, false);
                    imageView.setUnifyImageScaleType(6);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.weight = 1;
                    imageView.setAspectRatio(1f);
                    imgLayout.addView(imageView, linearLayoutParams);
                    imageView.setImageURI(entity.url);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new ShowPicRoute.Builder().setUrls(stringArrayList).setIndex(0).build().buildIntent(v.getContext());
                            if (intent != null) {
                                v.getContext().startActivity(intent);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Appended second, matching the index 1 used by this cell's handler.
                    final AttachmentEntity entity2 = commentEntity.attachments.get(1);
                    stringArrayList.add(entity2.url);
                    UnifyImageView imageView2 = (UnifyImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_match_grid_image, imgLayout, false);
                    imageView2.setUnifyImageScaleType(6);
                    LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams2.weight = 1;
                    linearLayoutParams2.leftMargin = AppUtils.dp(itemView.getContext(), 2);
                    imageView2.setAspectRatio(1f);
                    imgLayout.addView(imageView2, linearLayoutParams2);
                    imageView2.setImageURI(entity2.url);
                    imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new ShowPicRoute.Builder().setUrls(stringArrayList).setIndex(1).build().buildIntent(v.getContext());
                            if (intent != null) {
                                v.getContext().startActivity(intent);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Appended third, matching the index 2 used by this cell's handler.
                    final AttachmentEntity entity3 = commentEntity.attachments.get(2);
                    stringArrayList.add(entity3.url);
                    UnifyImageView imageView3 = (UnifyImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_match_grid_image, imgLayout, false);
                    imageView3.setUnifyImageScaleType(6);
                    LinearLayout.LayoutParams linearLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams3.weight = 1;
                    linearLayoutParams3.leftMargin = AppUtils.dp(itemView.getContext(), 2);
                    imageView3.setAspectRatio(1f);
                    imgLayout.addView(imageView3, linearLayoutParams3);
                    imageView3.setImageURI(entity3.url);
                    imageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new ShowPicRoute.Builder().setUrls(stringArrayList).setIndex(2).build().buildIntent(v.getContext());
                            if (intent != null) {
                                v.getContext().startActivity(intent);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            } else {
                // Hidden when the comment has no attachments, so a recycled row shows no images.
                imgLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Feeds a comment's attachment grid. Cell size is fixed in the constructor from the attachment
     * count, so a different count needs a new adapter, which is how CommentTopViewHolder.bind uses
     * it.
     */
    public static class AttachmentGridAdapter extends RecyclerView.Adapter {
        /**
         * Pixel width of each plain cell, or of the inner icon for GIF cells.
         */
        public final int itemWidth;
        /**
         * Equal to itemWidth for grids. For a single image it is WRAP_CONTENT, and the height then
         * comes from the aspect ratio set in onBindViewHolder.
         */
        public final int itemHeight;

        public List<AttachmentEntity> attachments;
        /**
         * Every view created by onCreateViewHolder is appended here and is never removed.
         */
        public final List<View> itemViews;
        public Context context;

        /**
         * attachments must be non-null here, because its size is read at once.
         */
        public AttachmentGridAdapter(Context context, List<AttachmentEntity> attachments) {
            this.context = context;
            this.attachments = attachments;
            // Widths use the full display width minus fixed dp margins. On a 1080px screen at
            // density 3: one image gets 1080 - 282 = 798px; two or four get (1080 - 87) / 2 =
            // 496px squares; three, five or more get (1080 - 117) / 3 = 321px squares.
            if (attachments.size() == 1) {
                //单图
                itemWidth = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dp(context, 94);
                itemHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else if (attachments.size() == 2 || attachments.size() == 4) {
                //两张或四张
                itemWidth = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dp(context, 29)) / 2;
                itemHeight = itemWidth;
            } else {
                itemWidth = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dp(context, 39)) / 3;
                itemHeight = itemWidth;
            }
            itemViews = new ArrayList<>();
        }

        /**
         * Sets the list to null rather than emptying it, so getItemCount drops to 0 and the grid
         * shows nothing. A second call on a cleared adapter skips the refresh.
         */
        public void clearAttachments() {
            if (attachments != null && !attachments.isEmpty()) {
                attachments = null;
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // View type 0 inflates a plain image cell and sizes it directly. Type 1 inflates the
            // GIF cell, whose root wraps an icon child that takes the cell size instead.
            if (viewType == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
                view.getLayoutParams().width = itemWidth;
                view.getLayoutParams().height = itemHeight;
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_grid_gif, parent, false);
                View imageView = view.findViewById(R.id.icon);
                imageView.getLayoutParams().width = itemWidth;
                imageView.getLayoutParams().height = itemHeight;
            }
            itemViews.add(view);
            // The anonymous subclass exists because RecyclerView.ViewHolder is abstract; its
            // toString adds no behaviour.
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }


        @Override
        public int getItemCount() {
            // A cleared adapter reports no items, which also keeps getItemViewType and
            // onBindViewHolder away from the null list.
            if (attachments == null) {
                return 0;
            }
            // At most nine cells are shown. Extra attachments stay in the list and still reach the
            // viewer through the click handler.
            if (attachments.size() > 9) {
                return 9;
            }
            return attachments.size();
        }

        @Override
        public int getItemViewType(int position) {
            AttachmentEntity attachment = attachments.get(position);
            // Only the exact mime string image/gif selects the GIF cell; any other or null mime
            // gives a plain cell.
            if ("image/gif".equals(attachment.mime)) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // RecyclerView binds a holder only to positions of its own view type, so this value
            // matches the cell built in onCreateViewHolder.
            int type = getItemViewType(position);
            //查询数据源
            final AttachmentEntity item = attachments.get(position);
            // Type 0 cells are themselves the image view, while type 1 cells hold it under the
            // icon id, matching the split in onCreateViewHolder.
            UnifyImageView iv = type == 0 ? ((UnifyImageView) holder.itemView) : ((UnifyImageView) holder.itemView.findViewById(R.id.icon));

            // Only a lone image takes its own ratio, with a floor of 3:4 and no ceiling. For
            // example, 800x400 gives 2.0, 300x600 gives 0.5 which becomes 0.75, and missing sizes
            // give 1.0. Grid cells keep the square size set at creation.
            if (getItemCount() == 1) {
                float ratio = 1.0f;
                if (item.width > 0 && item.height > 0) {
                    ratio = item.width * 1.0f / item.height;
                }
                if (ratio < 3f / 4f) {
                    ratio = 3f / 4f;
                }
                iv.setAspectRatio(ratio);
            }
            // A lone GIF also goes through loadGifAttachment with the mark view as its hint. The
            // thumbnail is set in both branches, so an image shows either way.
            if (type == 1 && getItemCount() == 1) {
                ImageView imageHint = (ImageView) holder.itemView.findViewById(R.id.mark);
                AppUtils.loadGifAttachment(holder.itemView.getContext(), item, iv, imageHint, 1);
                iv.setImageURI(item.thumb);
            } else {
                iv.setImageURI(item.thumb);
            }
            // The transition name is the url's hash as text, so the same url always gives the same
            // name.
            if (!TextUtils.isEmpty(item.url)) {
                iv.setTransitionName(String.valueOf(item.url.hashCode()));
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built at tap time from the whole attachment list, not only the nine visible
                    // cells, and skipping entries without a url.
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    for (AttachmentEntity item : attachments) {
                        if (item != null && !TextUtils.isEmpty(item.url)) {
                            stringArrayList.add(item.url);
                        }
                    }

                    if (stringArrayList.isEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Skipped entries can make the url list shorter than the grid, so a position
                    // past its end falls back to the first picture.
                    int index = position >= stringArrayList.size() ? 0 : position;
                    Intent intent = new ShowPicRoute.Builder().setUrls(stringArrayList).setIndex(index).build().buildIntent(context);
                    if (intent != null) {
                        context.startActivity(intent);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Renders a top-ranked comment card with author, ornaments, rank label, foldable text,
     * attachment grid, linked article, and share, reply and like buttons. imageSpacing and
     * spanCount are set in bind and read by gridDecoration during layout.
     */
    public static class CommentTopViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public UnifyImageView headerImage;
        public TextView nameView;
        public LinearLayout ornamentsLayout;

        public TextViewFixTouchConsume contentView;

        public RecyclerView attachmentRecycler;

        public View articleBg;
        public UnifyImageView articleThumb;
        public TextView articleTitle;

        public View shareBg;
        public View countBg;
        public View upBg;
        public ImageView shareIcon;
        public TextView countView;
        public TextView upView;
        public TextView topLabel;

        public View dividerLine;

        public AttachmentGridAdapter attachmentAdapter;

        public int imageSpacing;
        public int spanCount;
        /**
         * Splits the horizontal gap evenly. With N columns and spacing s, each cell gives up
         * (N-1)*s/N in total. For N = 3 and s = 15px that is 10px: column 0 gets left 0 and right
         * 10, column 1 gets 5 and 5, and column 2 gets 10 and 0, leaving 15px between each pair.
         * Vertical gaps come only from the top offset, which the first row drops.
         */
        public final RecyclerView.ItemDecoration gridDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = getImageSpacing(CommentTopViewHolder.this);
                // The column is the adapter layout position modulo spanCount. This holds because
                // every item spans one column in the GridLayoutManager built in bind.
                int position = parent.getChildLayoutPosition(view);
                // childCount is the number of children attached to the RecyclerView, and isLastRow
                // compares it against the position.
                int childCount = parent.getChildCount();
                if (isFirstRow(position)) {
                    outRect.top = 0;
                }
                if (isLastRow(position, childCount)) {
                    outRect.bottom = 0;
                }
                //排除列表布局 spanSize == Integer.MAX_VALUE
                if (getSpanCount(CommentTopViewHolder.this) != Integer.MAX_VALUE) {
                    float showWidth = (getSpanCount(CommentTopViewHolder.this) - 1) * getImageSpacing(CommentTopViewHolder.this) * 1.0f / getSpanCount(CommentTopViewHolder.this);
                    outRect.left = (int) (position % getSpanCount(CommentTopViewHolder.this) * (getImageSpacing(CommentTopViewHolder.this) - showWidth));
                    outRect.right = (int) (showWidth - position % getSpanCount(CommentTopViewHolder.this) * (getImageSpacing(CommentTopViewHolder.this) - showWidth));
                }
            }
        };

        /**
         * Positions 0 to spanCount - 1 form the first row; with spanCount 3 these are 0, 1 and 2.
         */
        public boolean isFirstRow(int position) {
            return position < spanCount;
        }

        /**
         * Treats the last spanCount positions as the last row. With 5 children and spanCount 3,
         * positions 2, 3 and 4 qualify.
         */
        public boolean isLastRow(int position, int childCount) {

            return (childCount - position) <= spanCount;
        }


        /**
         * Looks up each child view once. The attachment list sits inside a scrolling feed, so it
         * is given a fixed size, no focus and no nested scrolling of its own.
         */
        public CommentTopViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            headerImage = itemView.findViewById(R.id.header);
            nameView = itemView.findViewById(R.id.name);
            ornamentsLayout = itemView.findViewById(R.id.ornaments_layout);

            contentView = itemView.findViewById(R.id.content);
            attachmentRecycler = itemView.findViewById(R.id.recycler_view);

            articleBg = itemView.findViewById(R.id.article_bg);
            articleThumb = itemView.findViewById(R.id.article_thumb);
            articleTitle = itemView.findViewById(R.id.article_title);

            shareBg = itemView.findViewById(R.id.comment_share_bg);
            countBg = itemView.findViewById(R.id.comment_count_bg);
            upBg = itemView.findViewById(R.id.comment_up_bg);
            shareIcon = itemView.findViewById(R.id.comment_share);
            countView = itemView.findViewById(R.id.comment_count);
            upView = itemView.findViewById(R.id.comment_up);
            topLabel = itemView.findViewById(R.id.top);

            dividerLine = itemView.findViewById(R.id.line);

            attachmentRecycler.setHasFixedSize(true);
            attachmentRecycler.setFocusable(false);
            attachmentRecycler.setNestedScrollingEnabled(false);
        }

        /**
         * These static getters read the holder's fields at layout time, so the decoration uses the
         * values from the latest bind.
         */
        public static int getImageSpacing(CommentTopViewHolder holder) {
            return holder.imageSpacing;
        }

        public static int getSpanCount(CommentTopViewHolder holder) {
            return holder.spanCount;
        }

        /**
         * Binds only the first entry of model.comment_info. With no model or no comment it returns
         * at once and leaves the views as they were. A pendant with an icon is added to the
         * author's ornaments, and dividerVisible shows or hides the bottom line.
         */
        public void bind(final Context context, final View.OnClickListener onItemClickListener, final View.OnClickListener onAgreeClickListener, final NewsLatestFragment.OnShareCommentListener onShareListener, final NewsGsonModel model, final NewsListGsonModel.PendantModel pendant, boolean dividerVisible) {

            if (model == null || model.comment_info == null || model.comment_info.isEmpty()) {
                return;
            }

            // A null first entry ends bind, the same as an empty list.
            final CommentEntity comment = model.comment_info.get(0);
            if (comment == null) {
                return;
            }
            // The article strip uses the caller's listener, while the rest of the card opens the
            // comment itself.
            articleBg.setOnClickListener(onItemClickListener);
            itemRoot.setTag(model);
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A comment without a scheme has nowhere to go, so the tap is only recorded.
                    if (TextUtils.isEmpty(comment.scheme)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // need_jump set to "0" travels with the intent to the opened screen. The
                    // comment_click event is sent only when an intent was started.
                    Intent intent = SchemeHelper.createIntentFromScheme(context, comment.scheme);
                    if (intent != null) {
                        intent.putExtra("need_jump", "0");
                        context.startActivity(intent);
                        new SensorStatUtils.SensorEventBuilder()
                                .put("af_comment_id", comment.getId())
                                .put("af_article_id", model.id)
                                .put("af_action", "comment_click")
                                .setEventName("af_comment_top_10")
                                .commit(context);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            UserEntity user = comment.getUser();
            // The ornament row is cleared on every bind because the gender and team icons below
            // are added as new child views.
            ornamentsLayout.removeAllViews();
            if (user != null) {
                headerImage.setImageURI(comment.getUser().getAvatar());
                nameView.setText(comment.getUser().getUsername());
                // One dp in pixels. The icons below are 15dp square with a 2dp left margin.
                int width = AppUtils.dp(context, 1);

                // Zero means no icon; only the exact strings male and female pick a drawable.
                int gender = 0;
                if ("male".equals(user.getGender())) {
                    gender = R.drawable.icon_gender_male;
                } else if ("female".equals(user.getGender())) {
                    gender = R.drawable.icon_gender_female;
                }

                // The gender icon is added first, then the team icon, each as a new child of the
                // cleared layout.
                if (gender != 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 15, width * 15);
                    params.leftMargin = width * 2;
                    ImageView genderImageView = new ImageView(context);
                    genderImageView.setBackgroundResource(gender);
                    ornamentsLayout.addView(genderImageView, params);
                }
                // The team icon is a new UnifyImageView loaded from the user's team_icon url.
                if (!TextUtils.isEmpty(user.getTeam_icon())) {
                    UnifyImageView teamIcon = new UnifyImageView(context);
                    teamIcon.setImageURI(user.getTeam_icon());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 15, width * 15);
                    params.leftMargin = width * 2;
                    ornamentsLayout.addView(teamIcon, params);
                }
                // The pendant is turned into an OrnamentEntity and appended to the user's own icon
                // list, which is created if missing. That list lives on the model, so the loop
                // below first looks for the same icon, and a rebind does not add it twice.
                if (pendant != null && !TextUtils.isEmpty(pendant.icon)) {
                    OrnamentEntity entity = new OrnamentEntity();
                    entity.icon = pendant.icon;
                    entity.scheme = pendant.scheme;
                    entity.height = pendant.height;
                    entity.width = pendant.width;
                    if (user.getUser_icons() == null) {
                        user.setUser_icons(new ArrayList<OrnamentEntity>());
                    }
                    boolean hasPendant = false;
                    for (OrnamentEntity existing : user.getUser_icons()) {
                        if (existing != null && TextUtils.equals(existing.icon, pendant.icon)) {
                            hasPendant = true;
                            break;
                        }
                    }
                    if (!hasPendant) {
                        user.getUser_icons().add(entity);
                    }
                }
                // renderOrnaments then draws the user's icon list, now including any pendant, into
                // the same layout.
                AppUtils.renderOrnaments(context, user, null, ornamentsLayout);
            } else {
                headerImage.setImageURI("");
                nameView.setText("");
            }
            // The label appears only when both text and colour are present. label_color must be a
            // string Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            if (comment.ranking != null && !TextUtils.isEmpty(comment.ranking.label) && !TextUtils.isEmpty(comment.ranking.label_color)) {
                topLabel.setVisibility(View.VISIBLE);
                topLabel.setText(comment.ranking.label);
                // The label's background must be a GradientDrawable for this cast, and setColor
                // changes that drawable in place.
                GradientDrawable drawable = (GradientDrawable) topLabel.getBackground();
                drawable.setColor(Color.parseColor(comment.ranking.label_color));
            } else {
                topLabel.setVisibility(View.GONE);
            }

            // Uses the same parallel site and type lists as bindCommentItem, skipping links
            // without a site.
            final List<String> siteList = new ArrayList<>();
            final List<String> typeList = new ArrayList<>();

            List<CommentLinkEntity> links = comment.link;
            //添加链接
            if (links != null) {
                for (CommentLinkEntity item : links) {
                    if (item != null && !TextUtils.isEmpty(item.site)) {
                        siteList.add(item.site);
                        typeList.add(item.type);
                    }
                }
            }

            // The text width is the screen width less 24dp, capped at 20 lines. No attachment
            // count is passed, since the images have their own grid.
            int screenWidth = AppUtils.getScreenWidth(context);
            TextLinkHelper.setFoldableCommentText(context, contentView, siteList, typeList, comment.getContent(), "#16b13a", 0, 20, 0, screenWidth - AppUtils.dp(context, 24), true, false);
            // The linked article's thumbnail and title fill the strip that onItemClickListener
            // handles.
            articleThumb.setImageURI(model.thumb);
            articleTitle.setText(model.title);

            dividerLine.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);

            // Shows the reply total, or "0" when the comment has no sub_comments object.
            if (comment.sub_comments == null) {
                countView.setText("0");
            } else {
                countView.setText(String.valueOf(comment.sub_comments.total));
            }

            upView.setText(comment.getUp());
            // Liked comments get #FF7901 and the filled icon; others get the dark text colour and
            // the outline icon. A rebind resets both from has_up.
            upView.setTextColor(Color.parseColor(comment.isHas_up() ? "#FF7901" : "#FF2D2F32"));
            Drawable drawable = context.getResources().getDrawable(comment.isHas_up() ? R.drawable.icon_news_comment_agreed : R.drawable.icon_news_comment_agree_normal);
            upView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The comment is the tag so the outer agree listener can find it from the view.
            upBg.setTag(comment);
            upBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The outer listener sees every tap, including taps on an already liked
                    // comment. Only the first tap changes the count, colour and icon and sends the
                    // up_click event.
                    onAgreeClickListener.onClick(v);

                    if (comment.isHas_up()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Mirrors the bind-time look of a liked comment, so the card matches what a
                    // later rebind would draw.
                    comment.addUp(1);
                    comment.setHas_up(true);
                    upView.setText(comment.getUp());
                    upView.setTextColor(Color.parseColor("#FF7901"));
                    Drawable d = context.getResources().getDrawable(R.drawable.icon_news_comment_agreed);
                    upView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    new SensorStatUtils.SensorEventBuilder()
                            .put("af_comment_id", comment.getId())
                            .put("af_article_id", model.id)
                            .put("af_action", "up_click")
                            .setEventName("af_comment_top_10")
                            .commit(context);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The reply count opens the same scheme as the card itself but logs
            // comment_count_click instead.
            countBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(comment.scheme)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    Intent intent = SchemeHelper.createIntentFromScheme(context, comment.scheme);
                    if (intent != null) {
                        intent.putExtra("need_jump", "0");
                        context.startActivity(intent);
                        new SensorStatUtils.SensorEventBuilder()
                                .put("af_comment_id", comment.getId())
                                .put("af_article_id", model.id)
                                .put("af_action", "comment_count_click")
                                .setEventName("af_comment_top_10")
                                .commit(context);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Sharing is left to the caller's listener, which gets the whole article model. The
            // share_click event is sent even when there is no listener.
            shareBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShareListener != null) {
                        onShareListener.onShare(model);
                    }
                    new SensorStatUtils.SensorEventBuilder()
                            .put("af_comment_id", comment.getId())
                            .put("af_article_id", model.id)
                            .put("af_action", "share_click")
                            .setEventName("af_comment_top_10")
                            .commit(context);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The column count follows the picture count: one picture gives 1 column, two or four
            // give 2, and any other count gives 3. Four pictures therefore form a 2x2 block rather
            // than a row of 3 plus 1.
            if (comment.attachments != null && !comment.attachments.isEmpty()) {

                //计算出图片列数,计算出图片总间距
                this.spanCount = 3;

                if (comment.attachments.size() == 1) {
                    this.spanCount = 1;
                } else if (comment.attachments.size() == 2 || comment.attachments.size() == 4) {
                    this.spanCount = 2;
                }

                // The 5dp spacing is read by gridDecoration. It is set before the layout manager
                // and adapter change, so the next layout pass uses it.
                imageSpacing = AppUtils.dp(itemView.getContext(), 5);

                // A new GridLayoutManager is built on every bind so its span count matches the
                // value just chosen.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
                attachmentRecycler.setLayoutManager(gridLayoutManager);
                // Removing before adding keeps the decoration attached only once when a holder is
                // bound again. Removing one that is not attached has no effect.
                attachmentRecycler.removeItemDecoration(gridDecoration);
                attachmentRecycler.addItemDecoration(gridDecoration);

                // A new adapter is made on each bind, since the adapter fixes its cell size from
                // the count when it is built.
                AttachmentGridAdapter attachmentGridAdapter = new AttachmentGridAdapter(itemView.getContext(), comment.attachments);
                attachmentAdapter = attachmentGridAdapter;
                attachmentRecycler.setAdapter(attachmentGridAdapter);
            } else if (attachmentAdapter != null) {
                // With no attachments, the old adapter, if any, is emptied so a reused card does
                // not show the previous comment's images.
                attachmentAdapter.clearAttachments();
            }
        }


    }


    /**
     * Renders a quoted social post with a video: author, handle, time, source line, comments, and
     * a NiceVideoPlayer sized to the clip's shape.
     */
    public static class OnePageViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final View bgView;
        public final TextView timeView;

        public final TextView handleView;
        public final TextView sourceView;
        public final TextView contentView;
        public final TextView authorView;
        public final UnifyImageView avatarView;
        /**
         * Not final; the anonymous listeners below read it when a tap happens, not at bind time.
         */
        public NiceVideoPlayer videoPlayer;
        public final ImageView typeIcon;

        public final NewsLableView labelView;
        public final LinearLayout commentLayout;

        /**
         * The ids do not match the field names: the title lives in R.id.content, the author name
         * in R.id.title, the post text in R.id.text and the handle in R.id.at.
         */
        public OnePageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.content);
            bgView = itemView.findViewById(R.id.bg);
            timeView = itemView.findViewById(R.id.time);

            handleView = itemView.findViewById(R.id.at);
            sourceView = itemView.findViewById(R.id.from);
            contentView = itemView.findViewById(R.id.text);
            authorView = itemView.findViewById(R.id.title);
            avatarView = itemView.findViewById(R.id.icon);
            videoPlayer = itemView.findViewById(R.id.player);
            typeIcon = itemView.findViewById(R.id.icon_type);
            labelView = itemView.findViewById(R.id.label);
            commentLayout = itemView.findViewById(R.id.comment_layout);
        }

        public void bind(final View.OnClickListener onAgreeClickListener, final NewsGsonModel model) {
            // Rows that are not one-page items, or that lack a quote, are hidden with GONE and
            // nothing else is bound.
            if (model == null || !model.isOnePage() || model.quote == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            final OnePageModel quote = model.quote;
            if (TextUtils.isEmpty(model.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(model.title);
                titleView.setVisibility(View.VISIBLE);
            }
            // Author name, text, avatar, time, handle and type icon are written only when the
            // quote has an author.
            if (quote.author != null) {
                authorView.setText(quote.author.name);
                contentView.setText(quote.text);
                avatarView.setImageURI(quote.author.avatar);

                if (quote.timestamp > 0) {
                    // The timestamp is in seconds. Multiplying by 1000L makes the product a long,
                    // so a value such as 1,700,000,000 becomes 1,700,000,000,000 ms without
                    // wrapping as int arithmetic would.
                    timeView.setText(DateTimeUtils.formatShortAgo(itemView.getContext(), quote.timestamp * 1000L));
                    timeView.setVisibility(View.VISIBLE);
                } else {
                    timeView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(quote.author.screen_name)) {
                    // The handle is shown with a leading @ only when screen_name is non-empty.
                    handleView.setText("@" + quote.author.screen_name);
                    handleView.setVisibility(View.VISIBLE);
                } else {
                    handleView.setVisibility(View.GONE);
                }

                // Only the twitter and instagram types get a brand icon; any other type hides it.
                if ("twitter".equals(quote.type)) {
                    typeIcon.setBackgroundResource(R.drawable.icon_one_page_twitter);
                    typeIcon.setVisibility(View.VISIBLE);
                } else if ("instagram".equals(quote.type)) {
                    typeIcon.setBackgroundResource(R.drawable.icon_one_page_ins);
                    typeIcon.setVisibility(View.VISIBLE);
                } else {
                    typeIcon.setVisibility(View.GONE);
                }
            }
            labelView.setData(model, 0);

            // The source line follows the same two types and is hidden for any other type.
            if ("twitter".equals(quote.type)) {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(R.string.view_twitter);
            } else if ("instagram".equals(quote.type)) {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(R.string.view_instagram);
            } else {
                sourceView.setVisibility(View.GONE);
            }

            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quotes of type comment open their scheme only, with no fallback route and no
                    // extras.
                    if ("comment".equals(quote.type)) {
                        Intent intent = SchemeHelper.createIntentFromScheme(v.getContext(), quote.scheme);
                        if (intent == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        } else {
                            v.getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Other types try the scheme first and attach the quote under ONE_PAGE_MODEL.
                    // If the scheme gives no intent, the detail route is built from the quote id
                    // at position 0.
                    Intent intent = SchemeHelper.createIntentFromScheme(v.getContext(), quote.scheme);
                    if (intent == null) {
                        intent = new OnePageDetailRoute.Builder().setId(quote.id).setPosition(0).setOnePageModel(quote).build().toIntent(v.getContext());
                    } else {
                        intent.putExtra("ONE_PAGE_MODEL", quote);
                    }
                    // The fallback route can also yield null, and then nothing starts.
                    if (intent == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    v.getContext().startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Cleared first because bindCommentList only appends. The text width is the screen
            // width less 48dp, in the light style.
            commentLayout.removeAllViews();
            int screenWidth = AppUtils.getScreenWidth(itemView.getContext());
            NewsListHelper.bindCommentList(commentLayout, NewsListHelper.getCommentClickListener(), onAgreeClickListener, model, model.comment_info, screenWidth - AppUtils.dp(itemView.getContext(), 48), 0);

            // The clip settings are read straight from quote.entities.media.video.
            final OnePageModel.EntitiesModel.MediaModel.VideoModel video = quote.entities.media.video;

            // Uses the same clamp as inline comment images: wide clips at most 16:9, tall ones at
            // least 3:4. For example, 1920x1080 gives 1.78 and stays, while 720x1280 gives 0.5625
            // and becomes 0.75.
            float ratio = 16f / 9f;
            if (video.w != 0 && video.h != 0) {
                if (video.w >= video.h) {
                    ratio = video.w * 1.0f / video.h;
                    if (ratio > 16f / 9f) {
                        ratio = 16f / 9f;
                    }
                } else {
                    ratio = video.w * 1.0f / video.h;
                    if (ratio < 3f / 4f) {
                        ratio = 3f / 4f;
                    }
                }
            }
            // ConstraintLayout reads dimensionRatio as width:height, so a ratio of 1.5 gives
            // "150.0:100".
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
            layoutParams.dimensionRatio = (100 * ratio) + ":100";

            // A fresh controller is inflated on every bind and given the cover, size, length and
            // title before it is attached near the end of bind.
            TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(itemView.getContext()).inflate(R.layout.tx_video_palyer_controller, videoPlayer, false);
            controller.setImage(video.cover);
            controller.setSize(video.size);
            controller.setLenght(video.duration);
            controller.setTitle(quote.text);
            controller.setVideoStyle(1);
            // Player mode plays inline: the start icon autoplays with sound and shows the mute
            // control, and the detail tap opens the full video screen.
            if ("player".equals(video.android_mode)) {
                controller.setStartIconClickListener(new NiceVideoPlayerController.StartIconClickListener() {
                    @Override
                    public void onClick() {
                        // Autoplay, unmute and the mute control run in that order on the
                        // controller the player holds.
                        videoPlayer.getController().autoPlay();
                        videoPlayer.setSilence(false);
                        videoPlayer.getController().showSilenceView(true, false);
                    }
                });
                controller.setVideoDetailClickListener(new NiceVideoPlayerController.VideoDetailClickListener() {
                    @Override
                    public void onClick() {
                        // A video scheme that resolves takes priority. Otherwise a minimal news
                        // model is built from the quote and clip, giving the stream screen an id,
                        // title, url, cover, duration, size and comment count.
                        if (!TextUtils.isEmpty(video.scheme)) {
                            Intent intent = SchemeHelper.createIntentFromScheme(itemView.getContext(), video.scheme);
                            if (intent != null) {
                                itemView.getContext().startActivity(intent);
                                return;
                            }
                        }

                        NewsGsonModel model = new NewsGsonModel();
                        model.setId(quote.id);
                        model.setTitle(quote.text);
                        NewsVideoInfoModel videoInfo = new NewsVideoInfoModel();
                        videoInfo.real_video_url = video.url;
                        videoInfo.thumb = videoInfo.video_cover = video.cover;
                        videoInfo.video_duration = video.duration;
                        videoInfo.video_duration_sec = video.duration_sec;
                        videoInfo.video_size = video.size;
                        model.real_video_info = videoInfo;
                        model.comments_total = quote.comment_count;

                        // The stream route is given the type tweet along with the quote itself.
                        Intent intent = new VideoStreamRoute.Builder().setNewsModel(model).setType("tweet").setOnePage(quote).build().toIntent(itemView.getContext());
                        itemView.getContext().startActivity(intent);
                    }
                });
                // Touch and play taps on the controller are turned on only in player mode.
                controller.setTouchEnable(true);
                controller.enablePlayClick(true);
            } else {
                // Other modes do not play inline. browser opens the url in an external browser, h5
                // opens it in the in-app web screen with the url as title, and any other value
                // only records the tap.
                videoPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        if ("browser".equals(video.android_mode)) {
                            AppUtils.openBrowser(itemView.getContext(), video.url);
                        } else if ("h5".equals(video.android_mode)) {
                            Intent intent = new WebRoute.Builder().setUrl(video.url).setTitle(video.url).build().toIntent(itemView.getContext());
                            itemView.getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                controller.setTouchEnable(false);
                controller.enablePlayClick(false);
            }

            // The controller is attached before the mute state and url are set, because the calls
            // below go through videoPlayer.getController().
            videoPlayer.setController(controller);
            // AppState.isVisible is a shared static flag. Each player starts with its value, and
            // the listener writes the user's choice back, so the next bound player starts the same
            // way.
            videoPlayer.setSilence(AppState.isVisible);
            videoPlayer.getController().setVideoSilenceListener(new NiceVideoPlayerController.VideoSilenceListener() {
                @Override
                public void onStateChanged(boolean isShow) {
                    AppState.isVisible = isShow;
                }
            });
            videoPlayer.getController().showSilenceView(true, AppState.isVisible);
            // setUp comes last, after the controller and mute state are in place.
            videoPlayer.setUp(video.url, null);


        }

    }

    /**
     * Holds a single label with no bind of its own.
     */
    public static class HotViewHolder extends RecyclerView.ViewHolder {
        public TextView hotView;

        public HotViewHolder(View itemView) {
            super(itemView);
            hotView = itemView.findViewById(R.id.hot);
        }
    }

    /**
     * Passes the model's player score list straight to the custom score view.
     */
    public static class PlayerScoreViewHolder2 extends RecyclerView.ViewHolder {
        public NewsPlayerScoreView scoreView;

        public PlayerScoreViewHolder2(@NonNull View itemView) {
            super(itemView);
            this.scoreView = itemView.findViewById(R.id.new_player_score_view);
        }

        public void bind(NewsGsonModel model) {
            scoreView.setData(model.playerscore_list);
        }
    }

    /**
     * Forwards the model, tab id and tab position to the gallery view, which does the binding.
     */
    public static class GifGalleryViewHolder extends RecyclerView.ViewHolder {
        public NewsGifGalleryView galleryView;

        public GifGalleryViewHolder(View itemView) {
            super(itemView);
            this.galleryView = itemView.findViewById(R.id.view_gif_gallery);
        }

        public void bind(NewsGsonModel model, long tab_id, int tab_position) {
            this.galleryView.setData(model, tab_id, tab_position);
        }
    }

    /**
     * A video card with a title strip, description, close button, reply count and dark-style
     * comments. The player's size is fixed when the holder is built.
     */
    public static class VideoCardViewHolder extends RecyclerView.ViewHolder implements ItemStateListener, NewsLatestFragment.CommentInfoHolder {
        public final LinearLayout commentLayout;
        public final TextView commentCountView;
        public final ImageView commentIcon;
        public TextView descView;
        public TextView titleView;
        public NiceVideoPlayer videoPlayer;
        public View closeButton;

        public String videoUrl;
        public String videoTitle;

        /**
         * width and height are pixel sizes applied to the player's layout params in the
         * constructor, so every bind keeps that size.
         */
        public VideoCardViewHolder(View itemView, int width, int height) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.descView = itemView.findViewById(R.id.desc);
            this.closeButton = itemView.findViewById(R.id.close);
            this.videoPlayer = itemView.findViewById(R.id.player);
            this.commentCountView = itemView.findViewById(R.id.comment_count);
            this.commentLayout = itemView.findViewById(R.id.comment_layout);
            this.commentIcon = itemView.findViewById(R.id.comment_count_icon);
            ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        }

        /**
         * Part of CommentInfoHolder; outer code can empty the comment rows without a rebind.
         */
        @Override
        public void clearComments() {
            if (this.commentLayout != null) {
                this.commentLayout.removeAllViews();
            }
        }

        /**
         * Part of ItemStateListener; greys the description once the item is opened.
         */
        @Override
        public void markRead(Context context, View root) {
            descView.setTextColor(descView.getContext().getResources().getColor(R.color.news_match_read));
        }

        public void bind(Context context, final View.OnClickListener onItemClickListener, final View.OnClickListener onAgreeClickListener, final NewsLatestFragment.OnItemRemoveListener onItemRemoveListener, final NewsGsonModel model) {

            // A null model returns with the views unchanged.
            if (model == null) {
                return;
            }

            // Without video info, the card shows only the thumbnail with an empty url and hides
            // the reply count. It returns before the title, description, close button or comments
            // are bound.
            if (model.real_video_info == null) {
                TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, videoPlayer, false);
                controller.setImage(model.thumb);
                controller.setNiceVideoPlayer(videoPlayer);
                videoPlayer.setController(controller);
                videoPlayer.setUp("", null);

                commentCountView.setVisibility(View.GONE);
                commentIcon.setVisibility(View.GONE);

                return;
            }

            TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, videoPlayer, false);
            // The article id goes on the row view, which is what onItemClickListener receives from
            // both controller callbacks.
            itemView.setTag(model.id);
            controller.setImage(model.thumb);
            controller.setSize(model.real_video_info.video_size);
            controller.setLenght(model.real_video_info.video_duration);
            controller.setTitle(model.title);
            // In player mode the controller plays inline and the detail tap opens the article. In
            // any other mode inline play is off and the start icon opens the article instead.
            if (!TextUtils.isEmpty(model.real_video_info.android_mode) && model.real_video_info.android_mode.equals("player")) {
                controller.setTouchEnable(true);
                controller.enablePlayClick(true);
                controller.setVideoStyle(1);
                controller.setVideoDetailClickListener(new NiceVideoPlayerController.VideoDetailClickListener() {
                    @Override
                    public void onClick() {
                        onItemClickListener.onClick(itemView);
                    }
                });
            } else {
                controller.setTouchEnable(false);
                controller.enablePlayClick(false);
                controller.setStartIconClickListener(new NiceVideoPlayerController.StartIconClickListener() {
                    @Override
                    public void onClick() {
                        onItemClickListener.onClick(itemView);
                    }
                });
            }
            // related_title fills the strip title and title fills the description.
            titleView.setText(model.related_title);
            descView.setText(model.title);
            // Read items use the news_match_read colour and unread ones #8C9399; markRead later
            // applies the same read colour.
            if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                descView.setTextColor(descView.getContext().getResources().getColor(R.color.news_match_read));
            } else {
                descView.setTextColor(Color.parseColor("#8C9399"));
            }
            videoPlayer.setController(controller);
            videoPlayer.setUp(model.real_video_info.real_video_url, null);

            // The close button hands the row view to the remove listener.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemRemoveListener != null) {
                        onItemRemoveListener.onRemove(itemView);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Kept on the holder after bind, with the url that was given to the player.
            this.videoUrl = model.real_video_info.real_video_url;
            this.videoTitle = model.title;

            // The reply count and its icon are shown together, and only for a positive total.
            if (model.comments_total > 0) {
                commentCountView.setText(String.valueOf(model.comments_total));
                commentCountView.setVisibility(View.VISIBLE);
                commentIcon.setVisibility(View.VISIBLE);
            } else {
                commentCountView.setVisibility(View.GONE);
                commentIcon.setVisibility(View.GONE);
            }
            commentLayout.removeAllViews();
            int screenWidth = AppUtils.getScreenWidth(context);
            // Style 1 selects the dark comment rows and dividers.
            NewsListHelper.bindCommentList(commentLayout, NewsListHelper.getCommentClickListener(), onAgreeClickListener, model, model.comment_info, screenWidth - AppUtils.dp(context, 48), 1);

        }

    }

    /**
     * A feed video row with a title, reply count, a player sized by each bind call, and
     * light-style comments.
     */
    public static class VideoItemViewHolder extends RecyclerView.ViewHolder implements ItemStateListener, NewsLatestFragment.CommentInfoHolder {
        public TextView descView;
        public NiceVideoPlayer videoPlayer;
        public TextView commentCountView;
        public final LinearLayout commentLayout;

        public String videoUrl;
        public String videoTitle;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            this.descView = itemView.findViewById(R.id.desc);
            this.videoPlayer = itemView.findViewById(R.id.player);
            this.commentCountView = itemView.findViewById(R.id.comment_item_count);
            this.commentLayout = itemView.findViewById(R.id.comment_layout);
        }

        /**
         * Part of CommentInfoHolder; empties the comment rows without a rebind.
         */
        @Override
        public void clearComments() {
            if (this.commentLayout != null) {
                this.commentLayout.removeAllViews();
            }
        }

        /**
         * Part of ItemStateListener; switches the description to the isread colour.
         */
        @Override
        public void markRead(Context context, View root) {
            descView.setTextColor(descView.getResources().getColor(R.color.isread));
        }

        /**
         * screenWindth below 500 uses plain setText, and wider screens go through
         * AppUtils.setTitleText. width and height are applied to the player on every bind.
         */
        public void bind(final Context context, final View.OnClickListener onItemClickListener, final View.OnClickListener onAgreeClickListener, final NewsGsonModel model, int gap, int screenWindth, int width, int height) {

            if (model == null) {
                descView.setText("");
                return;
            }
            if (screenWindth < 500) {
                descView.setText(model.title);
            } else {
                AppUtils.setTitleText(descView, model.title);
            }
            videoTitle = model.title;


            // The count hides for zero or negative totals.
            if (model.comments_total <= 0) {
                commentCountView.setVisibility(View.GONE);
            } else {
                commentCountView.setVisibility(View.VISIBLE);
                commentCountView.setText(String.valueOf(model.comments_total));
            }
            // With no video info, a thumbnail-only controller is attached with inline play and
            // touch turned off and an empty url.
            if (model.real_video_info == null) {
                TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, videoPlayer, false);
                controller.setImage(model.thumb);
                controller.setNiceVideoPlayer(videoPlayer);
                controller.setTouchEnable(false);
                controller.enablePlayClick(false);
                videoPlayer.setController(controller);
                videoPlayer.setUp("", null);
            } else {
                TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, videoPlayer, false);
                controller.setImage(model.thumb);
                controller.setSize(model.real_video_info.video_size);
                controller.setLenght(model.real_video_info.video_duration);
                controller.setTitle(model.title);
                // Player mode and other modes split the same way as in VideoCardViewHolder. Either
                // the controller plays inline and the detail tap goes to onItemClickListener, or
                // inline play is off and the start icon goes there.
                if (!TextUtils.isEmpty(model.real_video_info.android_mode) && model.real_video_info.android_mode.equals("player")) {
                    controller.setTouchEnable(true);
                    controller.enablePlayClick(true);
                    controller.setVideoStyle(1);
                    controller.setVideoDetailClickListener(new NiceVideoPlayerController.VideoDetailClickListener() {
                        @Override
                        public void onClick() {
                            onItemClickListener.onClick(itemView);
                        }
                    });
                } else {
                    controller.setTouchEnable(false);
                    controller.enablePlayClick(false);
                    controller.setStartIconClickListener(new NiceVideoPlayerController.StartIconClickListener() {
                        @Override
                        public void onClick() {
                            onItemClickListener.onClick(itemView);
                        }
                    });
                }
                videoPlayer.setController(controller);
                videoPlayer.setUp(model.real_video_info.real_video_url, null);
                this.videoUrl = model.real_video_info.real_video_url;
            }

            // setLayoutParams is called after the size change, so the player is laid out again at
            // the new size.
            ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            videoPlayer.setLayoutParams(layoutParams);

            // Read items use the isread colour and unread ones comments_text, matching markRead.
            if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                descView.setTextColor(descView.getResources().getColor(R.color.isread));
            } else {
                descView.setTextColor(descView.getResources().getColor(R.color.comments_text));
            }
            commentLayout.removeAllViews();
            NewsListHelper.bindCommentList(commentLayout, NewsListHelper.getCommentClickListener(), onAgreeClickListener, model, model.comment_info, AppUtils.getScreenWidth(context) - AppUtils.dp(context, 48), 0);
        }
    }

    /**
     * Feeds an article's photo grid. The cell size is chosen once, from the photo count, in the
     * constructor.
     */
    public static class PhotoGridAdapter extends RecyclerView.Adapter {
        public final int itemSize;

        public List<NewsPhotoModel.DataModel> photos;
        public Context context;
        public NewsGsonModel newsModel;
        public final List<View> itemViews;
        /**
         * Passed on to the analytics event and the click report; getTabId reads it from the
         * listener's outer instance.
         */
        public final long tabId;

        /**
         * newsModel.photos.pics must be non-null, since its size is read here.
         * PhotoGridViewHolder.bind checks that before building the adapter.
         */
        public PhotoGridAdapter(Context context, NewsGsonModel newsModel, long tabId) {
            this.context = context;
            this.newsModel = newsModel;
            // The adapter keeps the same list object that the model holds.
            this.photos = newsModel.photos.pics;
            this.tabId = tabId;
            // Two or four photos use two columns, and other counts use three. On a 1080px screen
            // at density 3 this gives (1080 - 81) / 2 = 499px cells for two columns and (1080 -
            // 90) / 3 = 330px for three, with integer division dropping the remainder.
            if (photos.size() == 4 || photos.size() == 2) {
                itemSize = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dp(context, 27)) / 2;
            } else {
                itemSize = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dp(context, 30)) / 3;
            }
            itemViews = new ArrayList<>();
        }

        /**
         * Static so the anonymous click listener can read the list from its outer adapter.
         */
        public static List<View> getItemViews(PhotoGridAdapter adapter) {
            return adapter.itemViews;
        }

        public static long getTabId(PhotoGridAdapter adapter) {
            return adapter.tabId;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every cell uses the plain image layout; this grid has no GIF variant.
            View view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
            view.getLayoutParams().width = itemSize;
            view.getLayoutParams().height = itemSize;
            // Every created cell is kept, so the shared-element host can be given the grid's
            // views.
            itemViews.add(view);
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }


        @Override
        public int getItemCount() {
            if (photos == null) {
                return 0;
            }
            // The grid stops at nine cells, and PhotoGridViewHolder shows the full count in a
            // label when there are more.
            if (photos.size() > 9) {
                return 9;
            }
            return photos.size();
        }

        public List<View> getViews() {
            return itemViews;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            UnifyImageView iv = (UnifyImageView) holder.itemView;
            // The large url goes through formatImageUrl for display, while the transition name
            // uses the hash of the raw url.
            iv.setImageURI(AppUtils.formatImageUrl(photos.get(position).large));
            if (!TextUtils.isEmpty(photos.get(position).large)) {
                iv.setTransitionName(String.valueOf(photos.get(position).large.hashCode()));
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The gallery gets the whole news model and starts at the tapped position.
                    Intent intent = new NewsImageGallery.NewsImageGalleryBuilder().setIndex(position).setNews(newsModel).build().createIntent(context);


                    // The tapped cell and its transition name form the shared-element pair. The
                    // cast requires the adapter's context to be an Activity.
                    androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, v, v.getTransitionName());
                    if (options != null) {
                        context.startActivity(intent, options.toBundle());
                        // A host that supports shared elements gets all created cells and the
                        // tapped index after the gallery starts.
                        if (context instanceof NewsLatestFragment.SharedElementHost) {
                            ((NewsLatestFragment.SharedElementHost) context).setCallback(getItemViews(PhotoGridAdapter.this), position);
                        }

                    } else {
                        context.startActivity(intent);
                    }

                    // The af_article_stat event carries the tab id, parent id, position,
                    // statistics type and article id. sub_position is added only when it is not
                    // -1.
                    SensorStatUtils.SensorEventBuilder builder = new SensorStatUtils.SensorEventBuilder()
                            .put("tab_id", String.valueOf(getTabId(PhotoGridAdapter.this)))
                            .put("relate_parent_id", newsModel.relate_parent_id)
                            .put("position", String.valueOf(position))
                            .put("statistics_type", newsModel.statistics_type)
                            .put("article_id", String.valueOf(newsModel.id));
                    if (newsModel.subPosition != -1) {
                        builder.put("sub_position", String.valueOf(newsModel.subPosition));
                    }

                    builder.setEventName("af_article_stat")
                            .commit(BaseApplication.currentApplication());


                    // The click report gets the tab id cast to int.
                    AppWorker.enqueueCtrClickReport(BaseApplication.currentApplication(), newsModel, (int) getTabId(PhotoGridAdapter.this));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * A photo-grid article row, with or without a title strip depending on the layout. styleMode
     * is fixed per holder and passed to bindCommentList as the comment style.
     */
    public static class PhotoGridViewHolder extends RecyclerView.ViewHolder implements ItemStateListener, NewsLatestFragment.CommentInfoHolder {
        public final int styleMode;
        public int columnSpacing;
        public int columnCount;

        public View closeButton;
        public TextView titleView;
        public TextView descView;
        public TextView countView;
        public RecyclerView photoRecycler;
        public TextView commentCountView;
        public final LinearLayout commentLayout;
        public ImageView commentIcon;

        public PhotoGridAdapter photoAdapter;

        /**
         * Same gap split as CommentTopViewHolder's decoration. With 2 columns and 9px spacing each
         * cell gives up 4.5px, which the int cast truncates: column 0 gets right 4 and column 1
         * gets left 4, leaving 8px between them.
         */
        public final RecyclerView.ItemDecoration gridDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = getColumnSpacing(PhotoGridViewHolder.this);
                int position = parent.getChildLayoutPosition(view);
                int childCount = parent.getChildCount();
                if (isFirstRow(position)) { //第一行不需要top
                    outRect.top = 0;
                }
                if (isLastRow(position, childCount)) {//最后一行不需要bottom
                    outRect.bottom = 0;
                }
                //排除列表布局 spanSize == Integer.MAX_VALUE
                if (getColumnCount(PhotoGridViewHolder.this) != Integer.MAX_VALUE) {
                    float showWidth = (getColumnCount(PhotoGridViewHolder.this) - 1) * getColumnSpacing(PhotoGridViewHolder.this) * 1.0f / getColumnCount(PhotoGridViewHolder.this);
                    outRect.left = (int) (position % getColumnCount(PhotoGridViewHolder.this) * (getColumnSpacing(PhotoGridViewHolder.this) - showWidth));
                    outRect.right = (int) (showWidth - position % getColumnCount(PhotoGridViewHolder.this) * (getColumnSpacing(PhotoGridViewHolder.this) - showWidth));
                }
            }
        };

        /**
         * These static getters let the decoration read the fields set by the latest bind.
         */
        public static int getColumnSpacing(PhotoGridViewHolder holder) {
            return holder.columnSpacing;
        }

        public static int getColumnCount(PhotoGridViewHolder holder) {
            return holder.columnCount;
        }


        /**
         * Layouts with and without the title, close button and comment icon share this holder, so
         * those lookups may yield null, and bind and markRead check for it.
         */
        public PhotoGridViewHolder(View itemView, int styleMode) {
            super(itemView);
            this.styleMode = styleMode;
            closeButton = itemView.findViewById(R.id.close);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            countView = itemView.findViewById(R.id.count);
            photoRecycler = itemView.findViewById(R.id.recycler_view);
            this.commentCountView = itemView.findViewById(R.id.comment_count);
            this.commentLayout = itemView.findViewById(R.id.comment_layout);
            this.commentIcon = itemView.findViewById(R.id.comment_count_icon);
            photoRecycler.setHasFixedSize(true);
            photoRecycler.setFocusable(false);
            photoRecycler.setNestedScrollingEnabled(false);
        }

        @Override
        public void clearComments() {
            if (this.commentLayout != null) {
                this.commentLayout.removeAllViews();
            }
        }

        @Override
        public void markRead(Context context, View root) {
            // A null titleView marks the layout without a title strip, which uses the isread
            // colour; the titled layout uses news_match_read.
            if (titleView == null) {
                descView.setTextColor(descView.getResources().getColor(R.color.isread));
            } else {
                descView.setTextColor(descView.getContext().getResources().getColor(R.color.news_match_read));
            }
        }

        /**
         * Null until the first bind that built an adapter.
         */
        public List<View> getItemViews() {
            return photoAdapter == null ? null : photoAdapter.getViews();
        }

        public boolean isFirstRow(int position) {
            return position < columnCount;
        }

        public boolean isLastRow(int position, int childCount) {

            return (childCount - position) <= columnCount;
        }

        /**
         * Rows with no photos return at once and keep their previous content. Otherwise the
         * columns, spacing and a new adapter are set in that order, because the decoration reads
         * the holder's fields.
         */
        public void bind(final NewsGsonModel newsModel, final NewsLatestFragment.OnItemRemoveListener onItemRemoveListener, final View.OnClickListener onAgreeClickListener, long tabId) {
            if (newsModel == null || newsModel.photos == null || newsModel.photos.pics == null || newsModel.photos.pics.isEmpty()) {
                return;
            }

            if (titleView != null) {
                titleView.setText(newsModel.related_title);
                descView.setText(newsModel.title);
            } else {
                descView.setText(newsModel.title);
            }
            // More than nine photos shows the real count with a P suffix, such as 12P, because the
            // grid shows only nine.
            if (newsModel.photos.pics.size() > 9) {
                countView.setText(newsModel.photos.pics.size() + "P");
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }


            // Same 2-or-3 rule as the adapter's cell size, so the column count and cell width
            // agree.
            if (newsModel.photos.pics.size() == 4 || newsModel.photos.pics.size() == 2) {
                this.columnCount = 2;
            } else {
                this.columnCount = 3;
            }

            // 3dp between cells, read by gridDecoration.
            columnSpacing = AppUtils.dp(itemView.getContext(), 3);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), columnCount);
            photoRecycler.setLayoutManager(gridLayoutManager);
            photoRecycler.removeItemDecoration(gridDecoration);
            photoRecycler.addItemDecoration(gridDecoration);

            PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(itemView.getContext(), newsModel, tabId);
            photoAdapter = photoGridAdapter;
            photoRecycler.setAdapter(photoGridAdapter);
            // Layouts without a close button skip the remove wiring.
            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemRemoveListener != null) {
                            onItemRemoveListener.onRemove(itemView);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            if (newsModel.comments_total > 0) {
                this.commentCountView.setVisibility(View.VISIBLE);
                this.commentCountView.setText(String.valueOf(newsModel.comments_total));
                // The icon is null-checked because some layouts lack it; the count view is used
                // without a check.
                if (this.commentIcon != null) {
                    this.commentIcon.setVisibility(View.VISIBLE);
                }
            } else {
                this.commentCountView.setVisibility(View.GONE);
                if (this.commentIcon != null) {
                    this.commentIcon.setVisibility(View.GONE);
                }
            }
            // The read colour pair depends on the layout: untitled rows use isread and
            // comments_text, and titled rows use news_match_read and #8C9399.
            if (titleView == null) {//该布局无title
                if (NewsReadIdHelper.getInstance().isRead(newsModel.id)) {
                    descView.setTextColor(descView.getResources().getColor(R.color.isread));
                } else {
                    descView.setTextColor(descView.getResources().getColor(R.color.comments_text));
                }
            } else if (NewsReadIdHelper.getInstance().isRead(newsModel.id)) {
                descView.setTextColor(descView.getContext().getResources().getColor(R.color.news_match_read));
            } else {
                descView.setTextColor(Color.parseColor("#8C9399"));
            }
            commentLayout.removeAllViews();
            int screenWidth = AppUtils.getScreenWidth(itemView.getContext());
            NewsListHelper.bindCommentList(commentLayout, NewsListHelper.getCommentClickListener(), onAgreeClickListener, newsModel, newsModel.comment_info, screenWidth - AppUtils.dp(itemView.getContext(), 48), styleMode);
        }
    }

    /**
     * A single-picture article row that opens the gallery from its one image.
     */
    public static class SinglePhotoViewHolder extends RecyclerView.ViewHolder implements ItemStateListener, NewsLatestFragment.CommentInfoHolder {
        public TextView titleView;
        public TextView descView;
        public UnifyImageView imageView;
        public TextView commentCountView;
        public final LinearLayout commentLayout;

        public SinglePhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.descView = itemView.findViewById(R.id.desc);
            this.imageView = itemView.findViewById(R.id.image);
            this.commentCountView = itemView.findViewById(R.id.comment_count);
            this.commentLayout = itemView.findViewById(R.id.comment_layout);
        }

        @Override
        public void clearComments() {
            if (this.commentLayout != null) {
                this.commentLayout.removeAllViews();
            }
        }

        @Override
        public void markRead(Context context, View root) {
            if (titleView == null) {
                descView.setTextColor(descView.getResources().getColor(R.color.isread));
            } else {
                descView.setTextColor(descView.getContext().getResources().getColor(R.color.news_match_read));
            }
        }

        public void bind(final NewsGsonModel model, final View.OnClickListener onAgreeClickListener) {

            // Only the first picture is shown. Rows with no pictures return and keep what they
            // had.
            if (model == null || model.photos == null || model.photos.pics == null || model.photos.pics.isEmpty()) {
                return;
            }

            if (titleView != null) {
                titleView.setText(model.related_title);
                descView.setText(model.title);
            } else {
                descView.setText(model.title);
            }

            final NewsPhotoModel.DataModel item = model.photos.pics.get(0);
            imageView.setImageURI(item.large);
            // The transition name is the hash of the large url, the same scheme the grid adapter
            // uses.
            imageView.setTransitionName(String.valueOf(item.large.hashCode()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The gallery opens at index 0 with the whole model, and the tapped image is
                    // the shared element.
                    Intent intent = new NewsImageGallery.NewsImageGalleryBuilder().setIndex(0).setNews(model).build().createIntent(v.getContext());
                    androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext(), v, v.getTransitionName());
                    if (options != null) {
                        itemView.getContext().startActivity(intent, options.toBundle());
                        // The host is given a one-element list holding this image, with index 0.
                        if (itemView.getContext() instanceof NewsLatestFragment.SharedElementHost) {
                            ((NewsLatestFragment.SharedElementHost) itemView.getContext()).setCallback(new ArrayList<View>() {
                                {
                                    add(imageView);
                                }
                            }, 0);
                        }
                    } else {
                        itemView.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (model.comments_total > 0) {
                this.commentCountView.setVisibility(View.VISIBLE);
                this.commentCountView.setText(String.valueOf(model.comments_total));
            } else {
                this.commentCountView.setVisibility(View.GONE);
            }

            if (titleView == null) {//该布局无title
                if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                    descView.setTextColor(descView.getResources().getColor(R.color.isread));
                } else {
                    descView.setTextColor(descView.getResources().getColor(R.color.comments_text));
                }
            } else if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                descView.setTextColor(descView.getContext().getResources().getColor(R.color.news_match_read));
            } else {
                descView.setTextColor(Color.parseColor("#8C9399"));
            }
            commentLayout.removeAllViews();
            int screenWidth = AppUtils.getScreenWidth(itemView.getContext());
            NewsListHelper.bindCommentList(commentLayout, NewsListHelper.getCommentClickListener(), onAgreeClickListener, model, model.comment_info, screenWidth - AppUtils.dp(itemView.getContext(), 48), 0);

        }
    }

    /**
     * Shows a titled list of related articles, and passes each item tap to the external listener
     * along with the item's index.
     */
    public static class RelatedNewsViewHolder extends RecyclerView.ViewHolder implements ItemStateListener {
        /**
         * Copies the tapped item's tag, its index in relateNewsList, onto the row view, then calls
         * the external listener with the row. That listener reads the index from itemView's tag,
         * and the tapped title is greyed at once.
         */
        public final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.setTag(v.getTag());
                getExternalClickListener(RelatedNewsViewHolder.this).onClick(itemView);
                // The instanceof test also skips the recolour when no title view is found.
                if (v.findViewById(R.id.title) instanceof TextView) {
                    TextView tv_title = v.findViewById(R.id.title);
                    tv_title.setTextColor(v.getContext().getResources().getColor(R.color.isread));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        public ImageView iconView;
        public TextView titleView;
        public View closeView;
        public LinearLayout newsLayout;

        /**
         * Supplied at construction and used for every item tap.
         */
        public final View.OnClickListener externalClickListener;

        public static View.OnClickListener getExternalClickListener(RelatedNewsViewHolder holder) {
            return holder.externalClickListener;
        }

        public RelatedNewsViewHolder(View itemView, View.OnClickListener externalClickListener) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.icon);
            this.titleView = itemView.findViewById(R.id.title);
            this.newsLayout = itemView.findViewById(R.id.news_layout);
            this.closeView = itemView.findViewById(R.id.close);
            this.externalClickListener = externalClickListener;
        }


        /**
         * Nothing is greyed at row level; items are greyed on tap and by their read state in
         * bindRelatedItem.
         */
        @Override
        public void markRead(Context context, View root) {

        }

        /**
         * Rebuilds the item list on every bind. A divider goes before every item but the first, so
         * n items get n - 1 dividers, and the close listener is set only when the list is
         * non-empty.
         */
        public void bindRelatedNews(final Context context, final NewsGsonModel newsModel, final NewsLatestFragment.OnItemRemoveListener onItemRemoveListener) {
            this.titleView.setText(newsModel.related_title);
            newsLayout.removeAllViews();
            if (newsModel.relateNewsList != null && !newsModel.relateNewsList.isEmpty()) {
                int count = newsModel.relateNewsList.size();
                for (int i = 0; i < count; ++i) {
                    if (i > 0) {
                        View divider = LayoutInflater.from(context).inflate(R.layout.item_list_divider, newsLayout, false);
                        newsLayout.addView(divider);
                    }

                    View item = LayoutInflater.from(context).inflate(R.layout.item_relate_module_base_news, newsLayout, false);
                    // The index i is the tag that itemClickListener reads back.
                    item.setTag(i);
                    item.setOnClickListener(itemClickListener);
                    bindRelatedItem(newsModel.relateNewsList.get(i), item);
                    newsLayout.addView(item);

                }
                this.closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemRemoveListener != null) {
                            onItemRemoveListener.onRemove(itemView);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        }

        /**
         * Fills one related item. Read items get the isread colour and unread ones #2d2f32.
         */
        public final void bindRelatedItem(NewsGsonModel model, View itemView) {
            TextView titleView = itemView.findViewById(R.id.title);
            UnifyImageView iconView = itemView.findViewById(R.id.header);
            titleView.setText(model.title);
            iconView.setImageURI(AppUtils.formatImageUrl(model.thumb));

            if (!NewsReadIdHelper.getInstance().isRead(model.id)) {
                titleView.setTextColor(Color.parseColor("#2d2f32"));
            } else {
                titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.isread));
            }
        }
    }


    /**
     * A feed article row with a thumbnail, optional video badge, title, labels and light-style
     * comments.
     */
    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder implements ItemStateListener, NewsLatestFragment.CommentInfoHolder {

        public UnifyImageView thumbnailView;
        public ImageView videoIcon;
        public TextView titleView;
        public NewsLableView labelView;
        public TextView authorView;
        public LinearLayout commentLayout;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            this.thumbnailView = itemView.findViewById(R.id.news_item_thumbnails);
            this.videoIcon = itemView.findViewById(R.id.video_item_video_thumbnails);
            titleView = itemView.findViewById(R.id.news_item_title);
            labelView = itemView.findViewById(R.id.news_lable_layout);

            authorView = itemView.findViewById(R.id.news_feed_author);
            this.commentLayout = itemView.findViewById(R.id.comment_layout);
        }

        @Override
        public void clearComments() {
            if (this.commentLayout != null) {
                this.commentLayout.removeAllViews();
            }
        }

        /**
         * Needs both a title view and a context; if either is missing, the colour is left as it
         * is.
         */
        @Override
        public void markRead(Context context, View root) {
            if (titleView != null && context != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.isread));
            }
        }

        public void bind(Context context, final View.OnClickListener onAgreeClickListener, final NewsGsonModel model) {

            // A null model resets every view and clears the comments, so a reused row shows
            // nothing stale.
            if (model == null) {
                thumbnailView.setImageURI(AppUtils.formatImageUrl(""));
                videoIcon.setVisibility(View.GONE);
                titleView.setText("");
                labelView.setVisibility(View.INVISIBLE);
                authorView.setVisibility(View.GONE);

                commentLayout.removeAllViews();
                return;
            }
            thumbnailView.setImageURI(AppUtils.formatImageUrl(model.thumb));
            // The video badge follows model.isVideo().
            if (model.isVideo()) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                titleView.setTextColor(context.getResources().getColor(R.color.isread));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.comments_text));
            }
            // A null title leaves the text view as it was. Screens narrower than 600px use plain
            // setText, and wider ones go through AppUtils.setTitleText.
            if (model.getTitle() != null) {
                if (AppUtils.getScreenWidth(context) < 600) {
                    titleView.setText(model.getTitle());
                } else {
                    AppUtils.setTitleText(titleView, model.getTitle());
                }
            }
            labelView.setData(model, 8);
            commentLayout.removeAllViews();
            NewsListHelper.bindCommentList(commentLayout, NewsListHelper.getCommentClickListener(), onAgreeClickListener, model, model.comment_info, AppUtils.getScreenWidth(context) - AppUtils.dp(context, 48), 0);
        }
    }

    /**
     * A photo-album row with three thumbnails, a picture count, labels and light-style comments.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder implements ItemStateListener, NewsLatestFragment.CommentInfoHolder {

        public TextView titleView;
        public UnifyImageView albumImage1;
        public UnifyImageView albumImage2;
        public UnifyImageView albumImage3;
        public TextView albumCountView;
        public NewsLableView labelView;
        public LinearLayout commentLayout;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.news_item_title);
            this.albumImage1 = itemView.findViewById(R.id.news_album1);
            this.albumImage2 = itemView.findViewById(R.id.news_album2);
            this.albumImage3 = itemView.findViewById(R.id.news_album3);
            this.albumCountView = itemView.findViewById(R.id.album_count);
            this.labelView = itemView.findViewById(R.id.news_lable_layout);
            this.commentLayout = itemView.findViewById(R.id.comment_layout);
        }

        @Override
        public void clearComments() {
            if (this.commentLayout != null) {
                this.commentLayout.removeAllViews();
            }
        }

        @Override
        public void markRead(Context context, View root) {
            if (titleView != null && context != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.isread));
            }
        }

        public void bind(final Context context, final View.OnClickListener onAgreeClickListener, final NewsGsonModel model) {
            // A null model blanks the count, title and all three thumbnails and clears the
            // comments.
            if (model == null) {
                albumCountView.setText("");
                titleView.setText("");
                albumImage1.setImageURI(AppUtils.formatImageUrl(""));
                albumImage2.setImageURI(AppUtils.formatImageUrl(""));
                albumImage3.setImageURI(AppUtils.formatImageUrl(""));
                commentLayout.removeAllViews();
                return;
            }
            int screenW = AppUtils.getScreenWidth(context);
            if (screenW < 600) {
                titleView.setText(model.title);
            } else {
                AppUtils.setTitleText(titleView, model.title);
            }
            if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                titleView.setTextColor(context.getResources().getColor(R.color.isread));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.comments_text));
            }
            if (model.album != null) {
                // The count is the album total followed by the ln_pic string.
                albumCountView.setText(model.album.total + context.getString(R.string.ln_pic));
            } else {
                albumCountView.setText("");
            }
            // Each thumbnail keeps a 1.33 width-to-height ratio, so a slot 300px wide is about
            // 226px tall.
            albumImage1.setAspectRatio(1.33f);
            albumImage2.setAspectRatio(1.33f);
            albumImage3.setAspectRatio(1.33f);
            // Thumbnails need at least two pictures, else all three slots get an empty url. With
            // exactly two, the third slot gets an empty url.
            if (model.album != null && model.album.pics != null && model.album.pics.length >= 2) {
                albumImage1.setImageURI(AppUtils.formatImageUrl(model.album.pics[0]));
                albumImage2.setImageURI(AppUtils.formatImageUrl(model.album.pics[1]));
                albumImage3.setImageURI(AppUtils.formatImageUrl(model.album.pics.length > 2 ? model.album.pics[2] : ""));
            } else {
                albumImage1.setImageURI(AppUtils.formatImageUrl(""));
                albumImage2.setImageURI(AppUtils.formatImageUrl(""));
                albumImage3.setImageURI(AppUtils.formatImageUrl(""));
            }
            labelView.setData(model, 1);
            commentLayout.removeAllViews();
            NewsListHelper.bindCommentList(commentLayout, NewsListHelper.getCommentClickListener(), onAgreeClickListener, model, model.comment_info, AppUtils.getScreenWidth(context) - AppUtils.dp(context, 48), 0);

        }

    }

    /**
     * Wraps the match view itself. Each method forwards to that view and returns the holder, so
     * calls can be chained.
     */
    public static class MatchExportViewHolder extends RecyclerView.ViewHolder {
        /**
         * Starts false, and setupMatch sets it back to false after each setup.
         */
        public boolean pendingUpdate = false;
        public NewsMatchExportView exportView;

        /**
         * The root view itself is the match view, so the adapter must inflate a
         * NewsMatchExportView as the row root or the cast fails.
         */
        public MatchExportViewHolder(@NonNull View itemView) {
            super(itemView);
            this.exportView = (NewsMatchExportView) itemView;
        }

        public MatchExportViewHolder connectMessages(List<IMMessage> messages) {
            this.exportView.onIMConnectSuccess(messages);
            return this;
        }

        /**
         * This overload takes an app message model; the one below takes a raw IM message. Both
         * feed the same view.
         */
        public MatchExportViewHolder receiveMessage(MessageModel messageModel) {
            this.exportView.onReceivedMessage(messageModel);
            return this;
        }

        public MatchExportViewHolder receiveIMMessage(IMMessage msg) {
            this.exportView.onReceivedMessage(msg);
            return this;
        }

        public MatchExportViewHolder updateUserCount(int userCount) {
            this.exportView.onUserCountUpdated(userCount);
            return this;
        }

        public MatchExportViewHolder setAgreeListener(final View.OnClickListener l) {
            this.exportView.setOnAgreeCLickListener(l);
            return this;
        }

        public MatchExportViewHolder setExportListener(final NewsMatchExportView.OnNewsMatchExportListener l) {
            this.exportView.setOnNewsMatchExportListener(l);
            return this;
        }

        /**
         * send, endpointId and matchPosition go straight to setupView. This is the only method
         * that writes pendingUpdate.
         */
        public MatchExportViewHolder setupMatch(final NewsMatchListModel.DataModel.ExposedMatchModel data, String send, String endpointId, int matchPosition) {
            this.exportView.setupView(data, send, endpointId, matchPosition);
            this.pendingUpdate = false;
            return this;
        }

        public MatchExportViewHolder updateCheer(final NewsMatchListModel.DataModel.ExposedMatchModel.CheerInfoModel model) {
            this.exportView.updateCheer(model);
            return this;
        }
    }

    /**
     * The row's root view must itself be a NewsVoteMultiView, since the constructor casts
     * itemView.
     */
    public static class VoteMultiViewHolder extends RecyclerView.ViewHolder {
        public final NewsVoteMultiView voteView;

        public VoteMultiViewHolder(@NonNull View itemView) {
            super(itemView);
            this.voteView = (NewsVoteMultiView) itemView;
        }

        public void bind(final Context context, final NewsVoteTwoView.OnVoteConfirmListener onVoteConfirmListener, final NewsGsonModel model) {
            voteView.setupData(onVoteConfirmListener, model);
        }
    }

    /**
     * The same cast rule applies: the root view must be a NewsVoteTwoView.
     */
    public static class VoteTwoViewHolder extends RecyclerView.ViewHolder {

        public final NewsVoteTwoView voteView;

        public VoteTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.voteView = (NewsVoteTwoView) itemView;
        }

        public void bind(final Context context, final NewsVoteTwoView.OnVoteConfirmListener onVoteConfirmListener, final NewsGsonModel model) {
            voteView.setupData(context, onVoteConfirmListener, model);
        }
    }

    /**
     * The root must be a NewsScoreSingleView for the cast to succeed.
     */
    public static class ScoreSingleViewHolder extends RecyclerView.ViewHolder {

        public final NewsScoreSingleView scoreView;

        public ScoreSingleViewHolder(View itemView) {
            super(itemView);
            this.scoreView = (NewsScoreSingleView) itemView;
        }


        public void bind(final Context context, final NewsScoreSingleView.OnScoreConfirmListener onScoreConfirmListener, final NewsGsonModel model) {
            this.scoreView.setupData(context, onScoreConfirmListener, model);
        }
    }

    /**
     * The root must be a NewsScoreMultiView. It takes the same confirm listener type as the
     * single-score view.
     */
    public static class ScoreMultiViewHolder extends RecyclerView.ViewHolder {
        public final NewsScoreMultiView scoreView;

        public ScoreMultiViewHolder(View itemView) {
            super(itemView);
            this.scoreView = (NewsScoreMultiView) itemView;
        }

        public void bind(final Context context, final NewsScoreSingleView.OnScoreConfirmListener onScoreConfirmListener, final NewsGsonModel model) {
            this.scoreView.setupData(context, onScoreConfirmListener, model);
        }
    }

    /**
     * The root must be a NewsTopicView. bind sets the data before the two listeners.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public NewsTopicView topicView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            this.topicView = (NewsTopicView) itemView;
        }

        public void bind(final Context context, final NewsTopicView.NewsTopicListener listener, final View.OnClickListener onAgreeClickListener, final NewsGsonModel newsModel) {
            topicView.setupData(newsModel);
            topicView.setNewsTopListener(listener);
            topicView.setOnAgreeClickListener(onAgreeClickListener);
        }
    }

    /**
     * Holds the menu view, found by id, with no bind of its own.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        public NewsMenuView menuView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            this.menuView = itemView.findViewById(R.id.menu_parent);
        }
    }

    /**
     * A header for a comment list with a background, title, subtitle and count.
     */
    public static class CommentHeadViewHolder extends RecyclerView.ViewHolder {
        public UnifyImageView backgroundImage;
        public TextView titleView;
        public TextView timeView;
        public TextView countView;

        public CommentHeadViewHolder(View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.top_bg);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            countView = itemView.findViewById(R.id.count);
        }

        /**
         * A null model hides the header. Otherwise sub_title goes into the time view and total
         * into the count view.
         */
        public void bind(NewsListGsonModel.CommentHeadInfoModel model) {
            if (model == null) {
                itemView.setVisibility(View.GONE);
                return;
            }

            itemView.setVisibility(View.VISIBLE);
            titleView.setText(model.title);
            timeView.setText(model.sub_title);
            countView.setText(model.total);
            backgroundImage.setImageURI(model.background_image);

        }
    }

    /**
     * Holds the gallery view, with no bind of its own.
     */
    public static class HeadGalleryViewHolder extends RecyclerView.ViewHolder {
        public NewsHeadGalleryView galleryView;

        public HeadGalleryViewHolder(View itemView) {
            super(itemView);
            this.galleryView = itemView.findViewById(R.id.gallery_parent);
        }
    }

    /**
     * Only looks up its views; it has no bind of its own.
     */
    public static class TopicLabelViewHolder extends RecyclerView.ViewHolder {

        public UnifyImageView backgroundImage;
        public LinearLayout labelLayout;
        public TextView titleView;
        public TextView commentCountView;

        public TopicLabelViewHolder(View itemView) {
            super(itemView);
            this.backgroundImage = itemView.findViewById(R.id.bg_uiv);
            this.labelLayout = itemView.findViewById(R.id.label_layout);
            this.titleView = itemView.findViewById(R.id.title_tv);
            this.commentCountView = itemView.findViewById(R.id.comment_item_count);
        }
    }

    /**
     * A banner row with an icon, title, optional subtitle and a shadow overlay.
     */
    public static class SubTitleViewHolder extends RecyclerView.ViewHolder {
        public UnifyImageView iconView;
        public TextView titleView;
        public TextView subTitleView;
        public UnifyImageView shadowView;

        public SubTitleViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.icon);
            this.subTitleView = itemView.findViewById(R.id.sub_title);
            this.titleView = itemView.findViewById(R.id.title);
            this.shadowView = itemView.findViewById(R.id.shadow);
        }

        public void bind(NewsGsonModel model) {
            // A null model clears the title, hides the subtitle and resets the icon.
            if (model == null) {
                titleView.setText("");
                subTitleView.setVisibility(View.GONE);
                iconView.setImageURI(AppUtils.formatImageUrl(""));
                return;
            }
            // The subtitle's visibility follows whether description is empty, and its text is set
            // either way.
            titleView.setText(model.title);
            subTitleView.setVisibility(!TextUtils.isEmpty(model.description) ? View.VISIBLE : View.GONE);
            subTitleView.setText(model.description);
            iconView.setImageURI(AppUtils.formatImageUrl(model.thumb));
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            iconView.setLayoutParams(params);
            // The icon and shadow share an 8:3 ratio, so a 1080px-wide banner is 405px tall and
            // the shadow matches the image's shape.
            iconView.setAspectRatio(8f / 3.0f);
            shadowView.setAspectRatio(8f / 3.0f);
        }
    }

    /**
     * A module header with a logo, title, subtitle, and an optional close button that posts a
     * removal event.
     */
    public static class ModuleTitleViewHolder extends RecyclerView.ViewHolder {
        public UnifyImageView logoView;
        public TextView titleView;
        public ImageView closeView;
        public TextView subTitleView;

        public ModuleTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.logo);
            titleView = itemView.findViewById(R.id.title);
            closeView = itemView.findViewById(R.id.close);
            subTitleView = itemView.findViewById(R.id.sub_title);
        }

        public void bind(Context context, final NewsGsonModel model, final int position) {
            // A missing module title hides the header.
            if (model == null || model.modulesTitleModel == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            logoView.setImageURI(model.modulesTitleModel.logo);
            titleView.setText(model.modulesTitleModel.text);
            // After the plain setText, the title goes through setTitleWithScale with 0.5 on
            // screens narrower than 600px and 1.6 on wider ones.
            if (AppUtils.getScreenWidth(context) < 600) {
                AppUtils.setTitleWithScale(titleView, model.modulesTitleModel.text, 0.5f);
            } else {
                AppUtils.setTitleWithScale(titleView, model.modulesTitleModel.text, 1.6f);
            }
            // Only the exact string "1" shows the close button.
            closeView.setVisibility("1".equals(model.modulesTitleModel.can_be_close) ? View.VISIBLE : View.GONE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SensorStatUtils.SensorEventBuilder().put("af_type", "af_fav_remove")
                            .setEventName("af_favourite_news").commit(BaseApplication.currentApplication());
                    // The event carries the home team id, the module text, the position given to
                    // bind and the module's item count. The position is the value at bind time and
                    // is not re-read on tap.
                    EventBus.getDefault().post(new ModuleCloseEvent(model.modulesTitleModel.home_team_id, model.modulesTitleModel.text, position, model.modulesTitleModel.itemCount));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            subTitleView.setText(model.modulesTitleModel.sub_text);
        }
    }

    /**
     * A footer that shows the module's more text.
     */
    public static class ViewMoreViewHolder extends RecyclerView.ViewHolder {

        public TextView viewMoreView;

        public ViewMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            this.viewMoreView = itemView.findViewById(R.id.view_more);
        }

        public void bind(final NewsGsonModel model) {
            // Hidden when there is no model, no module title or empty more_text.
            if (model == null || model.modulesTitleModel == null || TextUtils.isEmpty(model.modulesTitleModel.more_text)) {
                itemView.setVisibility(View.GONE);
                return;
            }

            itemView.setVisibility(android.view.View.VISIBLE);
            viewMoreView.setText(model.modulesTitleModel.more_text);
        }
    }
}
