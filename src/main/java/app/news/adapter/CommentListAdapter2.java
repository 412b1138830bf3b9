/*
 * Drives a RecyclerView comment list that mixes comment rows, section titles, a tap-to-load row
 * and an external info header, with footer rows supplied by LoadMoreAdapter. Each row's kind comes
 * from its CommentEntity's type field, so one list holds both headings and comments. The reply,
 * agree and avatar views carry the adapter position as their tag, which lets the shared click
 * listeners find the comment. The sort button flips sortOrder, which bindTitle reads again on
 * every bind so the arrow stays in step. Subclasses supply onLoadMore and onSortChanged, and must
 * set externalInfo and externalFlag before the header row binds.
 */
package app.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.LoadMoreAdapter;

import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.ExternalInfoModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.ExternalInfoHeadView;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class CommentListAdapter2 extends LoadMoreAdapter {
    public Context context;
    /**
     * Row kinds returned by getItemViewType; footer rows use 100 instead, and onCreateViewHolder
     * and onBindViewHolder hand that value to the base class.
     */
    private final int VIEW_TYPE_COMMENT = 0;
    private final int VIEW_TYPE_TITLE = 1;
    private final int VIEW_TYPE_LOAD_MORE = 2;
    private final int VIEW_TYPE_EXTERNAL_INFO = 3;
    public List<CommentEntity> comments;
    public final String sourceId;
    public final View.OnClickListener teamIconListener;
    public final View.OnClickListener replyListener;
    public final View.OnClickListener agreeListener;
    public final View.OnClickListener rowClickListener;
    /**
     * Starts at SORT_HOT (0); sortClickListener is the only code here that changes it, and
     * bindTitle reads it to pick the arrow.
     */
    public int sortOrder;
    /**
     * Passed unchanged to the header view when an external info row binds; it stays null until
     * setExternalInfo is called.
     */
    public ExternalInfoModel externalInfo;
    public boolean externalFlag;

    private static final int SORT_HOT = 0;
    private static final int SORT_LATEST = 1;

    public CommentListAdapter2(Context context, List<CommentEntity> comments, String sourceId, View.OnClickListener replyListener, View.OnClickListener agreeListener, View.OnClickListener teamIconListener,
                               View.OnClickListener rowClickListener) {
        super(context);
        this.context = context;
        this.comments = comments;
        this.sourceId = sourceId;
        this.teamIconListener = teamIconListener;
        this.replyListener = replyListener;
        this.agreeListener = agreeListener;
        this.rowClickListener = rowClickListener;
    }


    @Override
    public int getDataCount() {
        // A null list counts as zero data rows, so only the base class's footer rows remain.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first so positions past the data never reach getComment.
        if(isFooterPosition(position)){
            return 100;
        }
        CommentEntity comment = getComment(position);
        // Types 1 and 3 both render as titles; only type 3 gets the sort button in bindTitle. Any
        // type other than 1, 3, 4 and 5 is treated as a comment.
        switch (comment.type) {
            case 1:
            case 3:
                return VIEW_TYPE_TITLE;
            case 4:
                return VIEW_TYPE_LOAD_MORE;
            case 5:
                return VIEW_TYPE_EXTERNAL_INFO;
            default:
                return VIEW_TYPE_COMMENT;
        }
    }


    public List<CommentEntity> getComments() {
        return comments;
    }

    /**
     * Positions outside the list are clamped to the first or last comment.
     */
    public CommentEntity getComment(int position){
        // Example with 5 comments: position -1 returns index 0 and position 7 returns index 4.
        // Clamping needs at least one comment, since both branches call get.
        if(position < 0){
            return comments.get(0);
        }else if(position > getDataCount() - 1 ){
            return comments.get(getDataCount() - 1);
        }else{
            return comments.get(position);
        }
    }

    public final View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Toggles between 0 and 1, then picks the arrow: latest shows sort_up and hot shows
            // sort_down, the same choice bindTitle makes.
            sortOrder = sortOrder == SORT_HOT ? SORT_LATEST : SORT_HOT;
            Drawable drawable = context.getResources().getDrawable(sortOrder == SORT_LATEST ? R.drawable.sort_up : R.drawable.sort_down);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to 6 by
            // 12 dp (converted to pixels) first; without them the icon would have no size.
            drawable.setBounds(0, 0, AppUtils.dip2px(context, 6f), AppUtils.dip2px(context, 12f));
            // The clicked view is the title's sort Button, which is a TextView, so the cast holds
            // for the listener as bindTitle attaches it.
            TextView tv = (TextView) view;
            tv.setCompoundDrawables(null, null, drawable, null);
            tv.setCompoundDrawablePadding(10);
            // The subclass is told after the icon changes; reloading the list is left to it.
            onSortChanged(sortOrder);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    public final View.OnClickListener tagClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag is the adapter position that bindCommentItem stores on the avatar; a view
            // without an Integer tag opens no user page.
            if (v.getTag() != null && (v.getTag() instanceof Integer)) {
                Integer postion = (Integer) v.getTag();
                CommentEntity com = comments.get(postion.intValue());
                AppUtils.openCommentUser(context, com);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public final View.OnClickListener loadMoreListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            onLoadMore();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public abstract void onLoadMore();

    public abstract void onSortChanged(int sortOrder);

    /**
     * The inflated layout root must itself be an ExternalInfoHeadView, because the constructor
     * casts the whole view to it.
     */
    public static class ExternalInfoHolder extends RecyclerView.ViewHolder{
        public ExternalInfoHeadView headView;
       public ExternalInfoHolder(View view){
            super(view);
            headView = (ExternalInfoHeadView) view;
        }
    }

    /**
     * Looks up each child view once, when the row is created, so binding only sets content.
     */
    public final class CommentHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView contentView;
        public final TextView createdAtView;
        public final TextView agreeCountView;
        public final ImageView agreeIcon;
        public final ImageView replyIcon;
        public final View replyLayout;
        public final TextView quoteContentView;
        public final TextView quoteNameView;
        public final UnifyImageView teamIconView;
        public CommentHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.comment_item_thumbnails);
            nameView = (TextView) view.findViewById(R.id.name);
            replyIcon = (ImageView) view.findViewById(R.id.reply);
            replyLayout = view.findViewById(R.id.reply_layout);
            createdAtView = (TextView) view.findViewById(R.id.comment_item_createAt);
            contentView = (TextView) view.findViewById(R.id.comment_item_content);
            agreeCountView = (TextView) view.findViewById(R.id.agree_num);
            quoteContentView = (TextView) view.findViewById(R.id.re_comment_item_content);
            quoteNameView = (TextView) view.findViewById(R.id.re_name);
            quoteLayout = (RelativeLayout) view.findViewById(R.id.review_comment);
            commentLayout = (RelativeLayout) view.findViewById(R.id.commentRelative);
            agreeIcon = (ImageView) view.findViewById(R.id.agree);
            teamIconView = (UnifyImageView) view.findViewById(R.id.iv_love_team);
        }

        /**
         * Declared after the constructor, but still final and assigned there.
         */
        public final RelativeLayout quoteLayout;
        public final RelativeLayout commentLayout;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView iconView;
        public Button sortButton;
        public TitleHolder(View view){
            super(view);
            titleView = (TextView) view.findViewById(R.id.text);
            iconView = (ImageView) view.findViewById(R.id.title_icon);
            sortButton = (Button) view.findViewById(R.id.sort);
        }
    }

    /**
     * Has no child views; the tap on its root is wired in onCreateViewHolder.
     */
    public static class LoadMoreHolder extends RecyclerView.ViewHolder{

        public LoadMoreHolder(View view){
            super(view);
        }
    }



    /**
     * Nothing is bound when the comment has no user, so the holder's views keep whatever they held
     * before.
     */
    public final void bindCommentItem(CommentHolder holder, CommentEntity comment, int position) {
        if (comment.getUser() != null) {
            // The position tags on the reply area, avatar and agree icon let the shared listeners
            // map a tap back to its comment.
            holder.replyLayout.setTag(position);
            holder.replyLayout.setOnClickListener(replyListener);
            // The recommend flag picks the highlighted agree icon; otherwise the grey one is
            // shown.
            if (comment.isRecommend()) {
                holder.agreeIcon.setBackgroundResource(R.drawable.agree);
            } else {
                holder.agreeIcon.setBackgroundResource(R.drawable.agree_grey);
            }
            UserEntity user = comment.getUser();
            // The team icon is shown only when its url is non-empty, and hidden with GONE
            // otherwise so a recycled row does not keep another user's icon.
            if (!TextUtils.isEmpty(user.getTeam_icon())) {
                holder.teamIconView.setVisibility(View.VISIBLE);
                holder.teamIconView.setImageURI(AppUtils.toUri(user.getTeam_icon()));
                holder.teamIconView.setOnClickListener(teamIconListener);
            } else {
                holder.teamIconView.setVisibility(View.GONE);
            }
            holder.avatarView.setImageURI(AppUtils.toUri(user.getAvatar()));
            holder.avatarView.setTag(position);
            holder.avatarView.setOnClickListener(tagClickListener);
            holder.nameView.setText(user.getUsername());
            AppUtils.setMedalIcon(context, holder.nameView, 0, user.getMedal_id());
            // Null content is cleared to an empty string rather than left from an earlier bind.
            if (comment.getContent() != null) {
                TextLinkHelper.setLinkText(context, holder.contentView, comment.getContent());
            } else {
                holder.contentView.setText("");
            }
            // Values longer than 16 characters are cut to characters 5 to 15. For a
            // yyyy-MM-dd HH:mm:ss value that is the MM-dd HH:mm part.
            // Shorter values are shown as given.
            if (comment.getCreated_at() != null && comment.getCreated_at().length() > 16) {
                holder.createdAtView.setText(comment.getCreated_at().substring(5, 16));
            } else {
                holder.createdAtView.setText(comment.getCreated_at());
            }
            // The agree count is shown as the given text; a null count shows "0".
            if (comment.getUp() != null) {
                holder.agreeCountView.setText(comment.getUp());
            } else {
                holder.agreeCountView.setText("0");
            }
            holder.agreeIcon.setTag(position);
            holder.agreeIcon.setOnClickListener(agreeListener);
            // The quote block is shown only when a quoted comment exists. Its content is set as
            // plain text and then replaced with link text, and the medal icon is added next to the
            // quoted name.
            if (comment.getQuote() != null) {
                holder.quoteLayout.setVisibility(View.VISIBLE);
                holder.quoteNameView.setText(comment.getQuote().getUser().getUsername());
                holder.quoteContentView.setText(comment.getQuote().getContent());
                TextLinkHelper.setLinkText(context, holder.quoteContentView, comment.getQuote().getContent());
                AppUtils.setMedalIcon(context, holder.quoteNameView, 0, comment.getQuote().getUser().getMedal_id());
            } else {
                holder.quoteLayout.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions go to the base class before any comment is looked up, so an empty or
        // null list never reaches getComment.
        if(isFooterPosition(position)){
            super.onBindViewHolder(holder, position);
            return;
        }
        // After the footer check the clamped lookup always gives an index in range; a null entry
        // in the list is passed to the base class.
        CommentEntity comment = getComment(position);
        if(comment == null){
            super.onBindViewHolder(holder, position);
            return;
        }
        // Load-more rows have no case here because their view has nothing to fill; their click is
        // set when the row is created.
        int viewType = getItemViewType(position);
        switch (viewType){
            case VIEW_TYPE_TITLE:
                bindTitle((TitleHolder)holder, comment);
                break;
            case VIEW_TYPE_COMMENT:
                bindCommentItem((CommentHolder)holder, comment, position);
                break;
            case VIEW_TYPE_EXTERNAL_INFO:
                bindExternalInfo((ExternalInfoHolder) holder, comment);
                break;
            case 100:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case VIEW_TYPE_COMMENT:
                // Inflated with no parent, so the row is not attached here. The row click listener
                // is set once, when the row is created.
                View view = LayoutInflater.from(context).inflate(R.layout.social_comment_list_item, null);
                CommentHolder holder = new CommentHolder(view);
                view.setOnClickListener(rowClickListener);
                return holder;
            case VIEW_TYPE_TITLE:
                View titleView = LayoutInflater.from(context).inflate(R.layout.comment_title, null);
                return new TitleHolder(titleView);
            case VIEW_TYPE_LOAD_MORE:
                View lmView = LayoutInflater.from(context).inflate(R.layout.item_top_load_more, null);
                lmView.setOnClickListener(loadMoreListener);
                return new LoadMoreHolder(lmView);
            case VIEW_TYPE_EXTERNAL_INFO:
                View eiView = LayoutInflater.from(context).inflate(R.layout.item_extrenal_info_head, null);
                return new ExternalInfoHolder(eiView);
            case 100:
                // The base class builds the footer holder, and its footer view reuses the row
                // click listener.
                FooterViewHolder footerHolder = (FooterViewHolder) super.onCreateViewHolder(parent, viewType);
                footerHolder.footer.setOnClickListener(rowClickListener);
                return footerHolder;
        }
        // Unknown view types fall back to the base class.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Swaps the list without notifying; use setData to redraw.
     */
    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public final void bindExternalInfo(ExternalInfoHolder holder, CommentEntity entity) {
       // The entity is ignored: the header shows the adapter-wide externalInfo, sourceId and
       // externalFlag.
       holder.headView.setData(externalInfo, sourceId,externalFlag);
    }

    public void setExternalInfo(ExternalInfoModel externalInfo) {
        this.externalInfo = externalInfo;
    }

    public final void bindTitle(TitleHolder holder, CommentEntity entity) {
        holder.titleView.setText(entity.getContent());
        // Type 3 titles show the sort button with the arrow for the current sortOrder. Other
        // titles hide it and clear its drawable and listener, so a recycled holder does not keep
        // the sort controls.
        if (entity.type == 3) {
            holder.sortButton.setVisibility(View.VISIBLE);
            Resources resources = context.getResources();
            Drawable drawable = resources.getDrawable(sortOrder == SORT_LATEST ? R.drawable.sort_up : R.drawable.sort_down);
            drawable.setBounds(0, 0, AppUtils.dip2px(context, 6f), AppUtils.dip2px(context, 12f));
            holder.sortButton.setCompoundDrawablePadding(10);
            holder.sortButton.setCompoundDrawables(null, null, drawable, null);
            holder.sortButton.setOnClickListener(sortClickListener);
            holder.iconView.setImageResource(R.drawable.icon_latest_comment);
        } else {
            holder.iconView.setImageResource(R.drawable.icon_hot_comment);
            holder.sortButton.setCompoundDrawables(null, null, null, null);
            holder.sortButton.setOnClickListener(null);
            holder.sortButton.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<CommentEntity> data) {
        this.comments = data;
        this.notifyDataSetChanged();
    }

    public void setExternalFlag(boolean externalFlag) {
        this.externalFlag = externalFlag;
    }
}
