/*
 * A ConstraintLayout that shows one reply to a comment: the author's name, team icon, text and up
 * to three image thumbnails, in a collapsed or an expanded form. setupView inflates one of four
 * layouts chosen by attachment count, caches the child views, and keeps a ConstraintSet snapshot
 * of the freshly inflated layout. It then either fills the collapsed form or calls expand with
 * animation off. Taps on the root, on a thumbnail while collapsed, or on the text's clickable span
 * switch between expand and collapse. collapse restores the snapshot, while expand builds new
 * constraints that put the images above the text. mExpand and the entity's openStatus hold the
 * same state, so a rebound item reopens in the form it was left in. setupView must run before any
 * listener fires, because the listeners read fields it sets.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.route.PersonalInfoScheme;
import app.route.ShowPicRoute;

public class SubCommentChatReplyView extends ConstraintLayout {
    /**
     * Inflated child that holds every subview; constraints are cloned from and applied to it, and
     * it carries the shared click listener and the CommentEntity as its tag.
     */
    private ConstraintLayout view;
    /**
     * Parent captured in setupView; transitions begun on it animate the layout changes made by
     * expand and collapse.
     */
    private ConstraintLayout mParent;
    /**
     * Constraints of the inflated layout cloned before any expand has run; collapse applies them
     * again to undo expand's rearrangement.
     */
    private ConstraintSet mConstraintSet;
    private TextView contentView;
    private TextView userNameView;
    private UnifyImageView teamIconView;
    private UnifyImageView pic1View;
    private UnifyImageView pic2View;
    private UnifyImageView pic3View;
    /**
     * When true the content TextView width is pinned to the computed text width, otherwise it
     * wraps its content up to setMaxWidth.
     */
    private boolean mIsFixWidth = false;
    /**
     * Pixel width budget from the caller; each text width is derived from it by subtracting 83dp
     * when thumbnails sit beside the text or 20dp otherwise.
     */
    private int maxWidth;
    private CommentEntity mCommentEntity;
    /**
     * Mirrors openStatus == 1 and decides which way the root and span clicks toggle.
     */
    private boolean mExpand;
    public SubCommentChatReplyView(Context context) {
        super(context);
    }


    /**
     * Returns the reply to two lines with small thumbnails beside the text. Example at 3 px per dp
     * with maxWidth 1080: with attachments the text may use 1080 - 249 = 831 px, and without them
     * 1080 - 60 = 1020 px. Thumbnails are one 63x63dp square, two 31x63dp strips, or one 31x63dp
     * strip plus two 31x31dp squares.
     */
    private void collapse(CommentEntity item){
        item.openStatus = 0;
        contentView.setMaxLines(2);
        int mxWidth;
        // The else branch covers both a null and an empty list, so the attachments flag passed to
        // the text helper there can still be true for an empty list.
        if (item.attachments != null && !item.attachments.isEmpty()) {
            // leave room for the thumbnails beside the text
            mxWidth = maxWidth - AppUtils.dpToPx(getContext(), 83.0F);
            contentView.setMaxWidth(mxWidth);
            // The width limit is read back from the view, so it must be set on the line above
            // first.
            TextLinkHelper.setTextWithCollapse(contentView.getContext(), mClickableSpan, contentView, item.getContent(), null, null, false, item.attachments != null, contentView.getMaxWidth());

            // Any count above two takes the three-thumbnail form, and only the first three
            // attachments are shown.
            if (item.attachments.size() == 1){
                pic1View.getLayoutParams().width = AppUtils.dpToPx(getContext(), 63.0F);
                pic1View.getLayoutParams().height = AppUtils.dpToPx(getContext(), 63.0F);
                pic1View.setImageURI(item.attachments.get(0).url, true, AppUtils.dpToPx(getContext(), 4.0F), 6);
            }else if (item.attachments.size() == 2){
                pic1View.getLayoutParams().width = AppUtils.dpToPx(getContext(), 31.0F);
                pic1View.getLayoutParams().height = AppUtils.dpToPx(getContext(), 63.0F);
                pic2View.getLayoutParams().width = AppUtils.dpToPx(getContext(), 31.0F);
                pic2View.getLayoutParams().height = AppUtils.dpToPx(getContext(), 63.0F);
                pic1View.setImageURI(item.attachments.get(0).url, true, 0, 6);
                pic2View.setImageURI(item.attachments.get(1).url, true, AppUtils.dpToPx(getContext(), 4.0F), 6);
            }else {
                pic1View.getLayoutParams().width = AppUtils.dpToPx(getContext(), 31.0F);
                pic1View.getLayoutParams().height = AppUtils.dpToPx(getContext(), 63.0F);
                pic2View.getLayoutParams().width = AppUtils.dpToPx(getContext(), 31.0F);
                pic2View.getLayoutParams().height = AppUtils.dpToPx(getContext(), 31.0F);
                pic3View.getLayoutParams().width = AppUtils.dpToPx(getContext(), 31.0F);
                pic3View.getLayoutParams().height = AppUtils.dpToPx(getContext(), 31.0F);
                pic1View.setImageURI(item.attachments.get(0).url, true, 0, 6);
                pic2View.setImageURI(item.attachments.get(1).url, true, AppUtils.dpToPx(getContext(), 4.0F), 3);
                pic3View.setImageURI(item.attachments.get(2).url, true, AppUtils.dpToPx(getContext(), 4.0F), 4);
            }

        } else {
            mxWidth = maxWidth - AppUtils.dpToPx(getContext(), 20.0F);
            contentView.setMaxWidth(mxWidth);
            TextLinkHelper.setTextWithCollapse(contentView.getContext(), mClickableSpan, contentView, item.getContent(), null, null, false, item.attachments != null, contentView.getMaxWidth());
        }
        // The transition has to begin before applyTo so that the constraint change is captured and
        // animated rather than jumping.
        TransitionManager.beginDelayedTransition(mParent);
        // Restores the constraints captured in setupView, which undoes the image-above-text
        // connections made by expand.
        mConstraintSet.applyTo(view);
        mExpand = false;
        item.setOpenStatus(0);
        // Width is set after applyTo so that the sizes stored in the snapshot cannot replace it.
        if (mIsFixWidth){
            contentView.getLayoutParams().width = mxWidth;
        }else {
            contentView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public SubCommentChatReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the full text and larger images stacked above it. animation is false when setupView
     * rebuilds an already expanded item, so binding does not animate. The text and one thumbnail
     * width share mxWidth = maxWidth - 20dp, for example 1080 - 60 = 1020 px at 3 px per dp.
     */
    private void expand(CommentEntity item,boolean animation){
        mExpand = true;
        // Callers always pass mCommentEntity as item, so this marks the same entity that is being
        // laid out.
        mCommentEntity.setOpenStatus(1);
        if (item.attachments != null && !item.attachments.isEmpty()) {
            int mxWidth = maxWidth - AppUtils.dpToPx(getContext(), 20.0F);
            // A limit of 100 lines is used here in place of the collapsed limit of 2.
            contentView.setMaxLines(100);
            contentView.setMaxWidth(mxWidth);
            if (mIsFixWidth){
                contentView.getLayoutParams().width = mxWidth;
            }else {
                contentView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            TextLinkHelper.setTextWithCollapse(contentView.getContext(), mClickableSpan, contentView, item.getContent(), null, null, true, item.attachments != null, contentView.getMaxWidth());

            if (item.attachments.size() == 1 && pic1View != null){
                AttachmentEntity attachmentsItem = item.attachments.get(0);
                pic1View.getLayoutParams().width = mxWidth;
                // Only landscape images with a known width are scaled: for 1200x800 and mxWidth
                // 1020 the height is 800*1020/1200 = 680. Multiplying before dividing keeps
                // integer precision. Portrait, square or zero-width images get a 1020x1020 square.
                if (attachmentsItem.width != 0 && attachmentsItem.width>attachmentsItem.height){
                    pic1View.getLayoutParams().height = attachmentsItem.height*mxWidth/attachmentsItem.width;
                }else {
                    pic1View.getLayoutParams().height = mxWidth;
                }
                pic1View.setImageURI(item.attachments.get(0).url, true, AppUtils.dpToPx(getContext(), 4.0F), 0);

                if (animation){
                    TransitionManager.beginDelayedTransition(mParent);
                }
                // A fresh set is cloned from the current layout so that mConstraintSet stays the
                // untouched collapsed snapshot.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(view);
                // The raw anchors are ConstraintSet side constants: 1 LEFT, 2 RIGHT, 3 TOP, 4
                // BOTTOM. Here the text sits 8dp below the image and is biased to the left.
                constraintSet.connect(com.quaderel.news.news.R.id.content, 3, com.quaderel.news.news.R.id.pic1, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.content, 2, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 2, 0);
                constraintSet.setHorizontalBias(com.quaderel.news.news.R.id.content, 0.0f);

                // The image sits 8dp under the user name and spans from the parent's left to 10dp
                // from its right. Its bottom is cleared so the computed height is not stretched.
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 3, com.quaderel.news.news.R.id.user_name, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 2, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 2, AppUtils.dpToPx(getContext(), 10));
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 1, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 1);
                constraintSet.clear(com.quaderel.news.news.R.id.pic1, ConstraintSet.BOTTOM);
                constraintSet.applyTo(view);
            }else if (item.attachments.size() == 2 && pic1View!=null && pic2View!= null){
                // Two attachments become squares of half the width each, for example 1020 / 2 =
                // 510 px.
                pic1View.getLayoutParams().width = mxWidth/2;
                pic1View.getLayoutParams().height = mxWidth/2;
                pic2View.getLayoutParams().width = mxWidth/2;
                pic2View.getLayoutParams().height = mxWidth/2;
                pic1View.setImageURI(item.attachments.get(0).url, true, AppUtils.dpToPx(getContext(), 4.0F), 0);
                pic2View.setImageURI(item.attachments.get(1).url, true, AppUtils.dpToPx(getContext(), 4.0F), 0);

                if (animation){
                    TransitionManager.beginDelayedTransition(mParent);
                }
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(view);
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 3, com.quaderel.news.news.R.id.user_name, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 1, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 1);
                // pic1 and pic2 anchor to each other's sides, forming a horizontal chain between
                // the parent edges.
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 2, com.quaderel.news.news.R.id.pic2, 1);
                constraintSet.clear(com.quaderel.news.news.R.id.pic1, ConstraintSet.BOTTOM);

                constraintSet.connect(com.quaderel.news.news.R.id.pic2, 3, com.quaderel.news.news.R.id.user_name, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.pic2, 2, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 2, AppUtils.dpToPx(getContext(), 10));
                constraintSet.connect(com.quaderel.news.news.R.id.pic2, 1, com.quaderel.news.news.R.id.pic1, 2);
                constraintSet.clear(com.quaderel.news.news.R.id.pic2, ConstraintSet.BOTTOM);

                constraintSet.connect(com.quaderel.news.news.R.id.content, 3, com.quaderel.news.news.R.id.pic1, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.content, 4, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 4);
                constraintSet.setHorizontalBias(com.quaderel.news.news.R.id.content, 0.0f);
                constraintSet.applyTo(view);
            }else {
                // Three squares of a third of the width each, for example 1020 / 3 = 340 px.
                // Integer division drops the remainder.
                pic1View.getLayoutParams().width = mxWidth/3;
                pic1View.getLayoutParams().height = mxWidth/3;
                pic2View.getLayoutParams().width = mxWidth/3;
                pic2View.getLayoutParams().height = mxWidth/3;
                pic3View.getLayoutParams().width = mxWidth/3;
                pic3View.getLayoutParams().height = mxWidth/3;
                pic1View.setImageURI(item.attachments.get(0).url, true, AppUtils.dpToPx(getContext(), 4.0F), 0);
                pic2View.setImageURI(item.attachments.get(1).url, true, AppUtils.dpToPx(getContext(), 4.0F), 0);
                pic3View.setImageURI(item.attachments.get(2).url, true, AppUtils.dpToPx(getContext(), 4.0F), 0);

                if (animation){
                    TransitionManager.beginDelayedTransition(mParent);
                }
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(view);
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 3, com.quaderel.news.news.R.id.user_name, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 1, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 1);
                // pic1, pic2 and pic3 link side to side into a chain, with only pic3 anchored to
                // the parent's right at a 10dp margin.
                constraintSet.connect(com.quaderel.news.news.R.id.pic1, 2, com.quaderel.news.news.R.id.pic2, 1);
                constraintSet.clear(com.quaderel.news.news.R.id.pic1, ConstraintSet.BOTTOM);

                constraintSet.connect(com.quaderel.news.news.R.id.pic2, 3, com.quaderel.news.news.R.id.user_name, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.pic2, 2, com.quaderel.news.news.R.id.pic3, 1);
                constraintSet.connect(com.quaderel.news.news.R.id.pic2, 1, com.quaderel.news.news.R.id.pic1, 2);
                constraintSet.clear(com.quaderel.news.news.R.id.pic2, ConstraintSet.BOTTOM);

                constraintSet.connect(com.quaderel.news.news.R.id.pic3, 3, com.quaderel.news.news.R.id.user_name, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.pic3, 2, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 2, AppUtils.dpToPx(getContext(), 10));
                constraintSet.connect(com.quaderel.news.news.R.id.pic3, 1, com.quaderel.news.news.R.id.pic2, 2);
                constraintSet.clear(com.quaderel.news.news.R.id.pic3, ConstraintSet.BOTTOM);

                constraintSet.connect(com.quaderel.news.news.R.id.content, 3, com.quaderel.news.news.R.id.pic1, 4, AppUtils.dpToPx(getContext(), 8));
                constraintSet.connect(com.quaderel.news.news.R.id.content, 4, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, 4);
                constraintSet.setHorizontalBias(com.quaderel.news.news.R.id.content, 0.0f);
                constraintSet.applyTo(view);
            }
        } else {
            // Text-only replies change no constraints; only the line limit, the width and the text
            // differ from the collapsed form.
            int mxWidth = maxWidth - AppUtils.dpToPx(getContext(), 20.0F);
            contentView.setMaxLines(100);
            contentView.setMaxWidth(mxWidth);
            if (mIsFixWidth){
                contentView.getLayoutParams().width = mxWidth;
            }else {
                contentView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            TextLinkHelper.setTextWithCollapse(contentView.getContext(), mClickableSpan, contentView, item.getContent(), null, null, true, item.attachments != null, contentView.getMaxWidth());
            if (animation){
                TransitionManager.beginDelayedTransition(mParent);
            }
        }
    }

    public SubCommentChatReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds an entity, and is called again for each rebind. Removing the old children first means
     * a recycled view never keeps a layout built for a different attachment count. maxmumWidth is
     * the pixel budget from which the text widths are derived.
     */
    public void setupView(CommentEntity item, int maxmumWidth, boolean isFixWidth) {
        removeAllViews();

        // A null item hides the view and leaves the previous fields in place, so no click can
        // reach a fresh binding.
        if (item == null) {
            setVisibility(View.GONE);
            return;
        }
        mIsFixWidth = isFixWidth;
        mCommentEntity = item;
        mExpand = item.openStatus == 1;
        maxWidth = maxmumWidth;
        mParent = (ConstraintLayout) getParent();
        // Layout choice follows the attachment count: 1, 2, or 3 and more; null or empty uses the
        // text-only layout.
        if (item.attachments != null && !item.attachments.isEmpty()){
            if (item.attachments.size() == 1){
                view = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_chat_reply_pic1, this, false);
            }else if (item.attachments.size() == 2){
                view = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_chat_reply_pic2, this, false);
            }else {
                view = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_chat_reply_pic3, this, false);
            }
        } else {
            view = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_chat_reply_receiver, this, false);
        }
        view.setOnClickListener(mOnClickListener);
        // The entity travels as the root's tag for any code that reads it from the clicked view.
        view.setTag(mCommentEntity);

        mConstraintSet = new ConstraintSet();
        // The snapshot is taken right after inflation, before expand can rearrange anything, so it
        // always holds the collapsed constraints.
        mConstraintSet.clone(view);
        userNameView = (TextView) view.findViewById(R.id.user_name);
        teamIconView = (UnifyImageView) view.findViewById(R.id.team_icon);
        contentView = (TextView) view.findViewById(R.id.content);
        // Thumbnails exist only in layouts that declare them, so these may be null. The name and
        // icon views are used without checks and must exist in all four layouts.
        pic1View = (UnifyImageView) view.findViewById(R.id.pic1);
        pic2View = (UnifyImageView) view.findViewById(R.id.pic2);
        pic3View = (UnifyImageView) view.findViewById(R.id.pic3);
        userNameView.setOnClickListener(mOnClickListener);
        teamIconView.setOnClickListener(mOnClickListener);
        if (pic1View != null){
            pic1View.setOnClickListener(mOnClickListener);
            pic1View.setOnLongClickListener(mOnLongClickListener);
        }
        if (pic2View != null){
            pic2View.setOnClickListener(mOnClickListener);
            pic2View.setOnLongClickListener(mOnLongClickListener);
        }
        if (pic3View != null){
            pic3View.setOnClickListener(mOnClickListener);
            pic3View.setOnLongClickListener(mOnLongClickListener);
        }

        userNameView.setText(item.getUser().getUsername());

        // An empty icon clears the image and hides the view, so a recycled icon from an earlier
        // item is not shown.
        if (TextUtils.isEmpty(item.getUser().getTeam_icon())) {
            teamIconView.setImageURI("");
            teamIconView.setVisibility(View.GONE);
        } else {
            teamIconView.setImageURI(item.getUser().getTeam_icon());
            teamIconView.setVisibility(View.VISIBLE);
        }

        // The collapsed setup uses the same widths as collapse but keeps the thumbnail sizes from
        // the XML layout.
        if (!mExpand){
            if (item.attachments != null && !item.attachments.isEmpty()){
                contentView.setMaxWidth(maxmumWidth - AppUtils.dpToPx(getContext(), 83.0F));
                if (isFixWidth){
                    contentView.getLayoutParams().width = maxmumWidth - AppUtils.dpToPx(getContext(), 83.0F);
                }else {
                    contentView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                if (item.attachments.size() == 1){
                    pic1View.setImageURI(item.attachments.get(0).url, true, AppUtils.dpToPx(getContext(), 4.0F), 6);
                }else if (item.attachments.size() == 2){
                    pic1View.setImageURI(item.attachments.get(0).url, true, 0, 6);
                    pic2View.setImageURI(item.attachments.get(1).url, true, AppUtils.dpToPx(getContext(), 4.0F), 6);
                }else {
                    pic1View.setImageURI(item.attachments.get(0).url, true, 0, 6);
                    pic2View.setImageURI(item.attachments.get(1).url, true, AppUtils.dpToPx(getContext(), 4.0F), 3);
                    pic3View.setImageURI(item.attachments.get(2).url, true, AppUtils.dpToPx(getContext(), 4.0F), 4);
                }
            } else {
                contentView.setMaxWidth(maxmumWidth - AppUtils.dpToPx(getContext(), 20.0F));
                if (isFixWidth){
                    contentView.getLayoutParams().width = maxmumWidth - AppUtils.dpToPx(getContext(), 20.0F);
                }else {
                    contentView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            // The expanded flag passed here is always false, because this block runs only while
            // collapsed.
            TextLinkHelper.setTextWithCollapse(contentView.getContext(), mClickableSpan, contentView, item.getContent(), null, null, item.openStatus==1, item.attachments != null, contentView.getMaxWidth());
        }

        // An expanded item is attached first and then converted by expand with animation off.
        addView(view);
        setVisibility(View.VISIBLE);
        if (mExpand){
            expand(item,false);
        }
    }

    /**
     * One handler serves the name, icon, thumbnails and root, routing by view id.
     */
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.user_name || v.getId() == R.id.team_icon) {
                // The profile intent is built from the bound entity's user fields and started only
                // if the builder returns one.
                Intent intent = new PersonalInfoScheme.PersonalInfoSchemeBuilder()
                        .setAvatar(mCommentEntity.getUser().getAvatar())
                        .setUsername(mCommentEntity.getUser().getUsername())
                        .setIntroduction(mCommentEntity.getUser().getIntroduction())
                        .setIdFromLong(mCommentEntity.getUser().getId()).build().toIntent(getContext());
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }else if (v.getId() == R.id.pic1 || v.getId() == R.id.pic2 || v.getId() == R.id.pic3){
                // While collapsed, the thumbnails forward to the root's click, which toggles
                // through the branch below if the root carries replay_root_id. The early return
                // tracks this view here, because the root's own click is tracked on its own path.
                if (!mExpand){
                    // while collapsed, a tap on a thumbnail acts like a tap on the whole reply
                    view.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Maps pic1, pic2 and pic3 to indices 0, 1 and 2, matching the attachment order
                // used when the images were loaded, so the viewer opens on the tapped image.
                int mSelectedIndex = 0;
                if (v.getId() == R.id.pic2){
                    mSelectedIndex = 1;
                }else if (v.getId() == R.id.pic3){
                    mSelectedIndex = 2;
                }

                Intent intent = new ShowPicRoute.Builder().setIndex(mSelectedIndex).setUrls(mCommentEntity.getAttachmentUrls()).build().buildIntent(getContext());
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }else if (v.getId() == R.id.replay_root_id){
                if (mExpand){
                    collapse(mCommentEntity);
                }else {
                    expand(mCommentEntity,true);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * A long press on a thumbnail triggers the root's long-click behaviour instead of its own.
     * Returning true consumes the event.
     */
    private final OnLongClickListener mOnLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            view.performLongClick();
            return true;
        }
    };

    /**
     * Span passed to TextLinkHelper with the reply text; clicking it toggles the form the same way
     * a tap on the root does.
     */
    private final ClickableSpan mClickableSpan = new ClickableSpan() {

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            if (mExpand){
                collapse(mCommentEntity);
            }else {
                expand(mCommentEntity,true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    };
}
