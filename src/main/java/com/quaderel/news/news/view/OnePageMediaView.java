/*
 * Renders the media and interaction area of one feed post as a vertical stack of child views built
 * from a OnePageModel. The public setupView clears the previous children and player, hides the
 * view for a null model, then appends blocks in a fixed order: score hint, photos as a single
 * image or grid, video, score widgets, vote widgets, quoted twitter or instagram video, quoted
 * article, and for type 0 the comment area. Taps become intents through SchemeHelper or the route
 * builders, and photo taps open the gallery with a shared-element transition. update() later
 * pushes fresh vote or score results into the children setupView added, found by class, while
 * startLoop, stopLoop and getPlayer expose the topic view and player kept in fields. A static
 * listener copies the player silence state into AppState.isVisible, which each newly set-up player
 * reads as its starting silence.
 */
package com.quaderel.news.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.model.NewsVideoInfoModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsVoteModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.NewsLatestFragment;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.model.OnePageModel;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import app.listener.NewsListHelper;

import app.intent.SchemeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.AppState;

import app.route.VideoStreamRoute;
import app.route.WebRoute;
import app.route.OnePageDetailRoute;
import app.route.OnePageGalleryRoute;

import app.databinding.HeaderTextBinding;
import app.databinding.TextImageBinding;
import app.databinding.VideoItemBinding;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Extends LinearLayout so every block is placed with addView and LinearLayout.LayoutParams. The
 * inflate calls pass this view as root with attachToRoot false, which gives the inflated views
 * params of this layout's type without attaching them; that is what makes the later casts to
 * LayoutParams and LinearLayout.LayoutParams valid. The type argument threaded through the setup
 * methods chiefly picks the left margin, 64dp for type 0 and 12dp for other values, so blocks line
 * up with the rest of the card.
 */
public class OnePageMediaView extends LinearLayout {
    /**
     * Assigned only in setupCommentListView when the model carries topic comments; startLoop and
     * stopLoop forward to it and do nothing while it is still null.
     */
    private NewsTopicView mNewsTopicView;
    /**
     * Set to null at the start of each public setupView, then assigned by setupVideoView and by
     * setupSubTwitterView; because the quoted-post block is built after the main video, a post
     * with both ends up holding the quoted player.
     */
    private NiceVideoPlayer mPlayer;

    /**
     * Returns null when the last bind produced no video block, so callers must check before
     * driving playback.
     */
    public NiceVideoPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Adds vote, score and comment up-vote callbacks to the topic listener. Every call site in
     * this view checks the listener for null before calling, so a bind without a listener still
     * renders but reports nothing.
     */
    public interface OnePageMediaListener extends NewsTopicView.NewsTopicListener {
        void onVoteConfirm(OnePageModel model, String voteId, List<String> optionIds);

        void onScoreConfirm(OnePageModel model, String scoreId, Map<String, String> optionScore);

        void onCommentUp(View view);
    }

    public OnePageMediaView(Context context) {
        super(context);
    }

    public OnePageMediaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnePageMediaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a one-line hint above score widgets. It runs only when a score exists, and bails out
     * when a vote has status "1" or when the stored show count exceeds 3, so counts 0 through 3
     * show the hint and 4 hides it.
     */
    private void setupView(OnePageModel onePageModel, final int type) {
        if (onePageModel.entities != null && onePageModel.entities.score != null) {
            if (onePageModel.entities.vote != null && "1".equals(onePageModel.entities.vote.status)) {
                return;
            }
            if (AppSharePreferences.getAfOnePageVoteShowTime(getContext())
                    > 3) {
                return;
            }
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(Color.parseColor("#2D2F32"));
            textView.setText(R.string.score_desc);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AppUtils.dpToPx(getContext(), 10);
            // Unlike the other blocks, this tests type == 1 rather than type == 0: type 1 gets
            // 12dp and every other value, including 0, gets 64dp.
            layoutParams.leftMargin = AppUtils.dpToPx(getContext(), type == 1 ? 12 : 64);
            layoutParams.rightMargin = AppUtils.dpToPx(getContext(), 12);
            addView(textView, layoutParams);
        }
    }

    /**
     * Defaults type to 0, which is the only type that also builds the comment area at the end of
     * the bind.
     */
    public void setupView(Context context, OnePageMediaListener listener, OnePageModel onePageModel) {
        setupView(context, listener, onePageModel, 0);
    }

    /**
     * Entry point for binding a model. The order of the calls below is the vertical order of the
     * blocks, since each helper appends with addView; moving a call moves its block on screen.
     */
    public void setupView(final Context context, final OnePageMediaListener listener, final OnePageModel onePageModel, int type) {
        // Clearing children and the player first lets the same instance be rebound without
        // stacking blocks from the previous model, and keeps getPlayer from returning a player
        // that is no longer attached.
        removeAllViews();
        mPlayer = null;

        // A null model collapses the whole view; setVisibility(VISIBLE) below undoes this on the
        // next non-null bind.
        if (onePageModel == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // Runs before the photo block so the score hint text sits at the top of the stack.
        setupView(onePageModel, type);
        // Photos are built only for a non-empty list; setupImageViews relies on this because it
        // reads the list size and the first element without checks.
        if (onePageModel.entities != null && onePageModel.entities.media != null && onePageModel.entities.media.photo != null && !onePageModel.entities.media.photo.isEmpty()) {
            setupImageViews(context, onePageModel, type);
        }

        if (onePageModel.entities != null && onePageModel.entities.media != null && onePageModel.entities.media.video != null) {
            setupVideoView(context, onePageModel, type);
        }

        if (onePageModel.entities != null && onePageModel.entities.score != null) {
            setupScoreView(context, listener, onePageModel, type);
        }

        if (onePageModel.entities != null && onePageModel.entities.vote != null) {
            setupVoteView(context, listener, onePageModel, type);
        }

        // Quoted twitter and instagram posts are skipped when this post is itself a comment,
        // because comments show their quoted post through the card built in setupCommentListView
        // instead; setupSubTwitterView further adds nothing unless the quoted post has a video.
        if (!"comment".equals(onePageModel.type) && onePageModel.quoted_status != null && ("twitter".equals(onePageModel.quoted_status.type) || "instagram".equals(onePageModel.quoted_status.type))) {
            setupSubTwitterView(context, onePageModel, onePageModel.quoted_status, type);
        }

        if (!"comment".equals(onePageModel.type) && onePageModel.quoted_status != null && "article".equals(onePageModel.quoted_status.type)) {
            setupArticle(context, onePageModel.quoted_status, type);
        }

        // Only type 0 builds the exposed comments, quoted comment card and topic box, so other
        // types show media and polls alone.
        if (type == 0) {
            setupCommentListView(context, listener, onePageModel);
        }
    }

    /**
     * Builds a tappable card for a quoted article with its text and first photo. The card is added
     * before its content is filled, so an early return after the photo check still leaves the card
     * with its text on screen.
     */
    private void setupArticle(final Context context, final OnePageModel onePageModel, int type) {
        TextImageBinding binding = (TextImageBinding) DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.item_one_page_article, this, false));
        // DataBindingUtil.bind returns null when the inflated layout has no binding, in which case
        // no card is added.
        if (binding == null) {
            return;
        }

        LayoutParams layoutParams = (LayoutParams) binding.rootLayout.getLayoutParams();
        layoutParams.topMargin = AppUtils.dpToPx(context, 10);
        if (type == 0) {
            layoutParams.leftMargin = AppUtils.dpToPx(context, 64);
        } else {
            layoutParams.leftMargin = AppUtils.dpToPx(context, 12);
        }
        addView(binding.rootLayout, layoutParams);

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An article without a scheme is not clickable; a scheme that SchemeHelper cannot
                // turn into an intent is ignored the same way.
                if(TextUtils.isEmpty(onePageModel.scheme)) {
                    return;
                }
                Intent intent = SchemeHelper.createIntentFromScheme(context, onePageModel.scheme);
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(onePageModel.text)) {
            // Text goes through TextLinkHelper so links get the link icon drawable; an empty text
            // hides the text view instead of leaving blank space.
            TextLinkHelper.setTextWithExpandState(context, binding.text, onePageModel.text, null, R.drawable.icon_one_page_link, 0, 0, 0, false);
        } else {
            binding.text.setVisibility(GONE);
        }

        if (onePageModel.entities != null && onePageModel.entities.media != null && onePageModel.entities.media.photo != null && !onePageModel.entities.media.photo.isEmpty()) {
            OnePageModel.EntitiesModel.MediaModel.PhotoModel photoModel = onePageModel.entities.media.photo.get(0);
            if (photoModel == null) {
                return;
            }

            // Aspect ratio defaults to 16:9 when either dimension is zero. Landscape images are
            // capped at 16:9 and portrait images floored at 3:4, e.g. 1200x600 gives 2.0, capped
            // to 1.78, and 600x1200 gives 0.5, raised to 0.75.
            float rate = 16 * 1.0f / 9;
            if (photoModel.original.w != 0 && photoModel.original.h != 0) {
                if (photoModel.original.w >= photoModel.original.h) {
                    rate = photoModel.original.w * 1.0f / photoModel.original.h;
                    rate = rate > 16 * 1.0f / 9 ? 16 * 1.0f / 9 : rate;
                } else {
                    rate = photoModel.original.w * 1.0f / photoModel.original.h;
                    rate = rate < 3 * 1.0f / 4 ? 3 * 1.0f / 4 : rate;
                }
            }

            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) binding.image.getLayoutParams();
            // ConstraintLayout reads dimensionRatio as a width:height string, so the float is
            // scaled by 100, giving for example "177.77779:100" for the 16:9 cap.
            constraintLayoutParams.dimensionRatio = (rate * 100) + ":100";
            binding.image.setImageURI(photoModel.original.url);
            if (!TextUtils.isEmpty(photoModel.original.url)) {
                // The transition name is the hash of the original URL so the gallery can match the
                // same image as the shared element; grid cells and the single image use the same
                // rule.
                binding.image.setTransitionName(String.valueOf(photoModel.original.url.hashCode()));
            }

            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new OnePageGalleryRoute.Builder().setIndex(0).setModel(onePageModel).build().toIntent(context);
                    // Casting context to Activity is a precondition of these click handlers; the
                    // options are used when present and a plain startActivity is the fallback.
                    ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, view.getTransitionName());
                    if (transitionOptions != null) {
                        context.startActivity(intent, transitionOptions.toBundle());

                        // Hosts that implement SharedElementHost receive the clicked image list
                        // and index 0 so the return transition can target the same view.
                        if (context instanceof NewsLatestFragment.SharedElementHost) {
                            ((NewsLatestFragment.SharedElementHost) context).setCallback(Arrays.asList(binding.image), 0);
                        }
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Builds the comment area for type 0 binds in three optional parts, in this order: up to the
     * exposed comments handed to NewsListHelper, a quoted-comment card when this post is a
     * comment, and an inline topic comment box with its animated send control.
     */
    private void setupCommentListView(final Context context, final OnePageMediaListener listener, final OnePageModel onePageModel) {
        if (onePageModel.extend != null && onePageModel.extend.exposure_comment != null && !onePageModel.extend.exposure_comment.isEmpty()) {
            // The first listener opens a tapped comment, the second forwards an up-vote to the
            // listener; both ignore views whose tag is not a CommentEntity, which is how they tell
            // comment rows apart from other clicks.
            NewsListHelper.bindCommentList(this, new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     if (!(view.getTag() instanceof CommentEntity)) {
                                                         return;
                                                     }
                                                     CommentEntity entity = (CommentEntity) view.getTag();
                                                     // A comment with a usable scheme opens that intent
                                                     // with this post attached under ONE_PAGE_MODEL;
                                                     // otherwise the post detail route is built from the
                                                     // post id at position 0, so a tap always lands
                                                     // somewhere related to this post.
                                                     Intent intent = SchemeHelper.createIntentFromScheme(context, entity.scheme);
                                                     if (intent == null) {
                                                         intent = new OnePageDetailRoute.Builder().setId(onePageModel.id).setPosition(0).setOnePageModel(onePageModel).build().toIntent(view.getContext());
                                                     } else {
                                                         intent.putExtra("ONE_PAGE_MODEL", onePageModel);
                                                     }
                                                     if (intent == null) {
                                                         return;
                                                     }
                                                     getContext().startActivity(intent);
                                                 }
                                             }, new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     if (!(v.getTag() instanceof CommentEntity)) {
                                                         return;
                                                     }
                                                     if (listener == null) {
                                                         return;
                                                     }
                                                     listener.onCommentUp(v);
                                                 }
                                             }, null, onePageModel.extend.exposure_comment
                    , 0, 2);
        }
        // Shown only for posts of type "comment", the mirror of the checks in setupView, so a
        // quoted post appears in exactly one of the two forms.
        if ("comment".equals(onePageModel.type) && onePageModel.quoted_status != null) {
            HeaderTextBinding binding = (HeaderTextBinding) DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.item_one_page_sub_twitter, this, false));

            if (onePageModel.quoted_status.author != null) {
                binding.icon.setImageURI(onePageModel.quoted_status.author.avatar);
                binding.title.setText(onePageModel.quoted_status.author.name);
                binding.icon.setVisibility(VISIBLE);
                binding.title.setVisibility(VISIBLE);
                // Timestamps are in seconds and formatShortAgo takes milliseconds, hence the
                // factor of 1000, e.g. 90 becomes 90000. The time view is made visible only for a
                // positive timestamp on a post with an author.
                if (onePageModel.quoted_status.timestamp > 0) {
                    binding.time.setText(DateTimeUtils.formatShortAgo(context, (onePageModel.quoted_status.timestamp * 1000)));
                    binding.time.setVisibility(VISIBLE);
                }
            }
            binding.text.setText(onePageModel.quoted_status.text);

            // Thumbnail choice: the small URL of the first photo when every link of that chain is
            // present and non-empty, otherwise the video cover, and with neither the header image
            // is hidden.
            String image = "";
            if (onePageModel.quoted_status.entities != null && onePageModel.quoted_status.entities.media != null) {
                if (onePageModel.quoted_status.entities.media.photo != null && !onePageModel.quoted_status.entities.media.photo.isEmpty() && onePageModel.quoted_status.entities.media.photo.get(0) != null && onePageModel.quoted_status.entities.media.photo.get(0).small != null && !TextUtils.isEmpty(onePageModel.quoted_status.entities.media.photo.get(0).small.url)) {
                    image = onePageModel.quoted_status.entities.media.photo.get(0).small.url;
                } else if (onePageModel.quoted_status.entities.media.video != null) {
                    image = onePageModel.quoted_status.entities.media.video.cover;
                }
            }

            if (TextUtils.isEmpty(image)) {
                binding.header.setVisibility(GONE);
            } else {
                binding.header.setImageURI(image);
            }
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same routing as comment taps, but for the quoted post: its scheme first,
                    // falling back to its detail route, with the quoted model attached either way.
                    Intent intent = SchemeHelper.createIntentFromScheme(getContext(), onePageModel.quoted_status.scheme);
                    if (intent == null) {
                        intent = new OnePageDetailRoute.Builder().setId(onePageModel.quoted_status.id).setPosition(0).setOnePageModel(onePageModel.quoted_status).build().toIntent(view.getContext());
                    } else {
                        intent.putExtra("ONE_PAGE_MODEL", onePageModel.quoted_status);
                    }
                    if (intent == null) {
                        return;
                    }
                    getContext().startActivity(intent);
                }
            });
            LayoutParams layoutParams = (LayoutParams) binding.rootLayout.getLayoutParams();
            // The 64dp margin is fixed rather than chosen by type because this method only runs
            // for type 0 binds.
            layoutParams.leftMargin = AppUtils.dpToPx(context, 64);
            layoutParams.topMargin = AppUtils.dpToPx(context, 10);

            addView(binding.rootLayout, layoutParams);
        }

        // Builds the inline topic comment box when the post has topic comments, wiring up-votes to
        // the listener and keeping the view for startLoop and stopLoop.
        if (onePageModel.entities != null && onePageModel.entities.topic_comment != null && !onePageModel.entities.topic_comment.isEmpty()) {
            NewsTopicView newsTopicView = (NewsTopicView) LayoutInflater.from(context).inflate(R.layout.item_one_page_topic, this, false);
            newsTopicView.setNewsTopListener(listener);
            newsTopicView.setOnAgreeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(view.getTag() instanceof CommentEntity) || listener == null) {
                        return;
                    }
                    listener.onCommentUp(view);
                }
            });
            // On focus the emoji button slides to the left edge and the send button appears; on
            // blur it returns to a 52dp inset and send is gone. beginDelayedTransition animates
            // the change the ConstraintSet applies.
            newsTopicView.setNewsTopicEditFocusChangeListener(new NewsTopicView.NewsTopicEditFocusChangeListener() {
                @Override
                public void onFocusChange(boolean hasFocus) {
                    TransitionManager.beginDelayedTransition(newsTopicView);
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(newsTopicView);
                    constraintSet.connect(R.id.emoji, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, hasFocus ? 0 : AppUtils.dpToPx(context, 52));
                    constraintSet.setVisibility(R.id.send, hasFocus ? VISIBLE : GONE);
                    constraintSet.applyTo(newsTopicView);
                }
            });
            // Applies the unfocused layout up front so the box starts in the same state the focus
            // listener restores on blur.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(newsTopicView);
            constraintSet.connect(R.id.emoji, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, AppUtils.dpToPx(context, 52));
            constraintSet.applyTo(newsTopicView);
            newsTopicView.setupData(onePageModel.entities.topic_comment, onePageModel.id);
            addView(newsTopicView);
            mNewsTopicView = newsTopicView;
        }
    }

    /**
     * Starts the topic box's loop; safe to call before or without a topic box because it returns
     * early on null.
     */
    public void startLoop() {
        if (mNewsTopicView == null) {
            return;
        }
        mNewsTopicView.startLoop();
    }

    public void stopLoop() {
        if (mNewsTopicView == null) {
            return;
        }
        mNewsTopicView.stopLoop();
    }

    /**
     * Builds the photo block from a non-empty list: one photo becomes a single sized image, any
     * larger count becomes a non-scrolling grid. The caller guarantees the list is non-null and
     * non-empty.
     */
    private void setupImageViews(final Context context, final OnePageModel onePageModel, final int type) {
        if (onePageModel.entities.media.photo.size() == 1) {
            final OnePageModel.EntitiesModel.MediaModel.PhotoModel photoModel = onePageModel.entities.media.photo.get(0);
            UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(context).inflate(R.layout.item_match_grid_image, this, false);
            // The scale type code is passed through to UnifyImageView unchanged.
            imageView.setUnifyImageScaleType(6);
            LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = AppUtils.dpToPx(context, 10);

            imageView.setRoundedCornerRadius(AppUtils.dpToPx(context, 2));
            if (!TextUtils.isEmpty(photoModel.original.url)) {
                imageView.setTransitionName(String.valueOf(photoModel.original.url.hashCode()));
            }
            // GIFs use the original rendition and its exact width-to-height ratio with no
            // clamping, so the whole animation shows uncropped.
            if ("image/gif".equals(photoModel.original.mime)) {
                OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel photoDetailModel = photoModel.original;
                imageView.setImageURI(photoDetailModel.url);
                imageView.setAspectRatio(photoDetailModel.w * 1.0f / photoDetailModel.h);
            } else {
                OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel photoDetailModel = photoModel.medium;
                imageView.setImageURI(photoDetailModel.url);
                // Portrait non-GIF images on types other than 1 get a 64dp right margin and a
                // ratio floored at 3:4, e.g. 600x1200 becomes 0.75. Everything else, including
                // portrait on type 1, only has its ratio capped at 16:9, so 600x900 on type 1
                // keeps 0.67.
                if (type != 1 && photoDetailModel.w < photoDetailModel.h) {
                    layoutParams.rightMargin = AppUtils.dpToPx(context, 64);
                    float rate = photoDetailModel.w * 1.0f / photoDetailModel.h;
                    rate = rate < 3 * 1.0f / 4 ? 3 * 1.0f / 4 : rate;
                    imageView.setAspectRatio(rate);

                } else {
                    float rate = photoDetailModel.w * 1.0f / photoDetailModel.h;
                    rate = rate > 16 * 1.0f / 9 ? 16 * 1.0f / 9 : rate;
                    imageView.setAspectRatio(rate);
                }
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new OnePageGalleryRoute.Builder().setIndex(0).setModel(onePageModel).build().toIntent(context);
                    ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, view.getTransitionName());
                    if (transitionOptions != null) {
                        context.startActivity(intent, transitionOptions.toBundle());

                        if (context instanceof NewsLatestFragment.SharedElementHost) {
                            ((NewsLatestFragment.SharedElementHost) context).setCallback(Arrays.asList(imageView), 0);
                        }
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
            // The left margin is written into the same params object before addView, so setting it
            // after the click listener still takes effect.
            if (type == 0) {
                layoutParams.leftMargin = AppUtils.dpToPx(context, 64);
            } else {
                layoutParams.leftMargin = AppUtils.dpToPx(context, 12);
            }
            addView(imageView, layoutParams);
        } else {
            RecyclerView recyclerView = new RecyclerView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AppUtils.dpToPx(context, 10);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);
            recyclerView.setNestedScrollingEnabled(false);
            int spanCount;
            // Two or four photos use a 2-column grid so they form a full row or square; other
            // counts use 3 columns, e.g. 5 photos fill one row of three and one of two.
            if (onePageModel.entities.media.photo.size() == 4 || onePageModel.entities.media.photo.size() == 2) {
                spanCount = 2;
            } else {
                spanCount = 3;
            }
            int margin = AppUtils.dpToPx(context, 3);
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            recyclerView.addItemDecoration(new MyItemDecoration(margin, spanCount));
            // The tab id argument is fixed at 1 here; the adapter keeps it but does not read it in
            // the shown code.
            recyclerView.setAdapter(new GridViewsAdapter(context, onePageModel, 1, type));
            // The params fetched here are the object assigned at setLayoutParams above, so the top
            // margin set earlier is kept.
            layoutParams = (LayoutParams) recyclerView.getLayoutParams();
            if (type == 0) {
                layoutParams.leftMargin = AppUtils.dpToPx(context, 64);
            } else {
                layoutParams.leftMargin = AppUtils.dpToPx(context, 12);
            }
            addView(recyclerView, layoutParams);
        }
    }

    /**
     * Grid adapter for a post's photos. It sizes every cell as a square of the same side, caps the
     * count at 9 on type 0 with a "+N" overflow cell in the last slot, and opens the gallery at
     * the tapped index.
     */
    public static class GridViewsAdapter extends RecyclerView.Adapter {
        public List<OnePageModel.EntitiesModel.MediaModel.PhotoModel> images;
        public Context mContext;
        private final int size;
        /**
         * Every view created by onCreateViewHolder is appended here, and the whole list is handed
         * to a SharedElementHost so the gallery return transition can find the cell for a given
         * position.
         */
        private final List<View> views;
        private final int limit;
        public OnePageModel model;
        private final long mTabId;

        public GridViewsAdapter(Context context, OnePageModel onePageModel, long tabId, int type) {
            this.mContext = context;
            this.model = onePageModel;
            this.images = onePageModel.entities.media.photo;
            // A limit of 0 means no cap: only type 0 grids are cut to 9 cells.
            this.limit = type == 0 ? 9 : 0;
            this.mTabId = tabId;

            if (images.size() == 4 || images.size() == 2) {
                // Cell side in pixels is the screen width minus horizontal space, divided by the
                // column count. At 1080px and density 3, type 0 with 2 columns gives (1080 - 240)
                // / 2 = 420; type 1 with 3 columns gives (1080 - 84) / 3 = 332.
                this.size = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, type == 1 ? 26 : 80)) / 2;
            } else {
                this.size = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, type == 1 ? 28 : 80)) / 3;
            }

            views = new ArrayList<>();

            if (limit > 0) {
                if (images.size() > limit) {
                    // The last visible cell stands for itself plus every hidden photo, hence the +
                    // 1: 12 photos with a limit of 9 give 12 - 9 + 1 = 4, shown as "+4" on the
                    // ninth cell.
                    this.mOtherCount = images.size() - limit + 1;
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_match_grid_image, parent, false);
            } else if (viewType == 1) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_match_grid_gif, parent, false);
                ImageView markView = view.findViewById(R.id.mark);
                markView.setImageResource(AppUtils.getGifPlayMode(mContext) == 0 ? com.quaderel.news.businessbase.R.drawable.icon_gif_playing_big : com.quaderel.news.businessbase.R.drawable.icon_video_playing);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_one_page_grid_gif_other, parent, false);
                ((TextView) view.findViewById(R.id.mark)).setText("+" + mOtherCount);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            views.add(view);
            // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed even though
            // it adds no behaviour.
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        @Override
        public int getItemViewType(int position) {
            OnePageModel.EntitiesModel.MediaModel.PhotoModel photoModel = images.get(position);
            if (position == getItemCount() - 1 && mOtherCount > 0) {
                return 2;
            } else {
                return 0;
            }
        }

        private int mOtherCount;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            UnifyImageView imageView;
            // Type 0 cells are the UnifyImageView itself, while other layouts wrap it and expose
            // it under the icon id.
            if (getItemViewType(position) == 0) {
                imageView = (UnifyImageView) holder.itemView;
            } else {
                imageView = holder.itemView.findViewById(R.id.icon);
            }

            final OnePageModel.EntitiesModel.MediaModel.PhotoModel photoModel = images.get(position);
            String url;
            // Non-GIF photos load the small rendition when one exists, to keep grid cells light;
            // GIFs and photos without a small URL load the original.
            if (!"image/gif".equals(photoModel.original.mime) && photoModel.small != null && !TextUtils.isEmpty(photoModel.small.url)) {
                url = photoModel.small.url;
            } else {
                url = photoModel.original.url;
            }
            imageView.setImageURI(url);
            if (!TextUtils.isEmpty(photoModel.original.url)) {
                imageView.setTransitionName(String.valueOf(photoModel.original.url.hashCode()));
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gallery opens at the adapter position with the whole model, so tapping
                    // the "+N" cell opens the ninth photo, index 8, and the rest can be paged from
                    // there.
                    Intent intent = new OnePageGalleryRoute.Builder().setIndex(position).setModel(model).build().toIntent(mContext);
                    ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, view, view.getTransitionName());
                    if(transitionOptions != null) {
                        mContext.startActivity(intent, transitionOptions.toBundle());

                        if (mContext instanceof NewsLatestFragment.SharedElementHost) {
                            ((NewsLatestFragment.SharedElementHost) mContext).setCallback(views, position);
                        }
                    } else {
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (images == null) {
                return 0;
            } else {
                if (limit > 0) {
                    if (images.size() > limit) {
                        return limit;
                    }
                }
                return images.size();
            }
        }

        public List<View> getViews() {
            return views;
        }
    }

    /**
     * Spaces grid cells by spacing pixels both horizontally and vertically while keeping every
     * column the same width and the outer edges flush. Column arithmetic assumes each item takes
     * one span, which the default GridLayoutManager span lookup gives.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int spanCount;

        public MyItemDecoration(int spacing, int gridCount) {
            this.spacing = spacing;
            this.spanCount = gridCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;
            int position = parent.getChildLayoutPosition(view);
            // This counts the children currently attached to the RecyclerView, not the adapter's
            // items; the grid does not scroll, so the two normally match once all cells are laid
            // out.
            int itemCount = parent.getChildCount();

            // 判断是否是第一行
            if (isFirstRow(position)) {
                outRect.top = 0;
            }
            // 判断是否是最后一行
            if (isLastRow(position, itemCount)) {
                outRect.bottom = 0;
            }

            // Each cell gives up spacingPerItem in total, split between its sides by column. With
            // 3 columns and 9px spacing, spacingPerItem is 6: column 0 gets left 0 and right 6,
            // column 1 gets 3 and 3, column 2 gets 6 and 0, so every inner gap is 6 + 3 = 9px.
            float spacingPerItem = (spanCount - 1) * spacing * 1.0f / spanCount;
            int left = (int) (position % spanCount * (spacing - spacingPerItem));
            int right = (int) (spacingPerItem - position % spanCount * (spacing - spacingPerItem));

            outRect.left = left;
            outRect.right = right;
        }

        public boolean isFirstRow(int position) {
            // Positions 0 through spanCount - 1 form the first row and get no top spacing.
            return position < spanCount;
        }

        public boolean isLastRow(int position, int itemCount) {
            // The last spanCount positions count as the last row, e.g. with 6 children in 3
            // columns positions 3 to 5.
            return itemCount - position <= spanCount;
        }
    }

    /**
     * Dispatches on the score style: "1" builds the single-score widget, "0" the multi-score rows,
     * and any other style adds nothing.
     */
    private void setupScoreView(Context context, final OnePageMediaListener listener, final OnePageModel onePageModel, final int type) {
        final NewsVoteModel score = onePageModel.entities.score;

        if ("1".equals(score.style)) {
            setupSingleScoreView(context, listener, onePageModel, type);
        } else if ("0".equals(score.style)) {
            setupMultiScoreView(context, listener, onePageModel, type);
        }
    }

    /**
     * Dispatches on the vote style: "0" builds the multi-option vote, "1" the two-option vote, and
     * any other style adds nothing.
     */
    private void setupVoteView(Context context, final OnePageMediaListener listener, final OnePageModel onePageModel, final int type) {
        if ("0".equals(onePageModel.entities.vote.style)) {
            setupMultiVoteView(context, listener, onePageModel, type);
        } else if ("1".equals(onePageModel.entities.vote.style)) {
            setupTwoVoteView(context, listener, onePageModel, type);
        }
    }

    /**
     * Builds one MultiScoreItemView row per option followed by a footer holding a participation
     * count and a confirm button. Confirm appears once every option has a nonzero score; tapping
     * it records the scores locally, switches the rows to results and reports them to the
     * listener.
     */
    private void setupMultiScoreView(Context context, final OnePageMediaListener listener, final OnePageModel onePageModel, final int type) {
        final NewsVoteModel score = onePageModel.entities.score;

        LayoutInflater inflater = LayoutInflater.from(context);

        final ConstraintLayout mConfirmLayout = (ConstraintLayout) inflater.inflate(R.layout.item_one_page_multi_score_confirm, this, false);

        final TextView tvDesc = mConfirmLayout.findViewById(R.id.desc);
        if (score.participation_info != null && !TextUtils.isEmpty(score.participation_info.count_desc)) {
            // count_desc is a format string that receives the participation count.
            tvDesc.setText(String.format(score.participation_info.count_desc, score.participation_info.count));
        }

        final TextView textViewConfirm = mConfirmLayout.findViewById(R.id.confirm);

        textViewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an open score, status "0", can be confirmed; setting status to "1" first
                // makes any further tap on the button a no-op.
                if (score != null && "0".equals(score.status)) {
                    score.status = "1";

                    for (NewsVoteModel.NewsVoteOptionModel newsVoteOptionModel : score.option_info) {
                        if (newsVoteOptionModel.selected_score == 0) {
                            continue;
                        }

                        if (newsVoteOptionModel.count_list == null || newsVoteOptionModel.count_list.size() < 5) {
                            continue;
                        }

                        // count_list holds five tallies ordered from the top score down, so
                        // selected score 5 maps to index 0 and score 1 to index 4; options without
                        // a selection or with fewer than five tallies are skipped.
                        int index = 5 - newsVoteOptionModel.selected_score;
                        if (index >= 0 && index <= 5) {
                            newsVoteOptionModel.count_list.set(index, newsVoteOptionModel.count_list.get(index) + 1);
                        }
                    }

                    if (score.participation_info != null) {
                        // The count is incremented on the model itself so the footer text and any
                        // later rebind of the same model show the new total.
                        int count = ++score.participation_info.count;
                        tvDesc.setText(String.format(score.participation_info.count_desc, count));
                    }

                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(mConfirmLayout);
                    constraintSet.setVisibility(R.id.confirm, GONE);
                    constraintSet.setVisibility(R.id.desc, 1);
                    constraintSet.applyTo(mConfirmLayout);

                    // Every MultiScoreItemView child is told to score(), switching all rows at
                    // once rather than only the one last touched.
                    int childCount = getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View view = getChildAt(i);
                        if (view instanceof MultiScoreItemView) {
                            ((MultiScoreItemView) view).score();
                        }
                    }

                    if (listener != null) {
                        // Reports every option, including the score as a string, keyed by option
                        // id.
                        Map<String, String> optionScores = new HashMap<>();
                        for (NewsVoteModel.NewsVoteOptionModel newsVoteOptionModel : score.option_info) {
                            optionScores.put(newsVoteOptionModel.id, String.valueOf(newsVoteOptionModel.selected_score));
                        }

                        listener.onScoreConfirm(onePageModel, score.id, optionScores);
                    }
                }
            }
        });

        // Tracks whether the model already carries a score for every option, which decides the
        // footer state used for an open score below.
        boolean confirmVisible = true;
        for (NewsVoteModel.NewsVoteOptionModel newsVoteOptionModel : score.option_info) {
            MultiScoreItemView multiScoreItemView = (MultiScoreItemView) LayoutInflater.from(context).inflate(R.layout.item_one_page_multi_score, this, false);

            multiScoreItemView.setOnScoreSelectedListener(new MultiScoreItemView.OnScoreSelectedListener() {
                @Override
                public void onSelected() {
                    // Recomputed on every selection across all options; the confirm button is only
                    // ever revealed here, never hidden again.
                    boolean enabled = true;
                    for (NewsVoteModel.NewsVoteOptionModel newsVoteOptionModel : score.option_info) {
                        if (newsVoteOptionModel.selected_score == 0) {
                            enabled = false;
                        }
                    }
                    if (enabled) {
                        TransitionManager.beginDelayedTransition(mConfirmLayout);
                        ConstraintSet confirmSet = new ConstraintSet();
                        confirmSet.clone(mConfirmLayout);
                        confirmSet.setVisibility(R.id.desc, INVISIBLE);
                        confirmSet.setVisibility(R.id.confirm, VISIBLE);
                        confirmSet.applyTo(mConfirmLayout);
                    }
                }
            });
            // Read before init so the footer's starting state reflects the model's stored
            // selections.
            if (newsVoteOptionModel.selected_score == 0) {
                confirmVisible = false;
            }
            multiScoreItemView.init(newsVoteOptionModel, score.participation_info, score.status);

            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) multiScoreItemView.getLayoutParams();
            if (type == 0) {
                linearLayoutParams.leftMargin = AppUtils.dpToPx(context, 64);
            } else {
                linearLayoutParams.leftMargin = AppUtils.dpToPx(context, 12);
            }
            addView(multiScoreItemView, linearLayoutParams);
        }

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mConfirmLayout.getLayoutParams();

        if (type == 0) {
            linearLayoutParams.leftMargin = AppUtils.dpToPx(context, 64);
        } else {
            linearLayoutParams.leftMargin = AppUtils.dpToPx(context, 12);
        }
        addView(mConfirmLayout, linearLayoutParams);

        // A score that is not open starts in results mode like after a confirm; an open one shows
        // confirm only if all options already have a score, otherwise the participation text.
        if (!"0".equals(score.status)) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mConfirmLayout);
            constraintSet.setVisibility(R.id.confirm, GONE);
            constraintSet.setVisibility(R.id.desc, 1);
            constraintSet.applyTo(mConfirmLayout);

            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view instanceof MultiScoreItemView) {
                    ((MultiScoreItemView) view).score();
                }
            }
        } else if (confirmVisible) {
            tvDesc.setVisibility(INVISIBLE);
            textViewConfirm.setVisibility(VISIBLE);
        } else {
            tvDesc.setVisibility(VISIBLE);
            textViewConfirm.setVisibility(INVISIBLE);
        }
    }

    /**
     * Wraps the two-option vote widget, adding the post model to its callback before passing it on
     * to the listener.
     */
    private void setupTwoVoteView(Context context, final OnePageMediaListener listener, final OnePageModel onePageModel, final int type) {
        final TwoVoteItemView twoVoteItemView = (TwoVoteItemView) LayoutInflater.from(context).inflate(R.layout.item_one_page_vote_two, this, false);
        twoVoteItemView.setupData(context, new TwoVoteItemView.OnVoteConfirmListener() {
            @Override
            public void onConfirm(String voteId, List<String> optionIds) {
                if (listener == null) {
                    return;
                }
                listener.onVoteConfirm(onePageModel, voteId, optionIds);
            }
        }, onePageModel.entities.vote);

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) twoVoteItemView.getLayoutParams();

        if (type == 0) {
            linearLayoutParams.leftMargin = AppUtils.dpToPx(context, 64);
        } else {
            linearLayoutParams.leftMargin = AppUtils.dpToPx(context, 12);
        }
        addView(twoVoteItemView, linearLayoutParams);
    }

    /**
     * Builds the multi-option vote widget in code, vertical and full width with a 5dp top gap, and
     * forwards its confirm with the post model attached.
     */
    private void setupMultiVoteView(Context context, final OnePageMediaListener listener, final OnePageModel onePageModel, final int type) {
        MultiVoteItemView multiVoteItemView = new MultiVoteItemView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        multiVoteItemView.setLayoutParams(layoutParams);
        multiVoteItemView.setOrientation(LinearLayout.VERTICAL);

        multiVoteItemView.setupView(new MultiVoteItemView.OnVoteConfirmListener() {
            @Override
            public void onConfirm(String voteId, List<String> optionIds) {
                if (listener == null) {
                    return;
                }
                listener.onVoteConfirm(onePageModel, voteId, optionIds);
            }
        }, onePageModel.entities.vote);
        // setLayoutParams above stored this same object, so the margins set here reach addView.
        layoutParams = (LinearLayout.LayoutParams) multiVoteItemView.getLayoutParams();
        layoutParams.topMargin = AppUtils.dpToPx(context, 5);
        if (type == 0) {
            layoutParams.leftMargin = AppUtils.dpToPx(context, 64);
        } else {
            layoutParams.leftMargin = AppUtils.dpToPx(context, 12);
        }
        addView(multiVoteItemView, layoutParams);
    }

    /**
     * Pushes fresh results from a model into the widgets built by the last bind, locating them by
     * class among the children. A vote with status "0" ends the call before the score is looked
     * at, and a vote that finds its widget returns at once, so the score part runs only when the
     * vote is absent or its widget was not found.
     */
    public void update(OnePageModel onePageModel) {
        if (onePageModel == null || onePageModel.entities == null) {
            return;
        }

        if (onePageModel.entities.vote != null) {
            if ("0".equals(onePageModel.entities.vote.status)) {
                return;
            }

            if ("1".equals(onePageModel.entities.vote.style)) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    if (view instanceof TwoVoteItemView) {
                        ((TwoVoteItemView) view).update(onePageModel);
                        return;
                    }
                }
            } else if ("0".equals(onePageModel.entities.vote.style)) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    if (view instanceof MultiVoteItemView) {
                        ((MultiVoteItemView) view).update(onePageModel);
                        return;
                    }
                }
            }
        }

        if (onePageModel.entities.score != null) {
            if ("0".equals(onePageModel.entities.score.status)) {
                return;
            }

            if ("1".equals(onePageModel.entities.score.style)) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    if (view instanceof SingleScoreItemView) {
                        ((SingleScoreItemView) view).update(onePageModel);
                        return;
                    }
                }
            } else if ("0".equals(onePageModel.entities.score.style)) {
                // Multi-score rows are matched to options by order: the nth MultiScoreItemView
                // child gets option n. The walk stops when the options run out or an option is
                // null.
                int size = onePageModel.entities.score.option_info.size();
                int childCount = getChildCount();
                int index = 0;
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    if (view instanceof MultiScoreItemView) {
                        if (index >= size) {
                            return;
                        }
                        NewsVoteModel.NewsVoteOptionModel newsVoteOptionModel = onePageModel.entities.score.option_info.get(index++);
                        if (newsVoteOptionModel == null) {
                            return;
                        }
                        ((MultiScoreItemView) view).score(newsVoteOptionModel, onePageModel.entities.score.participation_info);
                    }
                }
            }
        }
    }

    /**
     * Shared by every player this class sets up; it writes the player's reported state into
     * AppState.isVisible, and each new player starts with setSilence of that value, so the choice
     * carries over to the next video.
     */
    private static final NiceVideoPlayerController.VideoSilenceListener mVideoSilenceListener = new NiceVideoPlayerController.VideoSilenceListener() {
        @Override
        public void onStateChanged(boolean isVisible) {
            AppState.isVisible = isVisible;
        }
    };

    /**
     * Wraps the single-score widget, adding the post model to its confirm callback before passing
     * it to the listener.
     */
    private void setupSingleScoreView(Context context, final OnePageMediaListener listener, final OnePageModel onePageModel, final int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        SingleScoreItemView singleScoreItemView = (SingleScoreItemView) inflater.inflate(R.layout.item_one_page_single_score, this, false);
        singleScoreItemView.setupData(context, new SingleScoreItemView.OnScoreConfirmListener() {
            @Override
            public void onConfirm(Context context, String scoreId, Map<String, String> optionScore) {
                if (listener == null) {
                    return;
                }
                listener.onScoreConfirm(onePageModel, scoreId, optionScore);
            }
        }, onePageModel.entities.score);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) singleScoreItemView.getLayoutParams();
        if (type == 0) {
            linearLayoutParams.leftMargin = AppUtils.dpToPx(context, 64);
        } else {
            linearLayoutParams.leftMargin = AppUtils.dpToPx(context, 12);
        }
        addView(singleScoreItemView, linearLayoutParams);
    }

    /**
     * Builds a card for a quoted twitter or instagram post that has a video, with author header,
     * text, source label and an embedded player. parent is the outer post, used to build the video
     * detail route so it opens for the post the user is reading.
     */
    private void setupSubTwitterView(Context context, OnePageModel parent, final OnePageModel onePageModel, final int type) {
        // Quoted posts without a video add nothing, so text-only quotes of these types are not
        // shown by this view.
        if (onePageModel.entities == null || onePageModel.entities.media == null || onePageModel.entities.media.video == null) {
            return;
        }

        final VideoItemBinding binding = (VideoItemBinding) DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.item_one_page_sub_video_twitter, this, false));
        if (binding == null) {
            return;
        }

        LayoutParams layoutParams = (LayoutParams) binding.rootLayout.getLayoutParams();
        layoutParams.topMargin = AppUtils.dpToPx(context, 10);
        if (type == 0) {
            layoutParams.leftMargin = AppUtils.dpToPx(context, 64);
        } else {
            layoutParams.leftMargin = AppUtils.dpToPx(context, 12);
        }
        addView(binding.rootLayout, layoutParams);

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(onePageModel.scheme)) {
                    return;
                }
                Intent intent = SchemeHelper.createIntentFromScheme(context, onePageModel.scheme);
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });

        // A missing author hides the whole header row; with an author, time, handle and source
        // icon are each hidden individually when their data is absent.
        if (onePageModel.author != null) {
            binding.icon.setImageURI(onePageModel.author.avatar);
            binding.title.setText(onePageModel.author.name);
            if (onePageModel.timestamp > 0) {
                binding.time.setText(DateTimeUtils.formatShortAgo(context, (onePageModel.timestamp * 1000)));
            } else {
                binding.time.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(onePageModel.author.screen_name)) {
                binding.at.setText("@" + onePageModel.author.screen_name);
            } else {
                binding.at.setVisibility(GONE);
            }
            if ("twitter".equals(onePageModel.type)) {
                binding.iconType.setBackgroundResource(R.drawable.icon_one_page_twitter);
            } else if ("instagram".equals(onePageModel.type)) {
                binding.iconType.setBackgroundResource(R.drawable.icon_one_page_ins);
            } else {
                binding.iconType.setVisibility(GONE);
            }
        } else {
            binding.icon.setVisibility(GONE);
            binding.time.setVisibility(GONE);
            binding.title.setVisibility(GONE);
            binding.at.setVisibility(GONE);
            binding.iconType.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(onePageModel.text)) {
            // Newlines are turned into br tags before Html.fromHtml, which otherwise collapses
            // them into spaces.
            Spanned spanned = Html.fromHtml(TextLinkHelper.convertNewlinesToBr(onePageModel.text));
            binding.text.setText(spanned);
        } else {
            binding.text.setVisibility(GONE);
        }

        if ("twitter".equals(onePageModel.type)) {
            binding.from.setVisibility(VISIBLE);
            binding.from.setText(R.string.view_twitter);
        } else if ("instagram".equals(onePageModel.type)) {
            binding.from.setVisibility(VISIBLE);
            binding.from.setText(R.string.view_instagram);
        }

        final OnePageModel.EntitiesModel.MediaModel.VideoModel videoModel = onePageModel.entities.media.video;

        // The player comes from the inflated layout and becomes the view's current player,
        // replacing any set by setupVideoView earlier in the same bind.
        mPlayer = binding.player;

        // Same clamping as the article image: default 16:9 when a dimension is zero, landscape
        // capped at 16:9, portrait floored at 3:4.
        float rate = 16 * 1.0f / 9;
        if (videoModel.w != 0 && videoModel.h != 0) {
            if (videoModel.w >= videoModel.h) {
                rate = videoModel.w * 1.0f / videoModel.h;
                rate = rate > 16 * 1.0f / 9 ? 16 * 1.0f / 9 : rate;
            } else {
                rate = videoModel.w * 1.0f / videoModel.h;
                rate = rate < 3 * 1.0f / 4 ? 3 * 1.0f / 4 : rate;
            }
        }

        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) mPlayer.getLayoutParams();
        constraintLayoutParams.dimensionRatio = (rate * 100) + ":100";

        TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, mPlayer, false);
        controller.setImage(videoModel.cover);
        controller.setSize(videoModel.size);
        controller.setLenght(videoModel.duration);
        controller.setTitle(onePageModel.text);
        controller.setVideoStyle(1);
        // Mode "player" plays inline: the start icon autoplays unmuted, and the detail action
        // opens the video's scheme when it yields an intent, else the video stream route. Other
        // modes disable the controller's touch and play clicks and let a tap on the player open
        // the URL in a browser for "browser" or the web route for "h5".
        if ("player".equals(videoModel.android_mode)) {
            controller.setStartIconClickListener(new NiceVideoPlayerController.StartIconClickListener() {
                @Override
                public void onClick() {
                    mPlayer.getController().autoPlay();
                    mPlayer.setSilence(false);
                    mPlayer.getController().showSilenceView(true, false);
                }
            });
            controller.setVideoDetailClickListener(new NiceVideoPlayerController.VideoDetailClickListener() {
                @Override
                public void onClick() {
                    if (!TextUtils.isEmpty(videoModel.scheme)) {
                        Intent intent = SchemeHelper.createIntentFromScheme(context, videoModel.scheme);
                        if (intent != null) {
                            context.startActivity(intent);
                            return;
                        }
                    }

                    // The stream route gets the outer post's id and text but the quoted post's
                    // video fields and comment count, and the outer post as its one-page model.
                    NewsGsonModel newsGsonModel = new NewsGsonModel();
                    newsGsonModel.setId(parent.id);
                    newsGsonModel.setTitle(parent.text);

                    NewsVideoInfoModel videoInfoModel = new NewsVideoInfoModel();
                    videoInfoModel.real_video_url = videoModel.url;
                    videoInfoModel.thumb = videoModel.cover;
                    videoInfoModel.video_duration = videoModel.duration;
                    videoInfoModel.video_duration_sec = videoModel.duration_sec;
                    videoInfoModel.video_cover = videoModel.cover;
                    videoInfoModel.video_size = videoModel.size;
                    newsGsonModel.real_video_info = videoInfoModel;
                    newsGsonModel.comments_total = onePageModel.comment_count;
                    Intent intent = new VideoStreamRoute.Builder().setNewsModel(newsGsonModel).setType("tweet").setOnePage(parent).build().toIntent(context);
                    context.startActivity(intent);
                }
            });

            controller.setTouchEnable(true);
            controller.enablePlayClick(true);
        } else {
            mPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("browser".equals(videoModel.android_mode)) {
                        AppUtils.openBrowser(context, videoModel.url);
                    } else if ("h5".equals(videoModel.android_mode)) {
                        Intent intent = new WebRoute.Builder().setUrl(videoModel.url).setTitle(videoModel.url).build().toIntent(context);
                        context.startActivity(intent);
                    }
                }
            });

            controller.setTouchEnable(false);
            controller.enablePlayClick(false);
        }
        // The controller must be attached before the silence calls, since they go through
        // getController; setUp with the URL comes last, once the player is configured.
        mPlayer.setController(controller);
        mPlayer.setSilence(AppState.isVisible);
        mPlayer.getController().setVideoSilenceListener(mVideoSilenceListener);
        mPlayer.getController().showSilenceView(true, AppState.isVisible);
        mPlayer.setUp(videoModel.url, null);
    }


    /**
     * Builds the post's own video player in code with an explicit pixel size, so no layout file
     * fixes its shape. Unlike the quoted-post player, its detail action goes straight to the
     * stream route without trying a scheme.
     */
    private void setupVideoView(Context context, OnePageModel onePageModel, final int type) {
        final OnePageModel.EntitiesModel.MediaModel.VideoModel videoModel = onePageModel.entities.media.video;
        mPlayer = new NiceVideoPlayer(context);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Available width is the screen minus 24dp on type 1 or 80dp otherwise; at 1080px and
        // density 3, type 0 leaves 1080 - 240 = 840px.
        int width = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, type == 1 ? 24 : 80);
        float rate = 16 * 1.0f / 9;
        if (videoModel.w != 0 && videoModel.h != 0) {
            // Type 1 and landscape videos are capped at 16:9. Portrait videos on other types lose
            // another 64dp of width and are floored at 3:4, e.g. 720x1280 at density 3 gives width
            // 840 - 192 = 648 and ratio 0.75.
            if (type == 1 || videoModel.w >= videoModel.h) {
                rate = videoModel.w * 1.0f / videoModel.h;
                rate = rate > 16 * 1.0f / 9 ? 16 * 1.0f / 9 : rate;
            } else {
                width -= AppUtils.dpToPx(context, 64);

                rate = videoModel.w * 1.0f / videoModel.h;
                rate = rate < 3 * 1.0f / 4 ? 3 * 1.0f / 4 : rate;
            }
        }
        // Height follows from width and ratio: 840px at 16:9 gives 472px, and the portrait case
        // above gives 648 / 0.75 = 864px.
        int height = (int) (width / rate);
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.topMargin = AppUtils.dpToPx(context, 10);
        mPlayer.setLayoutParams(layoutParams);
        TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, mPlayer, false);
        controller.setImage(videoModel.cover);
        controller.setSize(videoModel.size);
        controller.setLenght(videoModel.duration);
        controller.setTitle(onePageModel.text);
        controller.setVideoStyle(1);
        // Same inline versus external handling as the quoted player: "player" mode autoplays
        // unmuted from the start icon, while "browser" and "h5" modes open the URL on tap and
        // disable the controller's own touch handling.
        if ("player".equals(videoModel.android_mode)) {
            controller.setStartIconClickListener(new NiceVideoPlayerController.StartIconClickListener() {
                @Override
                public void onClick() {
                    mPlayer.getController().autoPlay();
                    mPlayer.setSilence(false);
                    mPlayer.getController().showSilenceView(true, false);
                }
            });

            controller.setTouchEnable(true);
            controller.enablePlayClick(true);

            controller.setVideoDetailClickListener(new NiceVideoPlayerController.VideoDetailClickListener() {
                @Override
                public void onClick() {
                    NewsGsonModel newsGsonModel = new NewsGsonModel();
                    newsGsonModel.setId(onePageModel.id);
                    newsGsonModel.setTitle(onePageModel.text);

                    NewsVideoInfoModel videoInfoModel = new NewsVideoInfoModel();
                    videoInfoModel.real_video_url = videoModel.url;
                    videoInfoModel.thumb = videoModel.cover;
                    videoInfoModel.video_duration = videoModel.duration;
                    videoInfoModel.video_duration_sec = videoModel.duration_sec;
                    videoInfoModel.video_cover = videoModel.cover;
                    videoInfoModel.video_size = videoModel.size;
                    newsGsonModel.real_video_info = videoInfoModel;
                    newsGsonModel.comments_total = onePageModel.comment_count;
                    Intent intent = new VideoStreamRoute.Builder().setNewsModel(newsGsonModel).setType("tweet").setOnePage(onePageModel).build().toIntent(context);
                    context.startActivity(intent);
                }
            });
        } else {
            mPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("browser".equals(videoModel.android_mode)) {
                        AppUtils.openBrowser(context, videoModel.url);
                    } else if ("h5".equals(videoModel.android_mode)) {
                        Intent intent = new WebRoute.Builder().setUrl(videoModel.url).setTitle(videoModel.url).build().toIntent(context);
                        context.startActivity(intent);
                    }
                }
            });
            controller.setTouchEnable(false);
            controller.enablePlayClick(false);
        }
        mPlayer.setController(controller);
        mPlayer.setSilence(AppState.isVisible);
        mPlayer.getController().setVideoSilenceListener(mVideoSilenceListener);
        mPlayer.getController().showSilenceView(true, AppState.isVisible);
        mPlayer.setUp(videoModel.url, null);

        // Re-reads the params set on the player above so the left margin is added to the size
        // already computed.
        layoutParams = (LayoutParams) mPlayer.getLayoutParams();

        if (type == 0) {
            layoutParams.leftMargin = AppUtils.dpToPx(context, 64);
        } else {
            layoutParams.leftMargin = AppUtils.dpToPx(context, 12);
        }
        addView(mPlayer, layoutParams);
    }
}
