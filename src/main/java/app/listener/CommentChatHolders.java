/*
 * Binds chat-style comment rows in a RecyclerView. A base holder fills the avatar, name, team
 * icon, text with links, send time, send status and quoted reply, and three subclasses add one,
 * two or three attachment thumbnails sized from the content width. Each holder tags its clickable
 * views with the bound CommentChatModel, so one shared static listener can read the model back
 * from the tapped view and open either the author's profile or the picture viewer at the tapped
 * index. setContentWidth and setPosition must run before bind, because bind reads contentMaxWidth
 * and position. A separate holder only makes a progress row visible.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentLinkEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.model.CommentChatModel;
import com.quaderel.news.news.view.SubCommentChatReplyView;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.ProgressImageView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.route.PersonalInfoScheme;
import app.route.ShowPicRoute;

public class CommentChatHolders {

    /**
     * Every holder shares this one listener, and it depends on bind having stored the
     * CommentChatModel as the tapped view's tag. A view whose tag is not a model is only reported
     * to the analytics helper, which is also called at the end of every other path.
     */
    public static final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(!(v.getTag() instanceof CommentChatModel)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            CommentChatModel model = (CommentChatModel) v.getTag();
            // The avatar, name and team icon all open the same profile screen, built from the
            // author's avatar, name, introduction and id; a null intent from the builder is
            // skipped.
            if(v.getId() == R.id.head || v.getId() == R.id.user_name || v.getId() == R.id.team_icon){
                Intent intent = new PersonalInfoScheme.PersonalInfoSchemeBuilder().
                        setAvatar(model.getUser().getAvatar()).setUsername(model.getUser().getUsername()).
                        setIntroduction(model.getUser().getIntroduction()).
                        setIdFromLong(model.getUser().getId()).build().
                        toIntent(v.getContext());
                if (intent != null) {
                    v.getContext().startActivity(intent);
                }
            }else if(v.getId() == R.id.pic1 || v.getId() == R.id.pic2 || v.getId() == R.id.pic3){
                // Maps the tapped thumbnail to its place in the attachment list, so pic3 gives
                // index 2. The viewer receives every attachment URL and opens on that picture.
                int index = 0;
                if(v.getId() == R.id.pic2){
                    index = 1;
                }else if(v.getId() == R.id.pic3){
                    index = 2;
                }
                Intent intent = new ShowPicRoute.Builder().setIndex(index).setUrls(model.getAttachmentUrls()).build().buildIntent(v.getContext());
                if(intent != null){
                    v.getContext().startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public static View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Base row holder. statusView, dateView and receiveReplyIcon are null-checked in bind because
     * a row layout may lack them, and findViewById returns null for a missing id.
     */
    public static class CommentChatHolder extends RecyclerView.ViewHolder {
        public final UnifyImageView headView;
        public final UnifyImageView teamIcon;
        public final TextView userNameView;
        public TextView contentView;
        public final TextView timeView;
        public final ProgressImageView statusView;
        public final SubCommentChatReplyView replyView;
        public View rootView;
        public final TextView dateView;
        public final ImageView receiveReplyIcon;
        /**
         * Adapter position stored by setPosition; bind attaches the row click listener only when
         * it is 0.
         */
        public int position;
        /**
         * Width limit shared by the line measurement and the reply view in bind; it stays 0 until
         * setContentWidth runs.
         */
        public int contentMaxWidth;

        public CommentChatHolder(@NonNull View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.head);
            teamIcon = itemView.findViewById(R.id.team_icon);
            userNameView = itemView.findViewById(R.id.user_name);
            contentView = itemView.findViewById(R.id.content);
            timeView = itemView.findViewById(R.id.time);
            statusView = itemView.findViewById(R.id.status_view);
            replyView = itemView.findViewById(R.id.reply_layout);
            rootView = itemView.findViewById(R.id.root);
            dateView = itemView.findViewById(R.id.date);
            teamIcon.setOnClickListener(getClickListener());
            userNameView.setOnClickListener(getClickListener());
            headView.setOnClickListener(getClickListener());
            receiveReplyIcon = itemView.findViewById(R.id.receive_reply);
        }

        /**
         * Subclasses extend this to resize their thumbnails, so it must be called before bind.
         */
        public void setContentWidth(int width) {
            contentMaxWidth = width;
            contentView.setMaxWidth(width);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void bind(CommentChatModel model, View.OnClickListener clickListener, View.OnClickListener replyListener, View.OnClickListener statusClickListener) {
            // Only the row at position 0 receives clickListener on its root view.
            if(position == 0) {
                rootView.setOnClickListener(clickListener);
            }
            headView.setImageURI(model.getUser().getAvatar());
            userNameView.setText(model.getUser().getUsername());
            // The reply icon is wired only when the layout has it and it is already visible; its
            // visibility is decided outside this method.
            if(receiveReplyIcon != null && receiveReplyIcon.getVisibility() == View.VISIBLE){
                receiveReplyIcon.setTag(model);
                receiveReplyIcon.setOnClickListener(replyListener);
            }
            if (TextUtils.isEmpty(model.getUser().getTeam_icon())) {
                teamIcon.setVisibility(View.GONE);
            } else {
                teamIcon.setVisibility(View.VISIBLE);
                teamIcon.setImageURI(model.getUser().getTeam_icon());
            }
            boolean more = false;
            if (TextUtils.isEmpty(model.getContent())) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                // linksite and linktype are parallel lists. A null entity or one with an empty
                // site is skipped in both, so index i of each list always describes the same link.
                List<String> linksite = new ArrayList<>();
                List<String> linktype = new ArrayList<>();
                List<CommentLinkEntity> linkEntities = model.link;
                if(linkEntities != null){
                    for(CommentLinkEntity entity : linkEntities){
                        if(entity == null || TextUtils.isEmpty(entity.site))continue;
                        linksite.add(entity.site);
                        linktype.add(entity.type);
                    }
                }
                TextLinkHelper.setTextWithCollapse(contentView.getContext(), null, contentView, model.getContent(), linksite, linktype, false, false, 0);
                // Measures the raw content at contentMaxWidth. More than one line sets more, and
                // so does any attachment; the flag is then handed to replyView.setupView.
                if (TextLinkHelper.createStaticLayout(contentView, model.getContent(), contentMaxWidth).getLineCount() > 1) {
                    more = true;
                }
            }
            if(model.attachments != null && !model.attachments.isEmpty()){
                more = true;
            }
            // Shows the send time as zero-padded 24-hour HH:mm, so 9 h 5 min becomes "09:05". A
            // null calendar blanks the view, so a recycled row shows no stale time.
            if(model.getCalendar() != null) {
                int hour = model.getCalendar().get(Calendar.HOUR_OF_DAY);
                int min = model.getCalendar().get(Calendar.MINUTE);
                timeView.setText((hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min));
            }else{
                timeView.setText("");
            }
            if (statusView != null) {
                // The listener is cleared and the view hidden first, so a recycled holder drops
                // the previous model's state. Status 1 shows the failed-send image without
                // animation, clickable and tagged with the model; status 2 shows an animated
                // loading image with no listener; any other value leaves the view hidden.
                statusView.setOnClickListener(null);
                statusView.setVisibility(View.GONE);
                if (model.mStatus == 1) {
                    statusView.setImageResource(R.drawable.chat_msg_send_failed);
                    statusView.setAnimationEnable(false);
                    statusView.setOnClickListener(statusClickListener);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setTag(model);
                } else if (model.mStatus == 2) {
                    statusView.setImageResource(R.drawable.loading_footer);
                    statusView.setAnimationEnable(true);
                    statusView.setVisibility(View.VISIBLE);
                }
            }
            replyView.setupView(model.getQuote(), contentMaxWidth, more);
            // These tags let the shared static listener recover the model from whichever view is
            // tapped.
            rootView.setTag(model);
            headView.setTag(model);
            userNameView.setTag(model);
            teamIcon.setTag(model);
            if(dateView != null){
                // The date line is a localized relative form of created_at after conversion to
                // local time.
                dateView.setText(DateTimeUtils.formatRelativeLocal(contentView.getContext(), DateTimeUtils.convertToLocalTime(model.getCreated_at())));
            }
        }
    }

    /**
     * Row with one thumbnail whose height follows the attachment's aspect ratio.
     */
    public static class SinglePicHolder extends CommentChatHolder{

        public UnifyImageView firstPic;
        public final ImageView markIcon;

        public SinglePicHolder(@NonNull View itemView) {
            super(itemView);
            firstPic = itemView.findViewById(R.id.pic1);
            markIcon = itemView.findViewById(R.id.img_mark1);
            firstPic.setOnClickListener(getClickListener());
            // A long press on the picture fires the row's own long click, and returning true keeps
            // the picture from handling the press any further.
            firstPic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    rootView.performLongClick();
                    return true;
                }
            });
        }

        @Override
        public void setContentWidth(int width) {
            super.setContentWidth(width);
            // The thumbnail starts as a width-by-width square; bind then recomputes the height for
            // each attachment.
            firstPic.getLayoutParams().width = width;
            firstPic.getLayoutParams().height = width;
        }

        @Override
        public void bind(CommentChatModel model, View.OnClickListener clickListener, View.OnClickListener replyListener, View.OnClickListener statusClickListener) {
            super.bind(model, clickListener, replyListener, statusClickListener);
            // Needs at least one attachment; an empty list makes get(0) throw.
            AttachmentEntity attachment = model.attachments.get(0);
            // A landscape image keeps its ratio at the fixed width: width 600 and a 1200x800
            // attachment give 600*800/1200 = 400. Square and portrait images stay a square of the
            // full width. Multiplying before dividing keeps integer precision.
            if(attachment.width > attachment.height){
                firstPic.getLayoutParams().height = firstPic.getLayoutParams().width * attachment.height / attachment.width;
            }else{
                firstPic.getLayoutParams().height = firstPic.getLayoutParams().width;
            }
            firstPic.setImageURI(attachment.url);
            firstPic.setTag(model);
            // The mark icon is shown and filled only for attachments that AppUtils reports as
            // marked. Otherwise it is hidden, so a recycled row drops an earlier mark.
            if(AppUtils.hasAttachmentMark(attachment)){
                markIcon.setVisibility(View.VISIBLE);
                AppUtils.showAttachmentMark(firstPic.getContext(), attachment, firstPic, markIcon, 1);
            }else{
                markIcon.setVisibility(View.GONE);
            }
        }
    }

    public static class TwoPicHolder extends CommentChatHolder{

        public UnifyImageView firstPic;
        public UnifyImageView secondPic;

        public TwoPicHolder(@NonNull View itemView) {
            super(itemView);
            firstPic = itemView.findViewById(R.id.pic1);
            secondPic = itemView.findViewById(R.id.pic2);
            firstPic.setOnClickListener(getClickListener());
            secondPic.setOnClickListener(getClickListener());
        }

        @Override
        public void setContentWidth(int width) {
            super.setContentWidth(width);
            // Splits the width into two squares with a 2dp gap; with width 600 and 2dp = 4px, each
            // is (600-4)/2 = 298.
            int w = (width - AppUtils.dip2px(firstPic.getContext(), 2)) / 2;
            firstPic.getLayoutParams().width = w;
            firstPic.getLayoutParams().height = w;
            secondPic.getLayoutParams().width = w;
            secondPic.getLayoutParams().height = w;
        }

        @Override
        public void bind(CommentChatModel model, View.OnClickListener clickListener, View.OnClickListener replyListener, View.OnClickListener statusClickListener) {
            super.bind(model, clickListener, replyListener, statusClickListener);
            // Needs at least two attachments; fewer makes get(1) throw.
            firstPic.setImageURI(model.attachments.get(0).url);
            secondPic.setImageURI(model.attachments.get(1).url);
            firstPic.setTag(model);
            secondPic.setTag(model);
        }
    }

    public static class ThreePicHolder extends TwoPicHolder{

        public UnifyImageView thirdPic;

        public ThreePicHolder(@NonNull View itemView) {
            super(itemView);
            thirdPic = itemView.findViewById(R.id.pic3);
            thirdPic.setOnClickListener(getClickListener());
        }

        @Override
        public void setContentWidth(int width) {
            // super first sizes the two inherited pictures for two columns, and the lines below
            // overwrite them with the three-column size. With width 600 and 4dp = 8px, each is
            // (600-8)/3 = 197.
            super.setContentWidth(width);
            int w = (width - AppUtils.dip2px(firstPic.getContext(), 4)) / 3;
            firstPic.getLayoutParams().width = w;
            firstPic.getLayoutParams().height = w;
            secondPic.getLayoutParams().width = w;
            secondPic.getLayoutParams().height = w;
            thirdPic.getLayoutParams().width = w;
            thirdPic.getLayoutParams().height = w;
        }

        @Override
        public void bind(CommentChatModel model, View.OnClickListener clickListener, View.OnClickListener replyListener, View.OnClickListener statusClickListener) {
            // super binds attachments 0 and 1, so this needs at least three.
            super.bind(model, clickListener, replyListener, statusClickListener);
            thirdPic.setImageURI(model.attachments.get(2).url);
            thirdPic.setTag(model);
        }
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {

        public final ProgressImageView progressView;

        public ProgressHolder(@NonNull View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.progress);
        }

        /**
         * Sets both the spinner and the whole item view visible, so the row shows even if itemView
         * had been hidden.
         */
        public void showProgress() {
            progressView.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
        }
    }

}
