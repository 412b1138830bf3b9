/*
 * Drives a RecyclerView of comments shown under a page model. Row 0 shows that page, row 1 is a
 * divider, the comment list follows, and the last row is a loading footer that asks for more data.
 * Each CommentEntity's type decides whether it is drawn as a full comment, a section title, a
 * divider or a tap-to-load-earlier row. Binding a full comment fills user info, the like count,
 * linked text, a quoted comment, a reply preview and a picture grid, and tags clickable views with
 * the adapter position so listeners can map a click back to a comment, as userClickListener does
 * through getCommentAt. Fold state lives in each comment's openStatus and is flipped by the span
 * classes, while subclasses supply paging, sorting and like handling through four abstract
 * callbacks.
 */
package app.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.LoadingViewHolder;
import app.listener.OnePageListener;
import app.listener.OnePageViewHolder;
import app.route.ShowPicRoute;

import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentLinkEntity;
import com.quaderel.news.entity.PendantEntity;
import com.quaderel.news.entity.SubCommentsEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.listener.CommentListener;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.PinnerSortButton;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.model.OnePageModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement onLoadMore, onSortChanged, onLikeClicked and onTopLoadMore. The
 * adapter calls them from the footer bind, the sort button, the agree tap and the top load-more
 * row respectively.
 */
public abstract class CommentListAdapter3 extends RecyclerView.Adapter {
    /**
     * Text form of the accent colour, passed as a colour string to TextLinkHelper when drawing
     * reply usernames. accentColorInt is the form handed straight to TextPaint in the spans'
     * updateDrawState.
     */
    public final String accentColor = "#ff16b13a";

    /**
     * The constructor does not set this, so it stays null until a caller assigns it. bindComment
     * installs whatever it holds on every comment body.
     */
    public View.OnClickListener commentClickListener;
    /**
     * Built in the constructor and attached to each avatar and name. It reads the Integer position
     * tag and opens the comment detail for that row.
     */
    public final View.OnClickListener userClickListener;
    public final View.OnClickListener replyClickListener;
    public final View.OnClickListener quoteClickListener;

    /**
     * Backing list. Adapter position p maps to index p - 2 because two fixed rows come first.
     * Replace it through setComments so the list is redrawn.
     */
    public List<CommentEntity> comments;
    /**
     * A null page makes getItemCount return 0, which hides every row, including comments already
     * in the list and the footer.
     */
    public OnePageModel page;
    /**
     * Used for both the author's and the quoted user's ornaments. setPendant does not redraw, so a
     * new value takes effect on the next bind.
     */
    public PendantEntity pendant;
    public Context context;
    /**
     * Set on each comment body next to commentClickListener.
     */
    public final View.OnTouchListener touchListener;

    /**
     * Overwritten in the constructor from AppUtils.isCompactDateMode and passed to
     * DateTimeUtils.formatTimeAgo for each comment date.
     */
    public boolean compactDate = true;

    /**
     * Only the toggle spans use this: they call reposition with the comment's stored position when
     * folding out of state 1. It may be null, and each call checks for that.
     */
    public final CommentListener listener;
    public final View.OnClickListener itemClickListener;
    /**
     * Receives clicks on the reply-count row and on reply tag spans. Both set the clicked view's
     * tag to the adapter position before the click arrives.
     */
    public final View.OnClickListener seeAllClickListener;

    /**
     * Always 0 or 1 after a tap. The sort button shows sort_up for 0 and sort_down for 1.
     * setSortOrder only stores the value and does not change the button's icon.
     */
    public int sortOrder;
    public final View.OnClickListener sortClickListener;
    public final View.OnClickListener topLoadMoreClickListener;

    public final int accentColorInt = -15290054;

    /**
     * Only the exact value "comment" enables the sub-comment preview block in bindComment; any
     * other value, null included, skips it.
     */
    public final String listType;
    /**
     * Starts true, so the first footer bind requests a page. While it stays true, every bind of
     * the footer calls onLoadMore again.
     */
    public boolean hasMore = true;
    /**
     * Handed to OnePageViewHolder.bindModel when the header row is bound.
     */
    public OnePageListener pageHost;

    /**
     * Agree icons are loaded by URL for normal and recommended comments. An empty value falls back
     * to the built-in agree_grey or agree drawable.
     */
    public String normalIconUrl;
    public String recommendIconUrl;

    /**
     * The three listeners that need the adapter itself are built first; the other arguments are
     * stored as given. The context is used for resources and inflation, and the picture listeners
     * cast it to an Activity, so it must be one.
     */
    public CommentListAdapter3(Context context, OnePageModel page, List<CommentEntity> comments, View.OnTouchListener touch, View.OnClickListener listener, View.OnClickListener reply, View.OnClickListener quote, CommentListener listener2, View.OnClickListener see, String type, String normalIconUrl, String recommendIconUrl) {
        this.sortClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Flips between 0 and 1, so two taps restore the starting order. The icon choice
                // and onSortChanged both see the new value.
                sortOrder = sortOrder == 0 ? 1 : 0;
                Drawable drawable = CommentListAdapter3.this.context.getResources().getDrawable(sortOrder == 0 ? R.drawable.sort_up : R.drawable.sort_down);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, AppUtils.dpToPx(CommentListAdapter3.this.context, 6.0f), AppUtils.dpToPx(CommentListAdapter3.this.context, 12.0f));
                // 画在左、上、右、下
                Button sort = (Button) v;
                sort.setCompoundDrawables(null, null, drawable, null);
                // 设置padding
                sort.setCompoundDrawablePadding(10);

                // The adapter changes no data itself; any reordering and reload is left to the
                // subclass.
                onSortChanged(sortOrder);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Attached to every type 2 row in onCreateViewHolder. Those rows need no binding because
        // the click carries no position.
        this.topLoadMoreClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onTopLoadMore();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        this.userClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Views without an Integer tag get only the tracking call, so this listener does
                // nothing on views that bindComment did not tag.
                if ((v.getTag() == null) || !(v.getTag() instanceof Integer)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The tag is an adapter position, so getCommentAt subtracts the two header rows. A
                // stale position outside the list gives null.
                CommentEntity comment = CommentListAdapter3.this.getCommentAt(((Integer) v.getTag()).intValue());
                AppUtils.openCommentDetail(CommentListAdapter3.this.context, comment);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        this.context = context;
        this.page = page;
        this.comments = comments;
        this.touchListener = touch;
        this.itemClickListener = listener;
        this.replyClickListener = reply;
        this.quoteClickListener = quote;
        this.listener = listener2;
        this.seeAllClickListener = see;
        this.compactDate = AppUtils.isCompactDateMode(context);
        this.listType = type;
        this.normalIconUrl = normalIconUrl;
        this.recommendIconUrl = recommendIconUrl;
    }

    @Override
    public int getItemCount() {
        // With no page nothing shows, not even comments that are already loaded.
        if (this.page == null) {
            return 0;
        }
        List<CommentEntity> list = this.comments;
        // Three fixed rows are added: the page at 0, a divider at 1 and the footer at the end.
        // Five comments give 8 rows, with comments at positions 2 to 6 and the footer at 7.
        return 3 + (list != null ? list.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list rather than a particular comment.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, so the fixed rows win before any comment's type is read.
        if (position == 0 && this.page != null) {
            return 101;
        }
        if (position == 1 && this.page != null) {
            return 3;
        }
        // The last row is always the footer. With an empty list it sits at position 2.
        if (position == getItemCount() - 1) {
            return 100;
        }
        // A position with no comment falls back to the full comment type, and bindComment then
        // returns at once on the null.
        CommentEntity comment = getCommentAt(position);
        if (comment == null) {
            return 0;
        }
        // Comment types map to view types: 0 to a full comment (0), 100 to a divider (3), 4 to a
        // top load-more row (2), and every other type to a section title (1).
        if (comment.type == 0) {
            return 0;
        }
        if (comment.type == 100) {
            return 3;
        }
        if (comment.type == 4) {
            return 2;
        }
        return 1;
    }

    public List<CommentEntity> getComments() {
        return this.comments;
    }

    public CommentEntity getCommentAt(int position) {
        // Position 2 gives index 0. Positions 0 and 1 give negative indices, and the footer's
        // position is one past the end, so all three return null.
        int index = position - 2;
        if (index > this.comments.size() - 1 || index < 0) {
            return null;
        }
        return this.comments.get(index);
    }

    /**
     * Every view is written on each call, either shown or hidden, because the holder may have
     * shown another comment before. position is the adapter position; it is stored on the entity
     * and in the tags that listeners read.
     */
    public final void bindComment(CommentViewHolder viewHolder, final CommentEntity comment, final int position) {
        if (comment == null) {
            return;
        }
        // Kept on the entity so spans created later can pass it to CommentListener.reposition.
        comment.position = position;
        // The reply listener resolves taps through this tag.
        viewHolder.replyView.setTag(Integer.valueOf(position));
        viewHolder.replyView.setOnClickListener(this.replyClickListener);
        if (comment.getUser() != null) {
            viewHolder.userInfo.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayImage(this.context, comment.getUser().getAvatar(), viewHolder.avatar, true, null);
            viewHolder.avatar.setTag(Integer.valueOf(position));
            viewHolder.avatar.setOnClickListener(this.userClickListener);
            viewHolder.nameView.setTag(Integer.valueOf(position));
            viewHolder.nameView.setOnClickListener(this.userClickListener);
            viewHolder.nameView.setText(comment.getUser().getUsername());
            // Only the exact strings "male" and "female" show an icon. Anything else, including an
            // empty or null gender, hides it.
            if (!TextUtils.isEmpty(comment.getUser().getGender())) {
                if ("male".equals(comment.getUser().getGender())) {
                    viewHolder.genderIcon.setVisibility(View.VISIBLE);
                    viewHolder.genderIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_gender_male));
                } else if ("female".equals(comment.getUser().getGender())) {
                    viewHolder.genderIcon.setVisibility(View.VISIBLE);
                    viewHolder.genderIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_gender_female));
                } else {
                    viewHolder.genderIcon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.genderIcon.setVisibility(View.GONE);
            }
            AppUtils.setMedal(this.context, viewHolder.nameView, 0, comment.getUser().getMedal_id());
            // Values of 16 characters or fewer are not passed to formatTimeAgo; they are shown as
            // given.
            if (comment.getCreated_at() != null && comment.getCreated_at().length() > 16) {
                viewHolder.createdAt.setText(DateTimeUtils.formatTimeAgo(this.context, comment.getCreated_at(), this.compactDate));
            } else {
                viewHolder.createdAt.setText(comment.getCreated_at());
            }
            // Recommended comments get the orange number colour and the recommend icon; other
            // comments get the grey colour and the normal icon.
            if (comment.isRecommend()) {
                viewHolder.agreeNum.setTextColor(Color.parseColor("#ff7901"));
                if (!TextUtils.isEmpty(this.recommendIconUrl)) {
                    viewHolder.agreeIcon.setImageURI(this.recommendIconUrl);
                } else {
                    viewHolder.agreeIcon.setImageResource(R.drawable.agree);
                }
            } else {
                viewHolder.agreeNum.setTextColor(Color.parseColor("#ff8c939a"));
                if (!TextUtils.isEmpty(this.normalIconUrl)) {
                    viewHolder.agreeIcon.setImageURI(this.normalIconUrl);
                } else {
                    viewHolder.agreeIcon.setImageResource(R.drawable.agree_grey);
                }
            }
            // A new listener is made on each bind so it captures this comment. It marks the entity
            // as liked before calling onLikeClicked, so the subclass already sees has_up set. The
            // shown number is not changed here.
            viewHolder.agreeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    comment.setHas_up(true);
                    onLikeClicked(comment);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // A null up count is shown as 0.
            if (comment.getUp() != null) {
                viewHolder.agreeNum.setText(comment.getUp());
            } else {
                viewHolder.agreeNum.setText("0");
            }
            viewHolder.agreeLayout.setTag(Integer.valueOf(position));
            // The user's own reply, if any, is drawn with the same reply formatting as
            // sub-comments and forces the reply row visible. The sub-comment block further down
            // decides which parts of that row remain.
            if (!TextUtils.isEmpty(comment.myComment)) {
                bindReplyText(comment, viewHolder.myCommentText, comment.myUser, comment.myAttachments, comment.myComment, position);
                viewHolder.myCommentText.setVisibility(View.VISIBLE);
                viewHolder.replyCountLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.myCommentText.setVisibility(View.GONE);
            }
            // The author's ornaments use whatever pendant the adapter holds at bind time.
            AppUtils.bindOrnaments(this.context, comment.getUser(), this.pendant, viewHolder.ornamentsLayout);
        } else {
            // Without a user, the whole user header is hidden and none of the user, like or
            // own-reply views are touched.
            viewHolder.userInfo.setVisibility(View.GONE);
        }
        // Only links with a non-empty site are passed on. Each site and its type are added
        // together, so the two lists stay index-paired for TextLinkHelper.
        if (!TextUtils.isEmpty(comment.getContent())) {
            List<String> links = new ArrayList<>();
            List<String> types = new ArrayList<>();
            List<CommentLinkEntity> list = comment.link;
            if (list != null) {
                for (CommentLinkEntity link : list) {
                    if (link != null) {
                        if (!TextUtils.isEmpty(link.site)) {
                            links.add(link.site);
                            types.add(link.type);
                        }
                    }
                }
            }
            TextLinkHelper.setTextWithHighlights(this.context, viewHolder.contentView, comment.getContent(), links, types);
            viewHolder.contentView.setVisibility(View.VISIBLE);
        } else {
            // Cleared as well as hidden, so text from a recycled holder cannot reappear.
            viewHolder.contentView.setText("");
            viewHolder.contentView.setVisibility(View.GONE);
        }
        // A quoted comment fills the review box. Its name row is hidden when the quote has no
        // user, but the quote text is still drawn.
        final CommentEntity quote = comment.getQuote();
        if (quote != null) {
            viewHolder.reviewLayout.setVisibility(View.VISIBLE);
            UserEntity user = quote.getUser();
            if (user != null) {
                viewHolder.quoteNameLayout.setVisibility(View.VISIBLE);
                viewHolder.quoteName.setText(user.getUsername());
                if (!TextUtils.isEmpty(user.getGender())) {
                    if ("male".equals(user.getGender())) {
                        viewHolder.quoteGenderIcon.setVisibility(View.VISIBLE);
                        viewHolder.quoteGenderIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_gender_male));
                    } else if ("female".equals(user.getGender())) {
                        viewHolder.quoteGenderIcon.setVisibility(View.VISIBLE);
                        viewHolder.quoteGenderIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_gender_female));
                    } else {
                        viewHolder.quoteGenderIcon.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.quoteGenderIcon.setVisibility(View.GONE);
                }
                AppUtils.setMedal(this.context, viewHolder.quoteName, 0, user.getMedal_id());
                // is_root on the quote shows the author badge next to the quoted name.
                if (quote.is_root) {
                    viewHolder.quoteAuthor.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.quoteAuthor.setVisibility(View.GONE);
                }
                AppUtils.bindOrnaments(this.context, user, this.pendant, viewHolder.quoteOrnamentsLayout);
            } else {
                viewHolder.quoteNameLayout.setVisibility(View.GONE);
            }
            // One tag label describes the quote's pictures. Exactly one attachment uses
            // reply_picture; otherwise reply_photo is formatted with getAttachments_total, which
            // also covers a null list.
            String text = context.getResources().getString(R.string.reply_photo);
            final String[] tags = new String[]{(quote.getAttachments() == null || quote.getAttachments().size() != 1) ?
                    String.format(text, quote.getAttachments_total()) : context.getString(R.string.reply_picture)};

            // The single span is paired with the single tag by index. Tapping the tag opens the
            // quoted pictures from the first one.
            android.text.style.ClickableSpan[] spans = new ClickableSpan[]{new ImageSpanClickListener(quote.getAttachments())};

            // With pictures, the tagged version is used and folding goes through
            // QuoteSpanClickListener; without pictures, the plain version with QuoteToggleSpan.
            // Both cut at 250 and read comment.openStatus, so the fold state belongs to the
            // comment, not the holder, and survives recycling.
            if (quote.getAttachments() != null && quote.getAttachments().size() > 0) {
                TextLinkHelper.setTruncatedTextWithTags(this.context, viewHolder.quoteContent, comment.getQuote().getContent(), 250,
                        new QuoteSpanClickListener(this.context, comment, viewHolder.quoteContent, tags, spans), comment.openStatus, tags, spans);
            } else {
                TextLinkHelper.setTruncatedText(this.context, viewHolder.quoteContent,
                        comment.getQuote().getContent(), 250, new QuoteToggleSpan(this.context, viewHolder.quoteContent, comment), comment.openStatus);
            }
        } else {
            viewHolder.reviewLayout.setVisibility(View.GONE);
        }
        SubCommentsEntity subComments = comment.sub_comments;
        // The preview runs only for the "comment" list type with a positive total. Otherwise, with
        // no own reply, the whole reply row is hidden; with an own reply, the row stays and only
        // the reply list and the see-all text are hidden.
        if (!"comment".equals(listType) || subComments == null || subComments.total <= 0) {
            if (TextUtils.isEmpty(comment.myComment)) {
                viewHolder.replyCountLayout.setVisibility(View.GONE);
            } else {
                viewHolder.replyListLayout.setVisibility(View.GONE);
                viewHolder.replyText.setVisibility(View.GONE);
            }
        } else {
            // A total of exactly 1 picks the singular string. Both strings are formatted with the
            // count.
            if (subComments.total == 1) {
                viewHolder.replyText.setText(context.getResources().getString(R.string.see_all_comment,
                        subComments.total));
            } else {
                viewHolder.replyText.setText(context.getResources().getString(R.string.see_all_comments,
                        subComments.total));
            }
            viewHolder.replyCountLayout.setTag(Integer.valueOf(position));
            viewHolder.replyCountLayout.setVisibility(View.VISIBLE);
            viewHolder.replyCountLayout.setOnClickListener(this.seeAllClickListener);

            // The preview is rebuilt from scratch on each bind, since the holder may still contain
            // another comment's reply views.
            if (subComments.data != null && subComments.data.size() > 0) {
                viewHolder.replyListLayout.removeAllViews();
                LinearLayout.LayoutParams linearLayoutParams =
                        (LinearLayout.LayoutParams) viewHolder.replyListLayout.getLayoutParams();
                // The reply column width is fixed at the screen width minus 44dp, taken from the
                // view's existing LinearLayout params.
                linearLayoutParams.width = AppUtils.getScreenWidth(this.context) - AppUtils.dpToPx(this.context, 44f);
                int n = subComments.data.size();
                for (int i = 0; i < n; i++) {
                    CommentEntity sub = subComments.data.get(i);
                    if (sub != null) {
                        // Sub-comments carry the parent's position, so their spans and tags report
                        // the parent's row.
                        sub.position = position;
                        TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.comment_reply, null);
                        // Only the first inflated reply has its padding cleared; later replies
                        // keep the padding from comment_reply.
                        if (i == 0) {
                            textView.setPadding(0, 0, 0, 0);
                        }
                        bindReplyText(sub, textView, sub.getUser(), sub.attachments, sub.getContent(), position);
                        viewHolder.replyListLayout.addView(textView);
                    }
                }
                viewHolder.replyListLayout.setVisibility(View.VISIBLE);
                // If total exceeds the number of replies in data, the see-all text shows and
                // divider2 is hidden; otherwise the reverse. For example, a total of 5 with 2
                // replies loaded shows see-all.
                if (subComments.total > subComments.data.size()) {
                    viewHolder.replyText.setVisibility(View.VISIBLE);
                    viewHolder.divider2.setVisibility(View.GONE);
                } else {
                    viewHolder.replyText.setVisibility(View.GONE);
                    viewHolder.divider2.setVisibility(View.VISIBLE);
                }
                viewHolder.commentDivider.setVisibility(View.VISIBLE);
            } else {
                // A positive total with no reply data shows only the see-all text, with both
                // dividers hidden.
                viewHolder.replyListLayout.setVisibility(View.GONE);
                viewHolder.replyText.setVisibility(View.VISIBLE);
                viewHolder.commentDivider.setVisibility(View.GONE);
                viewHolder.divider2.setVisibility(View.GONE);
            }
        }

        // The body carries the position tag for commentClickListener, and touchListener is
        // attached next to it.
        viewHolder.commentLayout.setTag(Integer.valueOf(position));
        viewHolder.commentLayout.setOnClickListener(this.commentClickListener);
        viewHolder.commentLayout.setOnTouchListener(this.touchListener);
        if (comment.getAttachments() == null || comment.getAttachments().size() <= 0) {
            viewHolder.imageLayout.setVisibility(View.GONE);
        } else {
            int n = comment.getAttachments().size();
            String[] previewUrlArray = new String[n];
            String[] originUrlArray = new String[n];
            for (int i = 0; i < n; i++) {
                // Null attachments become "" so both arrays stay index-aligned with
                // getAttachments(). The imageIndex given to ImageListClickListener then still
                // points at the right picture.
                if (comment.getAttachments().get(i) != null) {
                    previewUrlArray[i] = comment.getAttachments().get(i).getThumb();
                    originUrlArray[i] = comment.getAttachments().get(i).getUrl();
                } else {
                    previewUrlArray[i] = "";
                    originUrlArray[i] = "";
                }
            }
            viewHolder.imageList.removeAllViews();
            int deviceWidth = this.context.getResources().getDisplayMetrics().widthPixels;
            // A single image reserves 94dp of side space and a grid reserves 18dp before the
            // per-image gaps are taken off.
            int widthDifference = deviceWidth - AppUtils.dpToPx(this.context, n == 1 ? 94f : 18f);
            // Only the first four attachments are drawn, and the width is divided by min(n, 4).
            // Six attachments therefore draw four cells, each a quarter of the space.
            int drawn = Math.min(n, 4);
            for (int imageIndex = 0; imageIndex < n && imageIndex < 4; imageIndex++) {
                // Each image gets an equal share after 5dp per image. With the numbers above, two
                // images are (1026 - 30) / 2 = 498px wide and one image is 798 - 15 = 783px. The
                // width divides by the count drawn, at most four.
                int width = (widthDifference - (AppUtils.dpToPx(this.context, 5.0f) * drawn)) / drawn;
                float imageHeight = width;
                boolean scaleTypeFitCenter = false;
                // Only a lone picture with a known width keeps its aspect ratio. Grid cells and
                // pictures with zero width get square cells and the fit-center flag.
                if (n == 1 && comment.getAttachments().get(imageIndex) != null && comment.getAttachments().get(imageIndex).getWidth() > 0) {
                    imageHeight = comment.getAttachments().get(imageIndex).getHeight() * width / comment.getAttachments().get(imageIndex).getWidth();
                    // Tall pictures are capped at 1.35 times the width. A width of 783 and a 1000
                    // x 2000 attachment give 1566, which is above 1057.05, so the height becomes
                    // 1057 and the flag stays false.
                    if (imageHeight > width * 1.35) {
                        imageHeight = Math.round(width * 1.35);
                    } else {
                        scaleTypeFitCenter = true;
                    }
                } else {
                    scaleTypeFitCenter = true;
                }
                AttachmentEntity entity = comment.getAttachments().get(imageIndex);
                if (entity != null) {
                    View inflate = LayoutInflater.from(this.context).inflate(R.layout.comslist_image, null);
                    UnifyImageView imageView = inflate.findViewById(R.id.img1);
                    ImageView markImg = inflate.findViewById(R.id.img_mark1);
                    imageView.setImageURI(AppUtils.fixImageUrl("" + entity.getThumb()));
                    FrameLayout frameLayout = inflate.findViewById(R.id.img1_layout);
                    LinearLayout.LayoutParams itemImageParams = new LinearLayout.LayoutParams(width, (int) imageHeight);
                    // Every drawn cell except the last gets a 5dp right gap, which matches the 5dp
                    // per image already taken from the width.
                    if (imageIndex != drawn - 1) {
                        itemImageParams.setMargins(0, 0, AppUtils.dpToPx(this.context, 5.0f), 0);
                    }
                    frameLayout.setLayoutParams(itemImageParams);
                    // GIF attachments always show the mark, but showAttachmentMark runs only when
                    // the flag is true. That excludes a tall single picture whose height was
                    // capped.
                    if (AppUtils.isGifAttachment(entity)) {
                        markImg.setVisibility(View.VISIBLE);
                        if (scaleTypeFitCenter) {
                            AppUtils.showAttachmentMark(this.context, entity, imageView, markImg, n);
                        }
                    } else {
                        markImg.setVisibility(View.GONE);
                    }
                    viewHolder.imageList.addView(inflate);
                    // Each cell's listener gets the full arrays for all n attachments, not only
                    // the four drawn, plus its own index, so the viewer opens on the tapped
                    // picture and can reach the rest.
                    inflate.setOnClickListener(new ImageListClickListener(this.context, originUrlArray, previewUrlArray, imageIndex));
                }
            }
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The only setter here that notifies the adapter. setPage, setPendant, setHasMore and the icon
     * setters just store their value until the next refresh.
     */
    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dividers (3) and top load-more rows (2) need no data and fall through to default.
        switch (getItemViewType(position)) {
            case 101:
                ((OnePageViewHolder) holder).bindModel(this.pageHost, this.page, 0, 1);
                return;
            case 0:
                bindComment((CommentViewHolder) holder, getCommentAt(position), position);
                return;
            case 1:
                bindTitle((TitleViewHolder) holder, getCommentAt(position));
                return;
            case 100:
                LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
                List<CommentEntity> list = this.comments;
                // The footer is told whether more pages exist and whether any comments are shown.
                viewHolder.bindLoading(this.hasMore, list != null && !list.isEmpty());
                // Binding the footer is what triggers loading. Each bind while hasMore is true
                // runs onLoadMore again, so the subclass should call setHasMore(false) once
                // nothing is left.
                if (this.hasMore) {
                    onLoadMore();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Looks up each child view once, when a comment_list_item row is created. bindComment then
     * only writes to these fields.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView genderIcon;
        public final ViewGroup userInfo;
        public final RelativeLayout commentLayout;
        public final TextView myCommentText;
        public final TextView agreeNum;
        public final LinearLayout imageList;
        public final TextView createdAt;
        public final UnifyImageView avatar;
        public final TextView authorView;
        public final UnifyImageView agreeIcon;
        public final RelativeLayout reviewLayout;
        public final TextView quoteContent;
        public final View replyView;
        public final TextView contentView;
        public final TextView replyText;
        public final LinearLayout imageLayout;
        public final LinearLayout replyCountLayout;
        public final LinearLayout replyListLayout;
        public final View commentDivider;
        public final View divider2;
        public final View agreeLayout;
        public final TextView nameView;
        public final TextView quoteName;
        public final ViewGroup quoteNameLayout;
        public final TextView quoteAuthor;
        public final ImageView quoteGenderIcon;
        public final LinearLayout ornamentsLayout;
        public final LinearLayout quoteOrnamentsLayout;

        public CommentViewHolder(View convertView) {
            super(convertView);
            this.avatar = convertView.findViewById(R.id.comment_item_thumbnails);
            this.nameView = convertView.findViewById(R.id.name);
            this.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
            this.authorView = (TextView) convertView.findViewById(R.id.author);
            this.ornamentsLayout = convertView.findViewById(R.id.ornaments_layout);
            this.createdAt = (TextView) convertView.findViewById(R.id.comment_item_createAt);
            this.contentView = (TextView) convertView.findViewById(R.id.comment_item_content);
            this.agreeNum = (TextView) convertView.findViewById(R.id.agree_num);
            this.quoteContent = (TextView) convertView.findViewById(R.id.re_comment_item_content);
            this.quoteName = (TextView) convertView.findViewById(R.id.re_name);
            this.quoteGenderIcon = (ImageView) convertView.findViewById(R.id.iv_re_gender);
            this.quoteAuthor = (TextView) convertView.findViewById(R.id.re_author);
            this.quoteOrnamentsLayout = convertView.findViewById(R.id.re_ornaments_layout);
            this.reviewLayout = convertView.findViewById(R.id.review_comment);
            this.commentLayout = convertView.findViewById(R.id.commentRelative);
            this.agreeIcon = convertView.findViewById(R.id.agree);
            this.replyView = convertView.findViewById(R.id.reply);
            this.imageList = convertView.findViewById(R.id.imageList);
            this.imageLayout = convertView.findViewById(R.id.imageLayout);
            this.userInfo = convertView.findViewById(R.id.userinfo);
            this.quoteNameLayout = convertView.findViewById(R.id.re_name_layout);
            this.agreeLayout = convertView.findViewById(R.id.agree_layout);
            this.replyCountLayout = convertView.findViewById(R.id.reply_count_layout);
            this.replyText = convertView.findViewById(R.id.tv_reply);
            this.myCommentText = convertView.findViewById(R.id.my_comment_tv);
            this.commentDivider = convertView.findViewById(R.id.comment_divider);
            this.replyListLayout = convertView.findViewById(R.id.comment_reply_ll);
            this.divider2 = convertView.findViewById(R.id.divider2);
        }
    }

    /**
     * Used for row 1 and for comments of type 100; nothing is bound to it.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The title text is the comment's content. Type 1 shows the hot icon and every other title
     * type shows the latest icon. The sort button is always hidden here.
     */
    public final void bindTitle(TitleViewHolder viewHolder, CommentEntity item) {
        if (item == null) {
            return;
        }
        viewHolder.titleText.setText(item.getContent());
        viewHolder.sortButton.setVisibility(View.GONE);
        viewHolder.titleIcon.setImageResource(item.type == 1 ? R.drawable.icon_hot_comment : R.drawable.icon_latest_comment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new CommentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.comment_list_item, null));
            case 1:
                return new TitleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.comment_title, null));
            case 2:
                // The click listener is set once at creation rather than on bind. That is enough
                // because onTopLoadMore takes no position.
                View convertView = LayoutInflater.from(this.context).inflate(R.layout.item_top_load_more, null);
                TopLoadMoreViewHolder viewHolder = new TopLoadMoreViewHolder(convertView);
                convertView.setOnClickListener(this.topLoadMoreClickListener);
                return viewHolder;
            case 3:
                return new DividerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_wide_divider, parent, false));
            case 100:
                return new LoadingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_load_more, parent, false));
            case 101:
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_news_one_page, parent, false);
                // The header view gets a listener that only records the click for tracking.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return new OnePageViewHolder(view, 1);
            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // When the page header is recycled, its media player is released if present. Each level is
        // null-checked because the binding, the media layout or the player may be absent.
        if (holder instanceof OnePageViewHolder) {
            OnePageViewHolder oph = (OnePageViewHolder) holder;
            if (oph.binding != null) {
                if (oph.binding.mediaLayout != null) {
                    if (oph.binding.mediaLayout.getPlayer() != null) {
                        oph.binding.mediaLayout.getPlayer().release();
                    }
                }
            }
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setRecommendIconUrl(String url) {
        this.recommendIconUrl = url;
    }

    public void setPage(OnePageModel page) {
        this.page = page;
    }

    public void setPendant(PendantEntity pendant) {
        this.pendant = pendant;
    }

    /**
     * Draws one reply as the username plus content cut at 150 characters. Nothing is written when
     * user is null or has no name, so the TextView keeps whatever it held. The tag label is null
     * without attachments, reply_picture for one attachment, and reply_photo with the count as a
     * string otherwise.
     */
    public final void bindReplyText(CommentEntity comment, TextView textView, UserEntity user,
                               List<AttachmentEntity> attachments, String content, int position) {
        if (user != null) {
            if (!TextUtils.isEmpty(user.getUsername())) {
                String[] tags = new String[1];

                String text = attachments != null ?
                        (attachments.size() == 1 ? this.context.getString(R.string.reply_picture) :
                                String.format(this.context.getResources().getString(R.string.reply_photo), "" + attachments.size()))
                        : null;
                tags[0] = text;

                ClickableSpan[] spans = new ClickableSpan[1];
                spans[0] = new AttachmentSpanClickListener(attachments);

                String username = user.getUsername();

                // With attachments, the tagged variant folds through ReplySpanClickListener;
                // without, the plain variant folds through ReplyToggleSpan. In both cases the tag
                // span opens the see-all view for this position.
                if (attachments != null && attachments.size() > 0) {
                    // 列表显示折叠后的评论
                    TextLinkHelper.setNamedCommentTextWithTags(this.context, textView,
                            username, accentColor, null, content, 150,
                            new ReplySpanClickListener(this.context, comment, content,
                                    textView, tags, spans, username, accentColor, null, position),
                            comment.openStatus, tags, spans, new TagSpanClickListener(position));

                } else {
                    TextLinkHelper.setNamedCommentText(this.context, textView, username, accentColor, null, content, 150,
                            new ReplyToggleSpan(this.context, textView, comment, content, username, accentColor, null, position),
                            comment.openStatus, new TagSpanClickListener(position));
                }
            }
        }
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPageHost(OnePageListener pageHost) {
        this.pageHost = pageHost;
    }

    public void setNormalIconUrl(String url) {
        this.normalIconUrl = url;
    }

    /**
     * Called from onBindViewHolder each time the footer is bound while hasMore is true, so it can
     * run several times before a page arrives.
     */
    public abstract void onLoadMore();

    /**
     * Receives the new value, 0 or 1, after the button icon has been swapped.
     */
    public abstract void onSortChanged(int sortOrder);

    /**
     * Called after has_up has been set to true on the entity.
     */
    public abstract void onLikeClicked(CommentEntity commentEntity);

    /**
     * Called when a type 2 row is tapped.
     */
    public abstract void onTopLoadMore();

    /**
     * Opens the picture viewer for a quoted comment's attachments, starting at the first one. The
     * context must be an Activity, because it is cast for the enter transition.
     */
    public class ImageSpanClickListener extends ClickableSpan implements View.OnClickListener {
        public List<AttachmentEntity> attachments;

        public ImageSpanClickListener(List<AttachmentEntity> attachments) {
            super();
            this.attachments = attachments;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            ArrayList<String> pics = new ArrayList<>();
            for (int i = 0; i < this.attachments.size(); i++) {
                pics.add(this.attachments.get(i).getUrl());
            }
            // Previews use the large image for GIF URLs, and otherwise the thumb, or the URL when
            // the thumb is empty. The list stays index-aligned with pics and with attachments.
            ArrayList<String> previews = new ArrayList<>();
            for (int i = 0; i < this.attachments.size(); i++) {
                AttachmentEntity item = this.attachments.get(i);
                if (AppUtils.isGifUrl(item.getUrl())) {
                    previews.add(item.getLarge());
                } else {
                    previews.add(TextUtils.isEmpty(item.getThumb()) ? item.getUrl() : item.getThumb());
                }
            }
            int[] heights = new int[this.attachments.size()];
            int[] widths = new int[this.attachments.size()];
            for (int j = 0; j < this.attachments.size(); j++) {
                heights[j] = this.attachments.get(j).getHeight();
                widths[j] = this.attachments.get(j).getWidth();
            }

            Intent intent = new ShowPicRoute.Builder()
                    .setUrls(pics)
                    .setThumbs(previews)
                    .setIndex(0)
                    .build()
                    .buildIntent(context);
            // A null intent skips both the launch and the transition.
            if (intent != null) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Opens the viewer over all of a comment's pictures at the tapped index, using the
     * index-aligned URL and thumb arrays built in bindComment.
     */
    public class ImageListClickListener implements View.OnClickListener {
        public String[] urls;
        public String[] thumbs;
        public int index;
        public Context context;

        public ImageListClickListener(Context context, String[] imgs, String[] thumbs, int index) {
            this.urls = imgs;
            this.thumbs = thumbs;
            this.index = index;
            this.context = context;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            ArrayList<String> pics = new ArrayList<>();
            ArrayList<String> previews = new ArrayList<>();
            for (String url : this.urls) {
                pics.add(url);
            }
            for (String thumb : this.thumbs) {
                previews.add(thumb);
            }
            Intent intent = new ShowPicRoute.Builder()
                    .setUrls(pics)
                    .setThumbs(previews)
                    .setIndex(index)
                    .build()
                    .buildIntent(context);
            if (intent != null) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Folds and unfolds a reply that has no pictures, and draws the toggle in accentColorInt.
     */
    public class ReplyToggleSpan extends ClickableSpan implements View.OnClickListener {
        public int position;
        public TextView view;
        public CommentEntity comment;
        public Context context;
        public String colorHex;
        public String prefix;
        public String content;
        public String username;

        public ReplyToggleSpan(Context context, TextView textView, CommentEntity comment,
                               String content, String username, String colorHex, String prefix, int position) {
            this.comment = comment;
            this.context = context;
            this.view = textView;
            this.username = username;
            this.colorHex = colorHex;
            this.prefix = prefix;
            this.content = content;
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // Redraws with the flipped state inline and only stores openStatus afterwards.
            // The other quote and reply spans also pass the new state.
            TextLinkHelper.setNamedCommentText(this.context, this.view, this.username, accentColor, this.prefix,
                    this.content, 150, new ReplyToggleSpan(this.context, this.view, this.comment, this.content,
                            this.username, accentColor, this.prefix, position), this.comment.openStatus == 0 ? 1 : 0,
                    new TagSpanClickListener(position));

            // Checks the old state: leaving state 1 asks the CommentListener to reposition to the
            // comment's stored position.
            if (this.comment.openStatus == 1) {
                if (listener != null) {
                    listener.reposition(this.comment.position);
                }
            }
            // Stored last, so the state drawn above and the stored state agree. A second tap
            // reverses it.
            this.comment.openStatus = this.comment.openStatus == 0 ? 1 : 0;
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(accentColorInt);
        }
    }

    /**
     * Makes a reply's tag open the full reply list.
     */
    public class TagSpanClickListener extends ClickableSpan implements View.OnClickListener {
        public int position;

        public TagSpanClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // Writing the position into the TextView's tag lets seeAllClickListener read the same
            // Integer tag it gets from the reply-count row.
            widget.setTag(position);
            seeAllClickListener.onClick(widget);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the default link colour but removes the underline.
            ds.setUnderlineText(false);
        }
    }

    public class TopLoadMoreViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TopLoadMoreViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Launches the same viewer as ImageSpanClickListener, for a reply's attachments, starting at
     * the first. It is drawn in the accent colour without an underline.
     */
    public class AttachmentSpanClickListener extends ClickableSpan implements View.OnClickListener {
        public List<AttachmentEntity> attachments;

        public AttachmentSpanClickListener(List<AttachmentEntity> attachments) {
            this.attachments = attachments;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < this.attachments.size(); i++) {
                urls.add(this.attachments.get(i).getUrl());
            }
            ArrayList<String> thumbs = new ArrayList<>();
            for (int i = 0; i < this.attachments.size(); i++) {
                AttachmentEntity item = this.attachments.get(i);
                if (AppUtils.isGifUrl(item.getUrl())) {
                    thumbs.add(item.getLarge());
                } else {
                    thumbs.add(TextUtils.isEmpty(item.getThumb()) ? item.getUrl() : item.getThumb());
                }
            }

            int[] heights = new int[this.attachments.size()];
            int[] widths = new int[this.attachments.size()];
            for (int j = 0; j < this.attachments.size(); j++) {
                heights[j] = this.attachments.get(j).getHeight();
                widths[j] = this.attachments.get(j).getWidth();
            }

            Intent intent = new ShowPicRoute.Builder()
                    .setUrls(urls)
                    .setThumbs(thumbs)
                    .setIndex(0)
                    .build()
                    .buildIntent(context);
            if (intent != null) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(accentColorInt);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Folds a quote that has pictures. Unlike QuoteToggleSpan, it flips openStatus first, redraws
     * with the stored value, and never calls reposition.
     */
    public class QuoteSpanClickListener extends ClickableSpan implements View.OnClickListener {
        public String[] texts;
        public CommentEntity comment;
        public ClickableSpan[] spans;
        public TextView view;
        public Context context;

        public QuoteSpanClickListener(Context context, CommentEntity comment, TextView textView,
                                      String[] texts, ClickableSpan[] spans) {
            this.context = context;
            this.texts = texts;
            this.spans = spans;
            this.comment = comment;
            this.view = textView;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // A fresh listener is made for the redraw, while texts and spans are reused, so the
            // picture tag still opens the same attachments.
            this.comment.openStatus = this.comment.openStatus == 0 ? 1 : 0;
            TextLinkHelper.setTruncatedTextWithTags(this.context, this.view, this.comment.getQuote().getContent(),
                    250, new QuoteSpanClickListener(this.context, this.comment, this.view, texts, spans),
                    this.comment.openStatus, texts, spans);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Holds the title row. sortButton exists in the layout but bindTitle hides it.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView titleIcon;
        public PinnerSortButton sortButton;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.text);
            this.titleIcon = (ImageView) itemView.findViewById(R.id.title_icon);
            this.sortButton = itemView.findViewById(R.id.sort);
        }
    }

    /**
     * Folds a quote that has no pictures. It passes itself back as the toggle span, so one
     * instance serves every tap on that text.
     */
    public class QuoteToggleSpan extends ClickableSpan implements View.OnClickListener {
        public CommentEntity comment;
        public Context context;
        public TextView view;

        public QuoteToggleSpan(Context context, TextView textView, CommentEntity comment) {
            this.comment = comment;
            this.context = context;
            this.view = textView;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            TextLinkHelper.setTruncatedText(this.context, this.view, this.comment.getQuote().getContent(),
                    250, this, this.comment.openStatus == 0 ? 1 : 0);

            // Leaving state 1 reports the comment's position to the CommentListener, if one was
            // given.
            if (this.comment.openStatus == 1) {
                if (listener != null) {
                    listener.reposition(this.comment.position);
                }
            }
            this.comment.openStatus = this.comment.openStatus == 0 ? 1 : 0;
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Folds a reply that has pictures. It flips openStatus first, then redraws with a new instance
     * of itself and a new TagSpanClickListener, and makes no reposition call.
     */
    public class ReplySpanClickListener extends ClickableSpan implements View.OnClickListener {
        public int position;
        public String[] texts;
        public TextView view;
        public CommentEntity comment;
        public ClickableSpan[] spans;
        public String username;
        public String colorHex;
        public String prefix;
        public String content;
        public Context context;

        public ReplySpanClickListener(Context context, CommentEntity comment,
                                      String content, TextView textView, String[] texts,
                                      ClickableSpan[] spans, String username, String colorHex,
                                      String prefix, int position) {
            this.context = context;
            this.texts = texts;
            this.spans = spans;
            this.comment = comment;
            this.view = textView;
            this.username = username;
            this.colorHex = colorHex;
            this.prefix = prefix;
            this.content = content;
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            this.comment.openStatus = this.comment.openStatus == 0 ? 1 : 0;
            TextLinkHelper.setNamedCommentTextWithTags(this.context, this.view, this.username,
                    accentColor, this.prefix, this.content, 150,
                    new ReplySpanClickListener(this.context, this.comment, this.content, this.view,
                            this.texts, this.spans, this.username, accentColor, this.prefix, position),
                    this.comment.openStatus, this.texts, this.spans, new TagSpanClickListener(position));
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Only the colour is changed, so the default link underline from ClickableSpan
            // remains.
            ds.setColor(accentColorInt);
        }
    }
}
