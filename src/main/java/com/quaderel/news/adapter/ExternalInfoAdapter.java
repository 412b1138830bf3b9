/*
 * Feeds a pinned-section list with a mix of rows drawn from one list of CommentEntity: comment
 * rows, section titles that pin to the top, a load-more-from-top row and a head view filled from
 * an ExternalInfoModel. getItemViewType maps each entry's own type field to one of four view
 * types, and getView builds or reuses the matching layout for it. Subclasses supply onSort and
 * loadMoreFromTop, which the title's sort button and the load-more row call. Reply, upvote and
 * team-icon clicks go to listeners passed to the constructor, with the row position stored in the
 * clicked view's tag. setModel swaps the list contents for a lone head entry.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.ExternalInfoModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.HtmlFormatter;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.ExternalInfoHeadView;
import com.quaderel.news.view.PinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class ExternalInfoAdapter extends BaseAdapter implements AbsListView.RecyclerListener,
        PinnedSectionListView.PinnedSectionListAdapter {
    Context context;
    /**
     * The reference passed in is kept, not copied. setModel clears and refills it in place, so it
     * must be a mutable list.
     */
    List<CommentEntity> commentList;
    /**
     * Handed unchanged to the head view's setData. The local named type in getItemViewType is a
     * different value, the entry's own type.
     */
    private String type;

    private View.OnClickListener mOnLoveTeamClickListener;
    private View.OnClickListener mReplyClickListener;
    private View.OnClickListener mUpClickListener;

    public ExternalInfoAdapter(Context context, List<CommentEntity> commentList, String
            type, View.OnClickListener mReplyListener, View.OnClickListener mUpListener, View
            .OnClickListener mLoveTeamListener) {
        this.context = context;
        this.commentList = commentList;
        this.type = type;
        this.mOnLoveTeamClickListener = mLoveTeamListener;
        this.mReplyClickListener = mReplyListener;
        this.mUpClickListener = mUpListener;
    }

    public List<CommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentEntity> commentList) {
        this.commentList = commentList;
    }

    /**
     * Read from the first comment row inflated while it is still below 1. Later rows leave it as
     * it is.
     */
    private int sectionHeight;


    /**
     * Current sort order, toggled between 0 and 1 by the title's sort button: 1 shows the sort_up
     * arrow and 0 the sort_down arrow. It starts at 0, and getView reads it so a redrawn title
     * keeps the arrow that matches the last click.
     */
    private int sort;
    private View.OnClickListener mSortOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Flipping first keeps the arrow and the value passed to onSort in step. From 0, a
            // click sets 1, shows sort_up and calls onSort(1); the next click goes back to 0 and
            // sort_down.
            sort = sort == 0 ? 1 : 0;
            Drawable drawable = context.getResources().getDrawable(sort == 1 ? R.drawable.sort_up : R.drawable.sort_down);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first, here to a 6 by 12 dp box converted to pixels.
            drawable.setBounds(0, 0, AppUtils.dip2px(context, 6), AppUtils.dip2px(context, 12));
            Button temp = (Button)view;
            temp.setCompoundDrawables(null, null, drawable, null);
            temp.setCompoundDrawablePadding(10);
            onSort(sort);
        }
    };

    /**
     * Called after the button already shows the new order, with 0 or 1; the subclass decides how
     * to reorder or reload the comments.
     */
    public abstract void onSort(int sort);


    /**
     * Sets the up count on every entry whose id equals the given one, not just the first, and
     * skips entries with a null id. It does not notify the list, so the caller refreshes the
     * views.
     */
    public void setUpNum(String id, String upNum) {
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).getId() != null && commentList.get(i).getId().equals(id)) {
                commentList.get(i).setUp(upNum);
            }
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        Logger.log("FootballVideoView", "onMovedToScrapHeap");
        // Head views release their resources through recycle when the list scraps them; other rows
        // need nothing here.
        if(view instanceof ExternalInfoHeadView)
            ((ExternalInfoHeadView)view).recycle();
    }

    private final class CommentViewHolder {
        private ImageView thumbnailView;
        private TextView nameView;
        private ImageView replyIcon;
        private TextView contentView;
        private TextView createdAtView;
        private RelativeLayout commentLayout;
        private SimpleDraweeView teamIcon;
        private RelativeLayout reviewCommentLayout;
        private TextView quoteNameView;
        private TextView quoteContentView;
        private TextView agreeNumView;
        private ImageView agreeIcon;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until one is set.
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public CommentEntity getItem(int position) {
        // Out-of-range positions are clamped to the nearest end: -1 gives the first entry and,
        // with five entries, position 7 gives the fifth. The list must hold at least one entry for
        // either case to return.
        if (position < 0) {
            return commentList.get(0);
        } else if (position > getCount() - 1) {
            return commentList.get(getCount() - 1);
        }
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holderView;
        // Each branch must produce the layout that the view type stands for, since the list hands
        // back scrap views grouped by type.
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    holderView = new CommentViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, null);
                    // The holder is filled once per inflated view and kept in its tag, so reused
                    // rows skip the findViewById lookups.
                    setupChildViews(convertView, holderView, position);
                    if (sectionHeight < 1) {
                        sectionHeight = convertView.getHeight();
                    }
                    convertView.setTag(holderView);
                } else {
                    holderView = (CommentViewHolder) convertView.getTag();
                }
                setChildViewData(holderView, commentList.get(position), position);
                break;
            case 1:
                // Title rows are inflated anew on every call rather than reused from convertView.
                convertView = LayoutInflater.from(context).inflate(R.layout.comment_title,null);
                TextView textView = (TextView)convertView.findViewById(R.id.text);
                CommentEntity entity = getItem(position);
                if(entity != null) {
                    textView.setText(entity.getContent());
                    Button sortTv = (Button)convertView.findViewById(R.id.sort);
                    sortTv.setVisibility(View.VISIBLE);
                    // Only type-3 titles get the arrow and the click handler; type-1 titles still
                    // show the button, but with neither.
                    if(entity.type == 3) {
                        Drawable drawable = context.getResources().getDrawable(sort == 1 ? R.drawable.sort_up : R.drawable.sort_down);
                        drawable.setBounds(0, 0, AppUtils.dip2px(context, 6), AppUtils.dip2px(context, 12));
                        sortTv.setCompoundDrawablePadding(10);
                        sortTv.setCompoundDrawables(null, null, drawable, null);
                        sortTv.setOnClickListener(mSortOnClickListener);
                    }
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_top_load_more,
                            null);
                }
                // The listener is set on every bind, so a reused row still triggers loading from
                // the top.
                convertView.setOnClickListener(mLoadMoreFromTop);
                break;
            case 3:
                ExternalInfoHeadView headView;
                // A convertView of another class is not reused; a new head view is inflated
                // instead.
                if (convertView == null || !(convertView instanceof ExternalInfoHeadView)) {
                    headView = (ExternalInfoHeadView) LayoutInflater.from(context).inflate(R.layout
                            .item_extrenal_info_head, null);
                    convertView = headView;
                }else{
                    convertView = (ExternalInfoHeadView)convertView;
                    headView = (ExternalInfoHeadView)convertView;
                }
                // Without a model the head view keeps whatever it showed before.
                if(null != model)
                    headView.setData(model, type);
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the count of distinct values getItemViewType returns, 0 through 3, because
        // the list sizes its recycle pools from it.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Entry types map as follows: 1 and 3 to title rows (1), 4 to the load-more row (2), 5 to
        // the head view (3), and anything else to a comment row (0). An entry of type 4, for
        // example, draws item_top_load_more.
        int type = getItem(position).type;
        if(type == 3
                || type == 1){
            return 1;
        }else if(type == 4){
            return 2;
        }else if(type == 5){
                return 3;
        }else{
            return 0;
        }

    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only title rows stick to the top while the list scrolls.
        return viewType == 1;
    }

    private void setupChildViews(View convertView, final CommentViewHolder holderView,final
    int mPosition) {
        holderView.thumbnailView = (ImageView) convertView.findViewById(R.id
                .comment_item_thumbnails);
        holderView.nameView = (TextView) convertView.findViewById(R.id.name);
        holderView.replyIcon = (ImageView) convertView.findViewById(R.id.reply);
        holderView.createdAtView = (TextView) convertView.findViewById(R.id.comment_item_createAt);
        holderView.contentView = (TextView) convertView.findViewById(R.id.comment_item_content);
        holderView.agreeNumView = (TextView) convertView.findViewById(R.id.agree_num);
        holderView.quoteContentView = (TextView) convertView.findViewById(R.id
                .re_comment_item_content);
        holderView.quoteNameView = (TextView) convertView.findViewById(R.id.re_name);
        holderView.reviewCommentLayout = (RelativeLayout) convertView.findViewById(R.id
                .review_comment);
        holderView.commentLayout = (RelativeLayout) convertView.findViewById(R.id
                .commentRelative);
        holderView.agreeIcon = (ImageView) convertView.findViewById(R.id.agree);
        holderView.teamIcon = (SimpleDraweeView)convertView.findViewById(R.id.iv_love_team);
    }

    private void setChildViewData(final CommentViewHolder holderView, CommentEntity item, int
            Position) {
        // Every binding below runs only when the entry has a user.
        if(item.getUser() != null){
            // Reply, avatar and upvote views carry the row position in their tags so the shared
            // listeners can find the entry.
            holderView.replyIcon.setTag(Position);
            holderView.replyIcon.setOnClickListener(mReplyClickListener);
            // Recommended entries show the coloured agree icon and the others agree_grey. Both
            // branches set it because rows are reused.
            if(item.isRecommend()) {
                holderView.agreeIcon.setBackgroundResource(R.drawable.agree);
            } else {
                holderView.agreeIcon.setBackgroundResource(R.drawable.agree_grey);
            }
            UserEntity entity = item.getUser();
            // The team icon is hidden when the user has no team icon URL. Its clicks go to the
            // listener passed to the constructor.
            if(!TextUtils.isEmpty(entity.getTeam_icon())) {
                holderView.teamIcon.setVisibility(View.VISIBLE);
                holderView.teamIcon.setImageURI(AppUtils.parseUri(entity.getTeam_icon()));
                holderView.teamIcon.setOnClickListener(mOnLoveTeamClickListener);
            } else {
                holderView.teamIcon.setVisibility(View.GONE);
            }
            holderView.thumbnailView.setImageURI(AppUtils.parseUri(entity.getAvatar()));
            holderView.thumbnailView.setTag(Position);
            holderView.thumbnailView.setOnClickListener(mHeadClickListener);
            holderView.nameView.setText(entity.getUsername());
            AppUtils.setNameMedal(context, holderView.nameView, 0, entity.getMedal_id());
            // Content is rendered through HtmlFormatter; null content clears the text so a reused
            // row does not keep the previous comment.
            if(item.getContent() != null){
                HtmlFormatter.format(context,holderView.contentView,item.getContent());
            }else{
                holderView.contentView.setText("");
            }
            // Keeps characters 5 to 15, an 11-character slice. Strings of 16 characters or fewer
            // are shown as given.
            if (item.getCreated_at() != null && item.getCreated_at().length() > 16) {
                holderView.createdAtView.setText(item.getCreated_at().substring(5, 16));
            } else {
                holderView.createdAtView.setText(item.getCreated_at());
            }
            // A missing up count shows as 0.
            if (item.getUp() != null) {
                holderView.agreeNumView.setText(item.getUp());
            } else {
                holderView.agreeNumView.setText("0");
            }
            holderView.agreeIcon.setTag(Position);
            holderView.agreeIcon.setOnClickListener(mUpClickListener);
            // The quote block appears only for entries that quote another comment. The quoted
            // entry must carry a user, since its name and medal are read from it.
            if (item.getQuote() != null) {
                holderView.reviewCommentLayout.setVisibility(View.VISIBLE);
                holderView.quoteNameView.setText(item.getQuote().getUser().getUsername()+":");
                HtmlFormatter.format(context,holderView.quoteContentView,item.getQuote().getContent());
                AppUtils.setNameMedal(context, holderView.quoteNameView, 0, item.getQuote().getUser().getMedal_id());
            } else {
                holderView.reviewCommentLayout.setVisibility(View.GONE);
            }
        }

    }

    // 点击头像回调方法
    private View.OnClickListener mHeadClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Looks up the entry at the tagged position set in setChildViewData and opens that
            // user's profile. Views without an Integer tag do nothing.
            Object objectPosition=v.getTag();
            if(objectPosition!=null && objectPosition instanceof Integer){
                CommentEntity item = commentList.get((Integer)objectPosition);
                AppUtils.openUserProfile(context,item);
            }
        }
    };

    private View.OnClickListener mLoadMoreFromTop = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMoreFromTop();
        }
    };

    private String filterIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        } else {
            return ip.substring(0, ip.lastIndexOf(".") + 1) + "*";
        }
    }

    public abstract void loadMoreFromTop();

    private ExternalInfoModel model;

    /**
     * Stores the model for the head view and replaces the list contents with one type-5 entry with
     * null content, so the list then holds only the head row. The adapter is not notified here.
     */
    public void setModel(ExternalInfoModel model) {
        this.model = model;
        commentList.clear();
        commentList.add(new CommentEntity(5, null));
    }
}
