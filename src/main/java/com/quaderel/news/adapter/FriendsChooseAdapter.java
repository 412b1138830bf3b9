/*
 * Shows a pick-a-friend list from a database cursor, where the `_id` column picks each row's kind:
 * -1 is a section title, -2 is an empty-recent placeholder, and any other value is a person row.
 * `getItemViewType` and `newView` use the same id switch, so recycled views always match the row
 * kind that `bindView` expects. Person rows cache their child views in a holder. Their avatars
 * load through the application's shared image loader, which the public scroll listener pauses
 * during touch scrolling.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.db.DatabaseHelper;
import com.quaderel.news.model.RelationshipModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendsChooseAdapter extends CursorAdapter {

    private ImageLoader imageLoader;

    private DisplayImageOptions options;

    public FriendsChooseAdapter(Context context, Cursor c) {
        super(context, c);
        imageLoader = BaseApplication.getImageLoader(context);
        // One placeholder head image covers loading, empty URIs and failures, and each loaded
        // image is cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.comment_user_head).showImageForEmptyUri(R.drawable
                .comment_user_head)
                .showImageOnFail(R.drawable.comment_user_head).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public RelationshipModel getItem(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        if (id < 0) {
            return null;
        }
        return DatabaseHelper.toRelationshipModel(cursor);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Once the cursor is closed, the list is told there are no rows, even if the superclass
        // still counts some, so no row is read from a closed cursor.
        if (count > 0 && getCursor().isClosed()) {
            return 0;
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types, matching `getItemViewType`: 0 person row, 1 title, 2 no-recent
        // placeholder. Recycling relies on this, because `bindView` casts each view according to
        // its row kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a row whose `_id` is -2 maps to type 2, and `_id` 17 maps to type 0.
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        switch (id) {
            case -1:
                return 1;
            case -2:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v;
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        switch (id) {
            case -1:
                // Title and placeholder layouts get no holder tag, because `bindView` casts their
                // root view straight to `TextView`.
                v = LayoutInflater.from(context).inflate(R.layout.item_friends_choose_title, null);
                break;
            case -2:
                v = LayoutInflater.from(context).inflate(R.layout.item_friends_no_recent, null);
                break;
            default:
                v = LayoutInflater.from(context).inflate(R.layout.item_friends_choose, null);
                FriendsChooseViewHolder holder = new FriendsChooseViewHolder(v);
                v.setTag(holder);
                break;
        }
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        switch (id) {
            case -1:
                //choose friend title，set title
                TextView view1 = (TextView) view;
                view1.setText(cursor.getString(cursor.getColumnIndex("username")));
                break;
            case -2:
                //recently user currently no user
                ((TextView) view).setText(cursor.getString(cursor.getColumnIndex("username")));
                break;
            default:
                RelationshipModel relationshipModel = DatabaseHelper.toRelationshipModel(cursor);
                FriendsChooseViewHolder holder = (FriendsChooseViewHolder) view.getTag();
                // Three display cases: an avatar URL loads that image beside the plain name; no
                // avatar but a non-empty relation shows the default head; neither hides the avatar
                // and prefixes "@", so username "ann" shows "@ann".
                if (!TextUtils.isEmpty(relationshipModel.avatar)) {
                    holder.avatarView.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(relationshipModel.avatar, holder.avatarView, options);
                    holder.usernameView.setText(relationshipModel.username);
                } else {
                    if (!TextUtils.isEmpty(relationshipModel.relation)) {
                        holder.avatarView.setVisibility(View.VISIBLE);
                        holder.avatarView.setImageResource(R.drawable.comment_user_head);
                        holder.usernameView.setText(relationshipModel.username);
                    } else {
                        holder.avatarView.setVisibility(View.GONE);
                        holder.usernameView.setText("@" + relationshipModel.username);
                    }
                }
                // Runs in every person-row branch, after the name text has been set.
                com.quaderel.news.util.AppUtils.showMedal(context, holder.usernameView, 1, relationshipModel.medal_id);
        }
    }

    // Pauses image loading while the user scrolls and resumes it when the list is idle
    public AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Fling is left to the default case, so the paused state set during a touch scroll
            // lasts until the list goes idle.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    imageLoader.pause();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                totalItemCount) {
        }
    };

    /**
     * Looks up the avatar and name views once per inflated person row so rebinding skips
     * `findViewById`.
     */
    static class FriendsChooseViewHolder {
        ImageView avatarView;
        TextView usernameView;

        FriendsChooseViewHolder(View root) {
            avatarView = (ImageView) root.findViewById(R.id.head);
            usernameView = (TextView) root.findViewById(R.id.username);
        }
    }
}
