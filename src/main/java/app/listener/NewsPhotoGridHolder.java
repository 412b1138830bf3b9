/*
 * Binds a photo-album news item: the title, a read-state color, the comment count, a picture-count
 * badge and a nested grid of thumbnails. Each bind builds a new GridLayoutManager and
 * MatchPhotoAdapter for the inner RecyclerView. It also reattaches one shared ItemDecoration,
 * whose offsets depend on the spanCount and gridSpacing set in that same call.
 */
package app.listener;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.NewsPhotoModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;

import java.util.List;

/**
 * 新闻列表中图集类型
 */
public class NewsPhotoGridHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public TextView countView;

    public TextView commentCountView;

    public RecyclerView recyclerView;

    public ImageView commentIcon;

    public NewsMatchListModel.NewsMatchGsonModel matchModel;

    public MatchPhotoAdapter photoAdapter;

    public int gridSpacing;

    public int spanCount;

    /**
     * Makes the gaps between columns equal. Each cell gets step =
     * (spanCount-1)*gridSpacing/spanCount, split between its left and right sides by column. With
     * 3 columns and gridSpacing 9, step is 6, the columns get left 0/3/6 and right 6/3/0, so every
     * gap between neighbours is 6+3 = 9. The first row gets no top offset and the last row no
     * bottom offset.
     */
    public final RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = gridSpacing;
            int position = parent.getChildLayoutPosition(view);
            // size counts the grid's attached children, which the last-row test compares against.
            int size = parent.getChildCount();
            if (NewsPhotoGridHolder.this.isFirstRow(position)) {
                outRect.top = 0;
            }
            if (NewsPhotoGridHolder.this.isLastRow(position, size)) {
                outRect.bottom = 0;
            }
            if (spanCount != Integer.MAX_VALUE) {
                float step = (spanCount - 1) * gridSpacing * 1.0f / spanCount;
                outRect.left = (int) (position % spanCount * (gridSpacing - step));
                outRect.right = (int) (step - position % spanCount * (gridSpacing - step));
            }
        }
    };

    public NewsPhotoGridHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        countView = itemView.findViewById(R.id.count);
        commentCountView = itemView.findViewById(R.id.comment_count);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        commentIcon = itemView.findViewById(R.id.comment_count_icon);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Returns the current adapter's view list, or null before the first bind.
     */
    public List<View> getPhotoViews() {
        if (photoAdapter != null) {
            return photoAdapter.viewList;
        }
        return null;
    }

    public boolean isFirstRow(int childPosition) {
        return childPosition < spanCount;
    }

    /**
     * A position is in the last row when no more than spanCount items start at it. With size 9 and
     * span 3, position 6 gives 9-6 = 3, so it is in the last row.
     */
    public boolean isLastRow(int childPosition, int listSize) {
        return listSize - childPosition <= spanCount;
    }

    public void bind(NewsMatchListModel.NewsMatchGsonModel model) {
        // An item with fewer than three pictures returns without touching any view.
        if (model == null || model.photos == null || model.photos.pics == null || model.photos.pics.size() < 3) {
            return;
        }
        if (matchModel == null || TextUtils.isEmpty(matchModel.title) || !matchModel.title.equals(model.title)) {
            titleView.setText(model.title);
        }
        if (NewsReadIdHelper.getInstance().isRead(model.id)) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.news_match_read));
        } else {
            titleView.setTextColor(Color.parseColor("#FFBDBFC2"));
        }
        if (model.comments_total == 0) {
            commentCountView.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        } else {
            commentCountView.setText(String.valueOf(model.comments_total));
            commentCountView.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
        }
        //处理图集
        List<NewsPhotoModel.DataModel> pics = model.photos.pics;
        // A badge such as "12P" appears only when there are more than nine pictures.
        if (pics.size() > 9) {
            countView.setText(pics.size() + "P");
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
        // Four pictures form a 2x2 grid; any other count uses three columns.
        this.spanCount = (pics.size() == 4) ? 2 : 3;
        gridSpacing = AppUtils.dip2px(itemView.getContext(), 3);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // Removing before adding keeps a single copy of the decoration however often the holder is
        // rebound.
        recyclerView.removeItemDecoration(spacingDecoration);
        recyclerView.addItemDecoration(spacingDecoration);
        photoAdapter = new MatchPhotoAdapter(itemView.getContext(), model, 1L);
        recyclerView.setAdapter(photoAdapter);
        matchModel = model;
    }

}
