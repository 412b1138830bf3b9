/*
 * Shows a horizontal strip of GIF items inside one row. The nested RecyclerView is configured once
 * in the constructor. bind replaces its adapter only when the archive list differs from the one
 * last shown.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsGifModel.ArchivesEntity;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;

import java.util.List;

public class GifListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public NewsMatchListModel.NewsMatchGifModel gifModel;
    public GifListViewHolder(@NonNull View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new BaseLinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // A 3dp value is passed to the decoration. It is added once here so repeated binds do not
        // stack decorations.
        recyclerView.addItemDecoration(new HorizontalSpaceDecoration(recyclerView.getContext(), AppUtils.dpToPx(recyclerView.getContext(), 3f), 0));
    }

    public void bind(View.OnClickListener listener, NewsMatchListModel.NewsMatchGifModel gifModel) {
        // Any missing or empty level of the model leaves the current adapter and gifModel
        // unchanged.
        if (gifModel == null || gifModel.info == null || gifModel.info.sub_items == null || gifModel.info.sub_items.archives == null || gifModel.info.sub_items.archives.isEmpty()) {
            return;
        }
        List<ArchivesEntity> archives = gifModel.info.sub_items.archives;
        List<ArchivesEntity> currentArchives = null;
        if (this.gifModel != null && this.gifModel.info != null && this.gifModel.info.sub_items != null && this.gifModel.info.sub_items.archives != null && !this.gifModel.info.sub_items.archives.isEmpty()) {
          currentArchives = this.gifModel.info.sub_items.archives;
        }
        // Equal sizes with containsAll true keep the old adapter. For example, old [a,b] and new
        // [b,a] keep it, and the listener passed in is only used when a new adapter is made.
        if (currentArchives == null || currentArchives.size() != archives.size() || !currentArchives.containsAll(archives)) {
            GifListAdapter adapter = new GifListAdapter(recyclerView.getContext(), listener, archives);
            recyclerView.setAdapter(adapter);
            // Updated only alongside a new adapter, so gifModel matches the list the adapter was
            // built from.
            this.gifModel = gifModel;
        }
    }
}
