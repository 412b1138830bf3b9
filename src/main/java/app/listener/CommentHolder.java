/*
 * Binds one comment row: the author's avatar and name, the comment text with its picture count,
 * and a like counter that the row itself increases on tap. bind writes straight into the passed
 * CommentEntity, both when it defaults an empty up value and when a tap adds to it. The caller's
 * data therefore holds the updated count, and a later rebind shows it.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommentHolder extends RecyclerView.ViewHolder {
    public final UnifyImageView avatarView;
    public final TextView contentView;
    public final TextView agreeNumView;
    public final ImageView agreeIcon;
    public final TextView nameView;
    public final View agreeLayout;

    public CommentHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = (UnifyImageView) itemView.findViewById(R.id.header);
        agreeIcon = (ImageView) itemView.findViewById(R.id.agree);
        nameView = (TextView) itemView.findViewById(R.id.name);
        contentView = (TextView) itemView.findViewById(R.id.comment_item_content);
        agreeNumView = (TextView) itemView.findViewById(R.id.agree_num);
        agreeLayout = itemView.findViewById(R.id.agree_layout);
    }

    /**
     * clickListener may be null. It runs after the local count update, so it sees the entity
     * already incremented and can read it back from the tag on agreeLayout.
     */
    public void bind(final CommentEntity comment, final View.OnClickListener clickListener) {
        if(comment.getUser() != null)  {
            avatarView.setImageURI(comment.getUser().getAvatar());
            nameView.setText(comment.getUser().getUsername());
        } else {
            // A null user clears both views, so a recycled row does not keep the previous author.
            avatarView.setImageURI("");
            nameView.setText("");
        }
        if(TextUtils.isEmpty(comment.getUp())) {
            // The "0" default is stored in the entity itself, not only shown on screen.
            comment.setUp("0");
        }
        agreeNumView.setText(comment.getUp());
        agreeIcon.setBackgroundResource(comment.isRecommend() ? R.drawable.agree_dark : R.drawable.agree_grey);
        contentView.setText(comment.getContent());
        // This call replaces the plain text set just above. The layout width it is given is the
        // screen width less 48 dp.
        TextLinkHelper.setTextWithPicCount(contentView.getContext(), contentView, comment.getContent(), "#FFFFFF", 3, comment.attachments_total, AppUtils.getScreenWidth(contentView.getContext()) - AppUtils.dpToPx(contentView.getContext(), 48f));
        agreeLayout.setTag(comment);
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The count is updated locally before the outer listener runs, and each further
                // tap adds 1 again.
                comment.addUp(1);
                agreeNumView.setText(comment.getUp());
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
