/*
 * Builds a RecyclerView list of comment rows on top of LoadMoreAdapter, drawing each CommentEntity
 * as a comment, a section title, a divider, a load-more row, a player score head or a rating head.
 * getItemViewType picks the row kind from the entity's playerScoreModel and type fields.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the entity to the
 * matching bind method. Comment rows carry a position tag that the shared click listeners read
 * back. The span classes flip the entity's openStatus and redraw the text in place. Subclasses
 * supply onSortChanged and onLoadMore, and setComments and updateComments drop comments from
 * blocked users first.
 */
package app.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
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
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import adapter.LoadMoreAdapter;
import app.intent.SchemeHelper;
import app.route.ShowPicRoute;
import com.quaderel.news.entity.ArticleEntity;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentLinkEntity;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.entity.PendantEntity;
import com.quaderel.news.entity.SubCommentsEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.listener.CommentListener;
import com.quaderel.news.listener.PlayerScoreListener;
import com.quaderel.news.news.R;
import com.quaderel.news.news.viewholder.PlayerScoreViewHolder;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.util.NumberParseUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.util.andratingbar.AndRatingBar;
import com.quaderel.news.view.PinnerSortButton;
import com.quaderel.news.view.UnifyImageView;
import image.ImageLoader2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * CommentListAdapter
 */
public abstract class CommentListAdapter extends LoadMoreAdapter {
    public final String tag = CommentListAdapter.class.getSimpleName();
    /**
     * Colour string passed to TextLinkHelper for reply names and toggle text. The spans below use
     * the same value as an int literal.
     */
    public final String themeColor = "#ff16b13a";
    public final int themeColorValue = 0xff16b13a;
    public Context context;
    /**
     * Backing list for every data row. setComments and updateComments filter out blocked users
     * before storing it, but a list given to the constructor is stored as is.
     */
    public List<CommentEntity> comments;
    public final View.OnTouchListener touchListener;
    public final View.OnClickListener itemClickListener;
    public final View.OnClickListener replyClickListener;
    public final View.OnClickListener likeClickListener;
    public final View.OnClickListener seeAllClickListener;
    public final View.OnClickListener sortClickListener;
    public final View.OnClickListener loadMoreListener;
    public final View.OnClickListener quoteClickListener;
    /**
     * Asked to scroll back to a comment's row after expanded text collapses. It may be null, and
     * each use checks for that first.
     */
    public final CommentListener repositionListener;
    /**
     * Holds 0 or 1. sortClickListener flips it, and it chooses the sort_up icon for 0 and
     * sort_down for 1.
     */
    public int sortType;
    /**
     * No setter or constructor argument sets this, so it stays null until assigned directly. The
     * footer reads it once at creation, and comment bodies read it on every bind.
     */
    public View.OnClickListener headerClickListener;
    /**
     * Icon URLs for the not-recommended and recommended agree states. When either is empty, the
     * bundled agree_grey or agree drawable is used instead.
     */
    public String greyAgreeUrl;
    public String agreeUrl;
    public final String commentType;
    /**
     * Passed to PlayerScoreViewHolder.setData on each bind of a score row. setScoreMode does not
     * refresh rows already bound.
     */
    public int scoreMode = 0;
    public boolean replyMode = false;
    public PlayerScoreListener playerScoreListener;
    /**
     * Top padding, in pixels, applied to the player score row.
     */
    public int titleViewHeight;
    /**
     * Passed to AppUtils.showPendant for both the commenter and the quoted user.
     */
    public PendantEntity pendant;
    /**
     * Overwritten in the constructor from the app setting and handed to
     * DateTimeUtils.formatTimeAgo for timestamps longer than 16 characters.
     */
    public boolean relativeTime = true;

    /**
     * View type ids returned by getItemViewType. The footer uses 100, which the base adapter
     * creates. These ids are not the entity type values: entity type 4 maps to LOAD_MORE_TYPE and
     * entity type 100 maps to DIVIDER_TYPE.
     */
    public static final int COMMENT_TYPE = 0;
    public static final int TITLE_TYPE = 1;
    public static final int LOAD_MORE_TYPE = 2;
    public static final int DIVIDER_TYPE = 3;
    public static final int PLAYER_SCORE_TYPE = 5;
    public static final int PLAYER_REPLY_HEADER_TYPE = 6;

    /**
     * CommentListAdapter
     *
     * @param context               context
     * @param comments              commentlist
     * @param touchListener         touch Listener
     * @param itemClickListener     item Click Listener
     * @param replyClickListener    reply click listener
     * @param likeClickListener     like click listener
     * @param quoteClickListener    quote click listener
     * @param repositionListener    reposition listener
     * @param seeAllClickListener   see all click listener
     * @param commentType           comment type
     * @param greyAgreeUrl          grey agree icon url
     * @param agreeUrl              agree icon url
     */
    public CommentListAdapter(Context context, List<CommentEntity> comments,
                              View.OnTouchListener touchListener, View.OnClickListener itemClickListener,
                              View.OnClickListener replyClickListener, View.OnClickListener likeClickListener,
                              View.OnClickListener quoteClickListener, CommentListener repositionListener,
                              View.OnClickListener seeAllClickListener, String commentType, String greyAgreeUrl, String agreeUrl) {
        super(context);
        this.context = context;
        this.comments = comments;
        this.touchListener = touchListener;
        this.itemClickListener = itemClickListener;
        this.replyClickListener = replyClickListener;
        this.likeClickListener = likeClickListener;
        this.repositionListener = repositionListener;
        this.quoteClickListener = quoteClickListener;
        // The setting is read only here, so a later change to it is not seen by this adapter
        // instance.
        relativeTime = AppUtils.isRelativeTimeEnabled(context);
        this.seeAllClickListener = seeAllClickListener;
        // Shared by every sortable title row. A tap flips sortType, redraws the tapped view's
        // right icon at 6×12 dp and then tells the subclass. The tapped view must be a Button,
        // because it is cast to one.
        this.sortClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: sortType 0 becomes 1, and the icon switches to sort_down.
                sortType = (sortType == 0 ? 1 : 0);
                Resources res = CommentListAdapter.this.context.getResources();
                Drawable drawable = res.getDrawable(sortType == 0 ? R.drawable.sort_up : R.drawable.sort_down);
                drawable.setBounds(0, 0, AppUtils.dip2px(CommentListAdapter.this.context, 6), AppUtils.dip2px(CommentListAdapter.this.context, 12));
                ((Button) v).setCompoundDrawables(null, null, drawable, null);
                ((Button) v).setCompoundDrawablePadding(10);
                // The icon is updated before this call, so the button already shows the new order
                // while the subclass reloads the data.
                onSortChanged(sortType);
            }
        };
        // Attached once per load-more row in onCreateViewHolder. A recycled row therefore keeps it
        // without rebinding.
        this.loadMoreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadMore();
            }
        };
        this.commentType = commentType;
        this.greyAgreeUrl = greyAgreeUrl;
        this.agreeUrl = agreeUrl;
    }

    /**
     * Only stores the mode. Score rows pick it up the next time they are bound.
     */
    public void setScoreMode(int mode) {
        this.scoreMode = mode;
    }

    /**
     * A null list counts as zero data rows.
     */
    @Override
    public int getDataCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Uses the adapter position as the id, so a row's id changes whenever rows before it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int itemPosition) {
        return itemPosition;
    }

    /**
     * The footer check runs first. After that, an entity with a playerScoreModel becomes a score
     * row whatever its type. Entity types 0, 100, 4 and 6 map to comment, divider, load-more and
     * rating head. Any other type, such as 1, 2 or 3, becomes a title row. A null entity falls
     * back to COMMENT_TYPE, and bindComment returns early for null. getComment clamps the index,
     * so even an out-of-range position reads a real entry.
     */
    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 100;
        }
        CommentEntity item = getComment(position);
        if (item == null) {
            return COMMENT_TYPE;
        }
        if (item.playerScoreModel != null) {
            return PLAYER_SCORE_TYPE;
        }
        int itemType = item.type;
        if (itemType == 0) {
            return COMMENT_TYPE;
        }
        if (itemType == 100) {
            return DIVIDER_TYPE;
        }
        if (itemType == 4) {
            return LOAD_MORE_TYPE;
        }
        if (itemType == 6) {
            return PLAYER_REPLY_HEADER_TYPE;
        }
        return TITLE_TYPE;
    }

    /**
     * Removes blocked users' comments from the given list in place with the iterator and returns
     * that same list, so the caller's list changes too. Null entries and entries without a user
     * are kept. If the blocklist is null or empty, nothing is read from commentList. Otherwise
     * commentList must not be null.
     */
    public final List<CommentEntity> filterBlocked(List<CommentEntity> commentList) {
        List<String> blockedUsers = AppSharePreferences.getBlacklistedUsers(context);
        if (blockedUsers != null && !blockedUsers.isEmpty()) {
            Iterator<CommentEntity> iterator = commentList.iterator();
            while (iterator.hasNext()) {
                CommentEntity comment = iterator.next();
                if (comment == null || comment.getUser() == null) {
                    continue;
                }
                // Appending "" turns the user id into a string before the match, so an id of 42
                // matches a stored "42".
                if (blockedUsers.contains(comment.getUser().getId() + "")) {
                    iterator.remove();
                }
            }
        }
        return commentList;
    }

    /**
     * The base class binds first so it can handle the footer. Footer and load-more rows have no
     * case here, because their clicks are wired when the holder is created.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        super.onBindViewHolder(viewHolder, pos);
        int type = getItemViewType(pos);
        switch (type) {
            case TITLE_TYPE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                // Reads comments directly rather than through getComment. For these row types, pos
                // is inside the data range.
                bindTitle(titleViewHolder, comments.get(pos));
                break;
            case COMMENT_TYPE:
                CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
                bindComment(commentViewHolder, comments.get(pos), pos);
                break;
            case PLAYER_SCORE_TYPE:
                CommentEntity comment = comments.get(pos);
                PlayerScoreViewHolder playerScoreViewHolder = (PlayerScoreViewHolder) viewHolder;
                playerScoreViewHolder.setData(context, comment.playerScoreModel, scoreMode, playerScoreListener);
                // The title bar lies over the top of the list, so the score head starts below it.
                viewHolder.itemView.setPadding(viewHolder.itemView.getPaddingLeft(), titleViewHeight,
                        viewHolder.itemView.getPaddingRight(), viewHolder.itemView.getPaddingBottom());
                break;
            case DIVIDER_TYPE:
                // The layout was inflated with no parent, so its root layout params are lost. The
                // divider is given full width and wrapped height here on every bind.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                viewHolder.itemView.setLayoutParams(layoutParams);
                break;
            case PLAYER_REPLY_HEADER_TYPE:
                RatingHeadViewHolder ratingHeadViewHolder = (RatingHeadViewHolder) viewHolder;
                bindRatingHead(ratingHeadViewHolder, comments.get(pos));
                break;
        }
    }

    /**
     * Every layout is inflated with a null parent, so the root's layout_ attributes from XML are
     * dropped. Only the divider row restores its params, in onBindViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case COMMENT_TYPE:
                View contentView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, null);
                CommentViewHolder holder = new CommentViewHolder(contentView);
                return holder;
            case TITLE_TYPE:
                contentView = LayoutInflater.from(context).inflate(R.layout.comment_title, null);
                TitleViewHolder titleViewHolder = new TitleViewHolder(contentView);
                return titleViewHolder;
            case LOAD_MORE_TYPE:
                contentView = LayoutInflater.from(context).inflate(R.layout.item_top_load_more, null);
                LoadMoreViewHolder moreViewHolder = new LoadMoreViewHolder(contentView);
                // Set once at creation. The listener only calls onLoadMore, so it needs no per-row
                // data.
                contentView.setOnClickListener(loadMoreListener);
                return moreViewHolder;
            case DIVIDER_TYPE:
                contentView = LayoutInflater.from(context).inflate(R.layout.item_wide_divider, null);
                DividerViewHolder dividerViewHolder = new DividerViewHolder(contentView);
                return dividerViewHolder;

            case PLAYER_SCORE_TYPE:
                contentView = LayoutInflater.from(context).inflate(R.layout.item_comment_player_score, null);
                PlayerScoreViewHolder playerScoreViewHolder = new PlayerScoreViewHolder(contentView);
                return playerScoreViewHolder;
            case PLAYER_REPLY_HEADER_TYPE:
                contentView = LayoutInflater.from(context).inflate(R.layout.item_reply_comment_rating_head_layout, null);
                RatingHeadViewHolder ratingHeadViewHolder = new RatingHeadViewHolder(contentView);
                return ratingHeadViewHolder;
            // The footer comes from the base adapter. headerClickListener is read at this moment,
            // so a footer created before the field is assigned keeps a null handler.
            case 100:
                ViewHolder footerViewHolder = super.onCreateViewHolder(viewGroup, type);
                ((FooterViewHolder) footerViewHolder).footer.setOnClickListener(headerClickListener);
                return footerViewHolder;
            default:
                return super.onCreateViewHolder(viewGroup, type);
        }
    }

    /**
     * Fills the rating head from the entity's article. When article is null, the views keep
     * whatever a recycled holder showed before. Tapping the head opens the intent that
     * SchemeHelper builds from the article's scheme.
     */
    public final void bindRatingHead(RatingHeadViewHolder ratingHeadViewHolder, CommentEntity commentEntity) {
        if (commentEntity == null) {
            return;
        }
        final ArticleEntity articleEntity = commentEntity.article;
        if (articleEntity != null) {
            ratingHeadViewHolder.ratingTitle.setText(articleEntity.getTitle());
            ratingHeadViewHolder.playerIcon.setImageURI(articleEntity.getPlayer_pic());
            ratingHeadViewHolder.playerName.setText(articleEntity.getPlayer_name());
            ratingHeadViewHolder.ratingScore.setText(articleEntity.getAllscore());
            // The score string sets both the text and, through getScoreColor, its colour.
            ratingHeadViewHolder.ratingScore.setTextColor(getScoreColor(articleEntity.getAllscore()));
            ratingHeadViewHolder.totalText.setText(context.getString(R.string.rating_unit, articleEntity.getTotal()));
            ratingHeadViewHolder.headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = SchemeHelper.createIntentFromScheme(context, articleEntity.getScheme());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Entity type 1 is the hot section: the sort button is hidden and the hot icon is shown. Every
     * other type shows the sort button with the latest icon. Only type 3 gets the sort icon and
     * sortClickListener, so a type 2 title shows the button without setting them here.
     */
    public final void bindTitle(TitleViewHolder viewHolder, CommentEntity title) {
        if (title == null) {
            return;
        }
        viewHolder.titleText.setText(title.getContent());
        viewHolder.sortButton.setVisibility(title.type == 1 ? View.GONE : View.VISIBLE);
        viewHolder.titleIcon.setImageResource(title.type == 1 ? R.drawable.icon_hot_comment : R.drawable.icon_latest_comment);
        if (title.type == 3) {
            Resources res = context.getResources();
            // The icon follows the current sortType, so a rebind after a sort change shows the
            // same arrow the click drew.
            Drawable drawable = res.getDrawable(sortType == 0 ? R.drawable.sort_up : R.drawable.sort_down);
            drawable.setBounds(0, 0, AppUtils.dip2px(context, 6), AppUtils.dip2px(context, 12));
            viewHolder.sortButton.setCompoundDrawablePadding(10);
            viewHolder.sortButton.setCompoundDrawables(null, null, drawable, null);
            viewHolder.sortButton.setOnClickListener(sortClickListener);
        }
    }

    /**
     * Parses the score leniently and picks a colour resource by threshold. For example, "8.0" gets
     * player_remark_red, "7.5" and "6" get player_remark_middle, and "5.9" gets v7_font_color4.
     */
    public int getScoreColor(String scoreString) {
        double score = NumberParseUtils.INSTANCE.parseDoubleSafe(scoreString);
        if (score >= 8.0) {
            return context.getColor(com.quaderel.news.core.R.color.player_remark_red);
        } else if (score >= 6.0) {
            return context.getColor(com.quaderel.news.core.R.color.player_remark_middle);
        } else {
            return context.getColor(com.quaderel.news.core.R.color.v7_font_color4);
        }

    }

    /**
     * Binds one comment row in sections: user header and score, agree state, own comment, body
     * text with links, quoted comment, inline replies, then the image grid. The row position is
     * written into the entity and into view tags, because the shared listeners and spans use it to
     * find the comment again. Every branch sets visibility both ways, since holders are reused for
     * other comments.
     */
    public final void bindComment(CommentViewHolder viewHolder, final CommentEntity comment, final int position) {
        if (comment == null) {
            return;
        }
        // Stored for repositionListener, which scrolls to this value after a collapse.
        comment.position = position;
        // The reply listener is shared by all rows. The position tag is what tells it which
        // comment was tapped.
        viewHolder.replyButton.setTag(Integer.valueOf(position));
        viewHolder.replyButton.setOnClickListener(replyClickListener);
        if (comment.getUser() != null) {
            viewHolder.userInfo.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(context,
                    comment.getUser().getAvatar(),
                    viewHolder.avatar, true, null);
            // The avatar and the name both carry the position tag for avatarClickListener, which
            // looks the comment up by it.
            viewHolder.avatar.setTag(Integer.valueOf(position));
            viewHolder.avatar.setOnClickListener(avatarClickListener);
            viewHolder.userName.setTag(Integer.valueOf(position));
            viewHolder.userName.setOnClickListener(avatarClickListener);
            viewHolder.userName.setText(comment.getUser().getUsername());
            if (comment.user_score != null) {
                viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                try {
                    // The score must parse as an integer. A value such as "3.5" throws, and the
                    // catch hides the score layout. Zero or a negative value shows the
                    // server message instead of the bar.
                    int score = Integer.parseInt(comment.user_score.score);
                    // A score that parses and is above zero shows the rating bar. The same string
                    // is then parsed as a float, so "4" gives a rating of 4.0.
                    if (score > 0) {
                        viewHolder.scoreBar.setVisibility(View.VISIBLE);
                        viewHolder.dontScoreText.setVisibility(View.GONE);
                        viewHolder.scoreBar.setRating(Float.parseFloat(comment.user_score.score));
                    } else {
                        viewHolder.dontScoreText.setVisibility(View.VISIBLE);
                        viewHolder.scoreBar.setVisibility(View.GONE);
                        viewHolder.dontScoreText.setText(comment.user_score.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.scoreLayout.setVisibility(View.GONE);
                }

            } else {
                viewHolder.scoreLayout.setVisibility(View.GONE);
            }
            // Only the exact strings "male" and "female" show an icon. Any other value, empty
            // included, hides it.
            if (!TextUtils.isEmpty(comment.getUser().getGender())) {
                if ("male".equals(comment.getUser().getGender())) {
                    viewHolder.genderIcon.setVisibility(View.VISIBLE);
                    viewHolder.genderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gender_male));
                } else if ("female".equals(comment.getUser().getGender())) {
                    viewHolder.genderIcon.setVisibility(View.VISIBLE);
                    viewHolder.genderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gender_female));
                } else {
                    viewHolder.genderIcon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.genderIcon.setVisibility(View.GONE);
            }
            AppUtils.setMedal(context, viewHolder.userName, 0, comment.getUser().getMedal_id());
            // Only timestamps longer than 16 characters are formatted. Shorter values are shown as
            // given.
            if (comment.getCreated_at() != null && comment.getCreated_at().length() > 16) {
                viewHolder.createdAt.setText(DateTimeUtils.formatTimeAgo(context, comment.getCreated_at(), relativeTime));
            } else {
                viewHolder.createdAt.setText(comment.getCreated_at());
            }
            // Recommended comments get the highlighted count colour and agree icon. In both
            // states, a configured URL is used before the bundled drawable.
            if (comment.isRecommend()) {
                viewHolder.agreeNum.setTextColor(Color.parseColor("#ff7901"));
                if (!TextUtils.isEmpty(agreeUrl)) {
                    viewHolder.agreeIcon.setImageURI(agreeUrl);
                } else {
                    viewHolder.agreeIcon.setImageResource(R.drawable.agree);
                }

            } else {
                viewHolder.agreeNum.setTextColor(Color.parseColor("#ff8c939a"));
                if (!TextUtils.isEmpty(greyAgreeUrl)) {
                    viewHolder.agreeIcon.setImageURI(greyAgreeUrl);
                } else {
                    viewHolder.agreeIcon.setImageResource(R.drawable.agree_grey);
                }
            }
            // The like handler is attached only while the comment is not yet liked. It stays
            // attached after the first tap until the row is rebound, so a second tap reaches the
            // has_up check and just shows the toast.
            if (!comment.has_up) {
                viewHolder.agreeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comment.has_up) {
                            AppUtils.showToast(context, context.getString(R.string.Liked));
                            return;
                        }
                        // Increments the count locally before the server is told. For example,
                        // "12" becomes "13", and a null or non-numeric count becomes "1".
                        try {
                            int tmp = Integer.parseInt(comment.up);
                            comment.setUp((tmp + 1) + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            comment.setUp("1");
                        }
                        viewHolder.agreeNum.setText(comment.getUp());
                        comment.setHas_up(true);
                        // Called with agreeLayout, whose tag holds this row's position, set just
                        // below during bind.
                        likeClickListener.onClick(viewHolder.agreeLayout);
                        AppUtils.showToast(context, context.getString(R.string.Liked));
                    }
                });
            } else {
                // The listener is cleared because a recycled holder could otherwise keep another
                // comment's like handler.
                viewHolder.agreeLayout.setOnClickListener(null);
            }
            // A null count shows as "0".
            if (comment.getUp() != null) {
                viewHolder.agreeNum.setText(comment.getUp());
            } else {
                viewHolder.agreeNum.setText("0");
            }
            viewHolder.agreeLayout.setTag(Integer.valueOf(position));

            // The viewer's own comment is drawn as reply-style text. It also makes
            // replyCountLayout visible, and the sub-reply branch below relies on that.
            if (!TextUtils.isEmpty(comment.myComment)) {
                bindLinkText(comment, viewHolder.myCommentText, comment.myUser,
                        comment.myAttachments, comment.myComment, position);
                viewHolder.myCommentText.setVisibility(View.VISIBLE);
                viewHolder.replyCountLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.myCommentText.setVisibility(View.GONE);
            }
            AppUtils.showPendant(context, comment.getUser(), pendant, viewHolder.ornamentsLayout);
        } else {
            viewHolder.userInfo.setVisibility(View.GONE);
        }

        // Only link entries with a non-empty site are kept. The site and type lists are filled
        // together, so the same index refers to the same link in both.
        if (!TextUtils.isEmpty(comment.getContent())) {
            List<String> clickWords = new ArrayList<>();
            List<String> linkTypeList = new ArrayList<>();
            List<CommentLinkEntity> clickWordsEntityList = comment.link;
            if (clickWordsEntityList != null) {
                for (CommentLinkEntity clickWordsEntity : clickWordsEntityList) {
                    if (clickWordsEntity != null && !TextUtils.isEmpty(clickWordsEntity.site)) {
                        clickWords.add(clickWordsEntity.site);
                        linkTypeList.add(clickWordsEntity.type);
                    }
                }
            }
            TextLinkHelper.setLinkText(context, viewHolder.content, comment.getContent(), clickWords, linkTypeList);
            viewHolder.content.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so recycled text cannot reappear when the
            // view is shown again.
            viewHolder.content.setText("");
            viewHolder.content.setVisibility(View.GONE);
        }
        if (comment.getQuote() != null) {
            viewHolder.reviewLayout.setVisibility(View.VISIBLE);
            UserEntity user = comment.getQuote().getUser();
            if (user != null) {
                viewHolder.replyNameLayout.setVisibility(View.VISIBLE);
                viewHolder.replyName.setText(user.getUsername());
                if (!TextUtils.isEmpty(user.getGender())) {
                    if ("male".equals(user.getGender())) {
                        viewHolder.replyGenderIcon.setVisibility(View.VISIBLE);
                        viewHolder.replyGenderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gender_male));
                    } else if ("female".equals(user.getGender())) {
                        viewHolder.replyGenderIcon.setVisibility(View.VISIBLE);
                        viewHolder.replyGenderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gender_female));
                    } else {
                        viewHolder.replyGenderIcon.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.replyGenderIcon.setVisibility(View.GONE);
                }
                AppUtils.setMedal(context, viewHolder.replyName, 0, user.getMedal_id());
                // is_root on the quote shows the replyAuthor label next to the quoted name.
                if (comment.getQuote().is_root) {
                    viewHolder.replyAuthor.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.replyAuthor.setVisibility(View.GONE);
                }
                AppUtils.showPendant(context, user, pendant, viewHolder.replyOrnamentsLayout);
            } else {
                viewHolder.replyNameLayout.setVisibility(View.GONE);
            }
            // Exactly one quoted attachment uses the reply_picture label. Any other count formats
            // reply_photo with attachments_total. The label and span are built even without
            // attachments, but only the attachment branch uses them.
            String photoStr = context.getResources().getString(R.string.reply_photo);
            String[] texts = new String[]{
                ((comment.getQuote().getAttachments() != null && comment.getQuote().getAttachments().size() == 1) ?
                 context.getString(R.string.reply_picture) : String.format(photoStr, comment.getQuote().getAttachments_total()))
            };
            ClickableSpan[] spans = new ClickableSpan[]{
                new PictureSpan(comment.getQuote().getAttachments())
            };
            // Quotes with attachments get a toggle that redraws with the picture label and span.
            // Plain quotes use QuoteSpan. Both pass 250 to TextLinkHelper, and the spans pass the
            // same 250 on each toggle. The quote shares comment.openStatus with the own-comment
            // text drawn by bindLinkText, so toggling one changes how the other draws on the next
            // bind.
            if (comment.getQuote().getAttachments() != null && comment.getQuote().getAttachments().size() > 0) {
                TextLinkHelper.setExpandableTextWithAttachments(context, viewHolder.replyContent, comment.getQuote().getContent(),
                        250, new QuoteToggleSpan(context, comment, viewHolder.replyContent, texts, spans),
                        comment.openStatus, texts, spans);
            } else {
                TextLinkHelper.setExpandableText(context, viewHolder.replyContent, comment.getQuote().getContent(),
                        250, new QuoteSpan(context, viewHolder.replyContent, comment),
                        comment.openStatus);
            }
        } else {
            viewHolder.reviewLayout.setVisibility(View.GONE);
        }

        // Inline replies and the reply count appear only for the "comment" and "ratingComment"
        // types and only when total is above zero.
        SubCommentsEntity sub_comments = comment.sub_comments;
        if (("comment".equals(commentType) || "ratingComment".equals(commentType)) && sub_comments != null && sub_comments.total > 0) {

            // A total of 1 uses the singular see_all_comment string, and larger totals use
            // see_all_comments.
            if (sub_comments.total == 1) {
                viewHolder.replyCountText.setText(context.getResources().getString(R.string.see_all_comment, sub_comments.total));
            } else {
                viewHolder.replyCountText.setText(context.getResources().getString(R.string.see_all_comments, sub_comments.total));
            }

            viewHolder.replyCountLayout.setTag(Integer.valueOf(position));
            viewHolder.replyCountLayout.setVisibility(View.VISIBLE);
            viewHolder.replyCountLayout.setOnClickListener(seeAllClickListener);

            List<CommentEntity> replyComments = sub_comments.data;
            if (replyComments != null && replyComments.size() > 0) {

                // Earlier reply views are removed first, because the holder may have shown another
                // comment's replies.
                viewHolder.commentReplyLayout.removeAllViews();

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.commentReplyLayout.getLayoutParams();
                // The reply block is screen width minus 44 dp. For example, a 1080 px screen at 3
                // px per dp gives 1080 − 132 = 948 px. The params object is changed in place.
                lp.width = AppUtils.getScreenWidth(context) - AppUtils.dip2px(context, 44);
                int size = sub_comments.data.size();
                for (int i = 0; i < size; i++) {
                    CommentEntity reply = sub_comments.data.get(i);
                    if (reply != null) {
                        // Each reply takes the parent row's position, so collapsing a reply
                        // scrolls back to the parent comment and its text taps report the parent
                        // row.
                        reply.position = position;

                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.comment_reply, null);
                        // Only the first reply loses its padding. The later replies keep the
                        // padding from the comment_reply layout.
                        if (i == 0) {
                            tv.setPadding(0, 0, 0, 0);
                        }
                        bindLinkText(reply, tv, reply.getUser(),
                                reply.attachments, reply.getContent(), position);
                        viewHolder.commentReplyLayout.addView(tv);
                    }
                }
                viewHolder.commentReplyLayout.setVisibility(View.VISIBLE);
                // The count text stays visible only while some replies are not shown inline. For
                // example, a total of 5 with 3 shown keeps it and hides divider2, while a total of
                // 3 with 3 shown hides it and shows divider2.
                if (sub_comments.total > sub_comments.data.size()) {
                    viewHolder.replyCountText.setVisibility(View.VISIBLE);
                    viewHolder.divider2.setVisibility(View.GONE);
                } else {
                    viewHolder.replyCountText.setVisibility(View.GONE);
                    viewHolder.divider2.setVisibility(View.VISIBLE);
                }

                viewHolder.commentDivider.setVisibility(View.VISIBLE);
            } else {
                // Replies exist on the server but none came inline, so only the count text is
                // shown.
                viewHolder.commentReplyLayout.setVisibility(View.GONE);
                viewHolder.replyCountText.setVisibility(View.VISIBLE);
                viewHolder.commentDivider.setVisibility(View.GONE);
                viewHolder.divider2.setVisibility(View.GONE);
            }
        } else {
            // With no inline replies, an empty own comment hides the whole reply area. Otherwise
            // the area made visible earlier stays, with the reply list and count text hidden.
            if (TextUtils.isEmpty(comment.myComment)) {
                viewHolder.replyCountLayout.setVisibility(View.GONE);
            } else {
                viewHolder.commentReplyLayout.setVisibility(View.GONE);
                viewHolder.replyCountText.setVisibility(View.GONE);
            }
        }

        // The comment body carries the position tag for the shared click listener and also gets
        // the touch listener.
        viewHolder.commentLayout.setTag(Integer.valueOf(position));
        viewHolder.commentLayout.setOnClickListener(headerClickListener);
        viewHolder.commentLayout.setOnTouchListener(touchListener);
        // The urls and thumbs arrays hold every attachment, even past the four drawn tiles, so the
        // viewer can page through all of them. A null attachment becomes "" in both arrays.
        if (comment.getAttachments() != null && comment.getAttachments().size() > 0) {
            int size = comment.getAttachments().size() > 0 ? comment.getAttachments().size() : 4;
            String[] thumbs = new String[size];
            String[] urls = new String[size];
            for (int i = 0; i < size; i++) {
                if (comment.getAttachments().get(i) != null) {
                    thumbs[i] = comment.getAttachments().get(i).getThumb();
                    urls[i] = comment.getAttachments().get(i).getUrl();
                } else {
                    thumbs[i] = "";
                    urls[i] = "";
                }
            }
            viewHolder.imageList.removeAllViews();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // A single image reserves 94 dp of screen width, and several images reserve 18 dp. For
            // example, on 1080 px at 3 px per dp: 1080 − 282 = 798 px for one image, and 1080 − 54
            // = 1026 px for several.
            int size_int = dm.widthPixels - AppUtils.dip2px(context, size == 1? 94 : 18);
            int drawn = Math.min(size, 4);
            for (int j = 0; j < size; j++) {
                if (j > 3) {
                    break;
                }
                // Each tile's width is (size_int − 5dp × drawn) / drawn. For example, on a 1080px
                // screen at 3px per dp with three images: size_int = 1080 − 54 = 1026, and (1026 −
                // 45) / 3 = 327px. drawn counts only the tiles drawn, at most four, so six
                // attachments give four-way widths.
                int width = (size_int - AppUtils.dip2px(context, 5F) * drawn) / drawn;
                float height = width;
                boolean loadImage = true;
                // A lone image with a known width keeps its aspect ratio, with height capped at
                // 1.35 × width. For example, with width 783 and a 1000×2000 image, height = 2000 ×
                // 783 / 1000 = 1566. That exceeds 1057.05, so the height becomes 1057 and
                // loadImage is turned off.
                if (size == 1 && comment.getAttachments().get(j).getWidth() > 0) {
                    height = comment.getAttachments().get(j).getHeight() * width / comment.getAttachments().get(j).getWidth();
                    if (height > width * 1.35) {
                        loadImage = false;
                        height = Math.round(width * 1.35);
                    }
                }

                final AttachmentEntity picItem = comment.getAttachments().get(j);
                if (picItem != null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.comslist_image, null);
                    UnifyImageView imageView = view.findViewById(R.id.img1);
                    ImageView markView = view.findViewById(R.id.img_mark1);
                    TextView longPicTv = view.findViewById(R.id.long_pic);
                    imageView.setImageURI(AppUtils.formatImageUrl(picItem.getThumb() + ""));
                    FrameLayout imageLayout = view.findViewById(R.id.img1_layout);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, (int) height);
                    // Every tile except the last drawn one gets a 5dp right gap.
                    if (j != drawn - 1) {
                        lp.setMargins(0, 0, AppUtils.dip2px(context, 5), 0);
                    }
                    imageLayout.setLayoutParams(lp);

                    // A marked image always shows its mark view, but loadMarkedImage runs only
                    // when the tile was not height-capped.
                    if (AppUtils.hasImageMark(picItem)) {
                        markView.setVisibility(View.VISIBLE);
                        if (loadImage) {
                            AppUtils.loadMarkedImage(context,picItem, imageView, markView, size);
                        }
                    }else {
                        markView.setVisibility(View.GONE);
                    }
                    // The long-picture label is always hidden in this grid.
                    longPicTv.setVisibility(View.GONE);
                    viewHolder.imageList.addView(view);
                    // Each tile opens the viewer at its own index j within the full attachment
                    // arrays.
                    view.setOnClickListener(new ImageClickListener(context, urls, thumbs, j));
                }
            }
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws a reply as the user's name followed by content, with TextLinkHelper given a limit of
     * 150. Nothing is drawn when the user is null or has an empty name, so the TextView keeps its
     * previous text. With attachments, ReplyToggleSpan and AttachmentSpan are used. Without them,
     * CommentToggleSpan is used. Both paths pass a PositionSpan so that tapping the text reports
     * the row.
     */
    public final void bindLinkText(CommentEntity commentEntity, TextView textView, UserEntity user,
                              List<AttachmentEntity> attachments, String content, int position) {
        if (user != null && !TextUtils.isEmpty(user.getUsername())) {
            String photoStr = context.getResources().getString(R.string.reply_photo);
            // The label is null for a null list, reply_picture for one attachment, and reply_photo
            // formatted with the count otherwise. For example, three attachments format photoStr
            // with "3".
            String[] texts = new String[]{
                attachments != null ?
                        attachments.size() == 1 ? context.getString(R.string.reply_picture) :
                        String.format(photoStr, attachments.size() + "") : null
            };
            ClickableSpan[] spans = new ClickableSpan[]{
                new AttachmentSpan(attachments)
            };
            String replyName = user.getUsername();
            String teamIcon = user.getTeam_icon();
            if (attachments != null && attachments.size() > 0) {
                TextLinkHelper.setReplyTextWithAttachments(context, textView, replyName, themeColor, teamIcon, content,
                        150, new ReplyToggleSpan(context, commentEntity, content, textView, texts, spans,
                        replyName, themeColor, teamIcon, position), commentEntity.openStatus, texts, spans,
                        new PositionSpan(position));
            } else {
                TextLinkHelper.setReplyText(context, textView, replyName, themeColor, teamIcon,
                        content, 150, new CommentToggleSpan(context, textView, commentEntity,
                        content, replyName, themeColor, teamIcon, position),
                        commentEntity.openStatus, new PositionSpan(position));

            }
        }
    }

    /**
     * Opens the picture viewer at the first of a quote's attachments. Each thumb is the large
     * image when the URL counts as large, otherwise the thumb, or the full URL when the thumb is
     * empty. It is installed only when the list is non-empty.
     */
    public class PictureSpan extends ClickableSpan implements View.OnClickListener {

        public List<AttachmentEntity> attachments;

        public PictureSpan(List<AttachmentEntity> attachments) {
            this.attachments = attachments;
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i ++) {
                urls.add(attachments.get(i).getUrl());
            }
            ArrayList<String> thumbs = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i ++) {
                thumbs.add(AppUtils.isLargeImageUrl(attachments.get(i).getUrl())?
                        attachments.get(i).getLarge() :
                        TextUtils.isEmpty(attachments.get(i).getThumb()) ? attachments.get(i).getUrl() :
                        attachments.get(i).getThumb());
            }
            int[] heights = new int[attachments.size()];
            int[] widths = new int[attachments.size()];
            for (int i = 0; i < attachments.size(); i ++) {
                heights[i] = attachments.get(i).getHeight();
                widths[i] = attachments.get(i).getWidth();
            }
            Intent picIntent = new ShowPicRoute.Builder().setUrls(urls).setThumbs(thumbs).setIndex(0).build().buildIntent(context);
            if (picIntent == null) {
                return;
            }
            // The context is cast to Activity for the transition, so the adapter must be built
            // with an Activity context.
            context.startActivity(picIntent);
            ((Activity)context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
        }

    }

    /**
     * Used for reply attachment labels. It opens the viewer at the first attachment with the same
     * thumb choice as PictureSpan and draws the label without an underline.
     */
    public class AttachmentSpan extends ClickableSpan implements View.OnClickListener {

        public List<AttachmentEntity> attachments;

        public AttachmentSpan(List<AttachmentEntity> attachments) {
            this.attachments = attachments;
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i ++) {
                urls.add(attachments.get(i).getUrl());
            }
            ArrayList<String> thumbs = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i ++) {
                thumbs.add(AppUtils.isLargeImageUrl(attachments.get(i).getUrl())?
                        attachments.get(i).getLarge() :
                        TextUtils.isEmpty(attachments.get(i).getThumb()) ? attachments.get(i).getUrl() :
                        attachments.get(i).getThumb());
            }
            int[] heights = new int[attachments.size()];
            int[] widths = new int[attachments.size()];
            for (int i = 0; i < attachments.size(); i ++) {
                heights[i] = attachments.get(i).getHeight();
                widths[i] = attachments.get(i).getWidth();
            }
            Intent picIntent = new ShowPicRoute.Builder().setUrls(urls).setThumbs(thumbs).setIndex(0).build().buildIntent(context);
            if (picIntent == null) {
                return;
            }
            context.startActivity(picIntent);
            ((Activity)context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The same value as themeColorValue is written as a literal.
            ds.setColor(0xff16b13a);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Expand and collapse toggle for reply text without attachments. It holds everything needed to
     * redraw the same TextView, and each redraw installs a new instance with the same fields.
     */
    public class CommentToggleSpan extends ClickableSpan implements View.OnClickListener {

        public CommentEntity comment;
        public Context context;
        public TextView textView;

        public String username;
        public String color;
        public String teamIcon;
        public String content;
        public int position;

        public CommentToggleSpan(Context context, TextView textView, CommentEntity comment, String content,
                                 String username, String color, String teamIcon, int position) {
            this.comment = comment;
            this.context = context;
            this.textView = textView;
            this.username = username;
            this.color = color;
            this.teamIcon = teamIcon;
            this.content = content;
            this.position = position;
        }

        /**
         * The openStatus is flipped first and the text is redrawn with the new value. Reposition
         * runs when the status was 1 before the click, which is the collapse case. Keep this
         * order, or the wrong row gets scrolled to.
         */
        @Override
        public void onClick(View v) {

            comment.openStatus = comment.openStatus == 0 ? 1 : 0;
            TextLinkHelper.setReplyText(context, textView, username, themeColor, teamIcon, content,
                    150, new CommentToggleSpan(context, textView, comment, content, username,
                    themeColor, teamIcon, position), comment.openStatus,
                    new PositionSpan(position));
            if (comment.openStatus == 0 && repositionListener != null) {
                repositionListener.reposition(comment.position);
            }
        }

        /**
         * Only the colour changes. The underline from ClickableSpan's default drawing is kept,
         * unlike AttachmentSpan and PositionSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xff16b13a);
        }
    }

    /**
     * Expand and collapse toggle for reply text with attachments. Unlike CommentToggleSpan, it
     * never calls repositionListener on collapse.
     */
    public class ReplyToggleSpan extends ClickableSpan implements View.OnClickListener {

        public CommentEntity comment;
        public Context context;
        public TextView textView;
        public String[] texts;
        public ClickableSpan[] spans;

        public String username;
        public String color;
        public String teamIcon;
        public String content;
        public int position;

        public ReplyToggleSpan(Context context, CommentEntity comment, String content, TextView textView, String[] texts,
                               ClickableSpan[] spans, String username, String color, String teamIcon, int position) {
            this.context = context;
            this.texts = texts;
            this.spans = spans;
            this.comment = comment;
            this.textView = textView;
            this.username = username;
            this.color = color;
            this.teamIcon = teamIcon;
            this.content = content;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Here too the status flips before the redraw. Each redraw installs a fresh span that
            // carries the same fields.
            comment.openStatus = comment.openStatus == 0 ? 1 : 0;
            TextLinkHelper.setReplyTextWithAttachments(context, textView, username, themeColor, teamIcon, content,
                    150, new ReplyToggleSpan(context, comment, content, textView, texts, spans,
                    username, themeColor, teamIcon, position), comment.openStatus, texts, spans, new PositionSpan(position));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xff16b13a);
        }
    }

    /**
     * Tags the tapped view with the row position and forwards the tap to seeAllClickListener. A
     * tap on reply text therefore acts like a tap on that row's reply count.
     */
    public class PositionSpan extends ClickableSpan implements View.OnClickListener {

        public int position;

        public PositionSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            v.setTag(Integer.valueOf(position));
            seeAllClickListener.onClick(v);
        }

        /**
         * Keeps ClickableSpan's link colour but removes the underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Toggle for quoted text with attachments. It flips openStatus, then redraws with a new
     * instance and the same label and span arrays. It does not reposition.
     */
    public class QuoteToggleSpan extends ClickableSpan implements View.OnClickListener {

        public Context context;
        public CommentEntity comment;
        public String[] texts;
        public ClickableSpan[] spans;
        public TextView textView;

        public QuoteToggleSpan(Context context, CommentEntity comment, TextView textView, String[] texts, ClickableSpan[] spans) {
            this.context = context;
            this.texts = texts;
            this.spans = spans;
            this.comment = comment;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            comment.openStatus = (comment.openStatus == 0 ? 1 : 0);
            TextLinkHelper.setExpandableTextWithAttachments(context, textView, comment.getQuote().getContent(), 250,
                    new QuoteToggleSpan(context, comment, textView, texts, spans), comment.openStatus,
                    texts, spans);
        }

    }

    /**
     * Toggle for quoted text without attachments. It redraws first with the flipped status and
     * passes itself as the span. It repositions when the old status was 1, and stores the flipped
     * value last. For example, status 1 redraws with 0, scrolls to comment.position and then
     * stores 0.
     */
    public class QuoteSpan extends ClickableSpan implements View.OnClickListener {

        public Context context;
        public TextView textView;
        public CommentEntity comment;

        public QuoteSpan(Context context, TextView textView, CommentEntity comment) {
            this.comment = comment;
            this.context = context;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            TextLinkHelper.setExpandableText(context, textView, comment.getQuote().getContent(), 250,
                    QuoteSpan.this, comment.openStatus == 0 ? 1 : 0);
            if (comment.openStatus == 1 && repositionListener != null) {
                repositionListener.reposition(comment.position);
            }
            comment.openStatus = (comment.openStatus == 0 ? 1 : 0);
        }

    }

    /**
     * Holder for the top load-more row. Its click is wired in onCreateViewHolder.
     */
    public class LoadMoreViewHolder extends ViewHolder {
        public TextView loadMoreText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.loadMoreText = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for the wide divider. The disclaimer shows only when the language code contains "zh",
     * and this is decided once when the holder is created.
     */
    public class DividerViewHolder extends ViewHolder {

        public TextView disclaimerText;

        public DividerViewHolder(View itemView) {
            super(itemView);
            disclaimerText = itemView.findViewById(R.id.disclaimer);
            if (LanguageUtils.getLanguageCode(context).contains("zh")){
                disclaimerText.setVisibility(View.VISIBLE);
            } else {
                disclaimerText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the picture viewer for a comment's image grid at the tapped index. The arrays may
     * contain "" for null attachments.
     */
    public class ImageClickListener implements View.OnClickListener {

        public String[] fullUrls;
        public String[] thumbUrls;
        public int position;
        public Context context;

        public ImageClickListener(Context context, String[] fullUrls, String[] thumbUrls, int position) {
            this.fullUrls = fullUrls;
            this.thumbUrls = thumbUrls;
            this.position = position;
            this.context = context;
        }

        /**
         * The arrays are copied into ArrayLists because the route builder is given list arguments.
         */
        @Override
        public void onClick(View v) {
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> thumbs = new ArrayList<>();
            for (String url : fullUrls) {
                urls.add(url);
            }
            for (String thumb : thumbUrls) {
                thumbs.add(thumb);
            }
            Intent picIntent = new ShowPicRoute.Builder().setUrls(urls).setThumbs(thumbs).setIndex(position).build().buildIntent(context);
            if (picIntent == null) {
                return;
            }
            context.startActivity(picIntent);
            ((Activity)context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
        }
    }

    /**
     * Holder for section titles, filled by bindTitle.
     */
    public class TitleViewHolder extends ViewHolder {
        public TextView titleText;
        public ImageView titleIcon;
        public PinnerSortButton sortButton;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.text);
            this.titleIcon = (ImageView) itemView.findViewById(R.id.title_icon);
            this.sortButton = (PinnerSortButton) itemView.findViewById(R.id.sort);
        }
    }

    /**
     * Looks up every child of comment_list_item once per holder, so bindComment only sets values
     * and visibility.
     */
    public final class CommentViewHolder extends ViewHolder {
        public final RelativeLayout commentLayout;
        public final UnifyImageView avatar;
        public final TextView content;
        public final TextView createdAt;
        public final TextView agreeNum;
        public final TextView userName;
        public final ImageView genderIcon;
        public final TextView author;
        public final ViewGroup userInfo;
        public final View replyButton;
        public final View agreeLayout;
        public final UnifyImageView agreeIcon;
        public final RelativeLayout reviewLayout;
        public final ViewGroup replyNameLayout;
        public final TextView replyName;
        public final ImageView replyGenderIcon;
        public final TextView replyAuthor;
        public final LinearLayout ornamentsLayout;
        public final LinearLayout replyOrnamentsLayout;
        public final TextView replyContent;
        public final View commentDivider;
        public final LinearLayout imageLayout;
        public final TextView replyCountText;
        public final LinearLayout replyCountLayout;
        public final LinearLayout imageList;
        public final LinearLayout commentReplyLayout;
        public final View divider2;
        public final TextView myCommentText;
        public final AndRatingBar scoreBar;
        public final TextView dontScoreText;
        public final LinearLayout scoreLayout;

        public CommentViewHolder(View itemView) {

            super(itemView);
            this.avatar = (UnifyImageView) itemView.findViewById(R.id.comment_item_thumbnails);
            this.userName = (TextView) itemView.findViewById(R.id.name);
            this.genderIcon = (ImageView) itemView.findViewById(R.id.iv_gender);
            this.author = (TextView) itemView.findViewById(R.id.author);
            this.ornamentsLayout = (LinearLayout) itemView.findViewById(R.id.ornaments_layout);
            this.createdAt = (TextView) itemView.findViewById(R.id.comment_item_createAt);
            this.content = (TextView) itemView.findViewById(R.id.comment_item_content);
            this.agreeNum = (TextView) itemView.findViewById(R.id.agree_num);
            this.replyAuthor = (TextView) itemView.findViewById(R.id.re_author);
            this.reviewLayout = (RelativeLayout) itemView.findViewById(R.id.review_comment);
            this.replyNameLayout = (ViewGroup) itemView.findViewById(R.id.re_name_layout);
            this.replyName = (TextView) itemView.findViewById(R.id.re_name);
            this.replyContent = (TextView) itemView.findViewById(R.id.re_comment_item_content);
            this.commentLayout = (RelativeLayout) itemView.findViewById(R.id.commentRelative);
            this.imageLayout = (LinearLayout) itemView.findViewById(R.id.imageLayout);
            this.imageList = (LinearLayout) itemView.findViewById(R.id.imageList);
            this.commentReplyLayout = (LinearLayout) itemView.findViewById(R.id.comment_reply_ll);
            this.agreeLayout = itemView.findViewById(R.id.agree_layout);
            this.agreeIcon = (UnifyImageView) itemView.findViewById(R.id.agree);
            this.replyGenderIcon = (ImageView) itemView.findViewById(R.id.iv_re_gender);
            this.replyOrnamentsLayout = (LinearLayout) itemView.findViewById(R.id.re_ornaments_layout);
            this.replyButton = itemView.findViewById(R.id.reply);
            this.userInfo = (ViewGroup) itemView.findViewById(R.id.userinfo);
            this.replyCountLayout = (LinearLayout) itemView.findViewById(R.id.reply_count_layout);
            this.replyCountText = (TextView) itemView.findViewById(R.id.tv_reply);
            this.commentDivider = itemView.findViewById(R.id.comment_divider);
            this.divider2 = itemView.findViewById(R.id.divider2);
            this.myCommentText = (TextView) itemView.findViewById(R.id.my_comment_tv);
            this.scoreBar = (AndRatingBar) itemView.findViewById(R.id.user_score);
            this.dontScoreText = (TextView) itemView.findViewById(R.id.dont_score);
            this.scoreLayout = (LinearLayout) itemView.findViewById(R.id.score_ll);
        }
    }

    /**
     * Holder for the rating head, filled by bindRatingHead.
     */
    public class RatingHeadViewHolder extends ViewHolder {
        public final TextView ratingTitle;
        public final UnifyImageView playerIcon;
        public final TextView playerName;
        public final TextView ratingScore;
        public final TextView totalText;
        public final LinearLayout headLayout;

        public RatingHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ratingTitle = itemView.findViewById(R.id.reply_player_rating_title);
            playerIcon = itemView.findViewById(R.id.reply_player_icon);
            playerName = itemView.findViewById(R.id.reply_player_name);
            ratingScore = itemView.findViewById(R.id.reply_rating_score);
            totalText = itemView.findViewById(R.id.reply_total);
            headLayout = itemView.findViewById(R.id.rating_reply_head_ll);
        }
    }

    /**
     * Blocked users' comments are removed from the passed list itself, and then every row is
     * redrawn.
     */
    public void setComments(List<CommentEntity> comments) {
        this.comments = filterBlocked(comments);
        notifyDataSetChanged();
    }

    /**
     * Filters the list in place like setComments, but refreshes only from position 1 onward, so
     * the row at position 0 is not rebound.
     */
    public void updateComments(List<CommentEntity> comments) {
        this.comments = filterBlocked(comments);
        // The count comes from the list after filtering, because filterBlocked returns the same
        // list object. For example, 10 remaining entries refresh positions 1 through 9.
        notifyItemRangeChanged(1, comments.size() - 1);
    }

    /**
     * Finds the first comment whose id, as a string, equals the returned id. It replaces that
     * comment's up count with the server value and redraws only that row. has_up is not touched
     * here.
     */
    public void updateCommentUp(CommentReturnEntity data) {
        if (this.comments == null || this.comments.isEmpty()) {
            return;
        }

        if (data == null || data.getId() == null) {
            return;
        }

        int len = this.comments.size();
        for (int i = 0; i < len; i++) {
            if (this.comments.get(i) != null && data.getId().equals(String.valueOf(this.comments.get(i).id))) {
                this.comments.get(i).up = data.getUp();
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    public void setAgreeUrl(String url) {
        agreeUrl = url;
    }

    /**
     * Only stores the value. The title icon follows it on the next bind of the title row.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;

    }

    public void setPlayerScoreListener(PlayerScoreListener listener) {
        this.playerScoreListener = listener;
    }

    /** The height of the title bar over the list; the score head is padded by it. */
    public void setTitleViewHeight(int height) {
        this.titleViewHeight = height;
        // Every row is rebound so that score rows already on screen take the new top padding.
        notifyDataSetChanged();
    }

    public void setGreyAgreeUrl(String url) {
        greyAgreeUrl = url;
    }

    /**
     * Clamps the index into the list: −1 reads the first entry, and with 5 entries, index 7 reads
     * the entry at index 4. The list must not be empty.
     */
    public CommentEntity getComment(int index) {
        if (index < 0) {
            return comments.get(0);
        }
        if (index > getDataCount() - 1) {
            return comments.get(getDataCount() - 1);
        }
        return comments.get(index);
    }

    /**
     * Returns the live backing list, not a copy, so changes to it affect the adapter.
     */
    public List<CommentEntity> getCommentList() {
        return comments;
    }

    /**
     * Shared by avatars and names. It reads the row position from the view tag and opens that
     * comment's user. A view without an Integer tag is ignored.
     */
    public final View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                CommentEntity comment = comments.get(position);
                AppUtils.openCommentUser(context, comment);
            }
        }
    };

    /**
     * Called with the new value after the tapped button's icon has been updated.
     */
    public abstract void onSortChanged(int sortType);

    /**
     * Called when a load-more row is tapped.
     */
    public abstract void onLoadMore();

    /**
     * Only stores the pendant. Rows show it from their next bind.
     */
    public void setPendant(PendantEntity pendantHasEffect) {
        pendant = pendantHasEffect;
    }
}
