/*
 * Shows a titled, horizontally scrolling row of GIF cards for one match. The holder caches the
 * last model it applied in gifModel and compares each new model against it. Rebinding an unchanged
 * model leaves the existing adapter and its scroll position alone. A new GifAdapter is created
 * only when the archive list differs.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;

import java.util.List;

public class GifGroupHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public RecyclerView recyclerView;
    public NewsMatchListModel.NewsMatchGifModel gifModel;
    public GifGroupHolder(@NonNull View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        // The list is horizontal and non-focusable, with 3 dp between cards. This setup is done
        // once per holder, not on every bind.
        recyclerView.setLayoutManager(new BaseLinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new HorizontalSpaceDecoration(recyclerView.getContext(), AppUtils.dpToPx(recyclerView.getContext(), 3f), 0));
    }

    public void bind(View.OnClickListener listener, NewsMatchListModel.NewsMatchGifModel model) {
        // An empty or incomplete model leaves whatever was shown before untouched, including the
        // cached model.
        if(model == null || model.info == null || model.info.sub_items == null || model.info.sub_items.archives == null || model.info.sub_items.archives.isEmpty()) {
            return;
        }
        // The title is compared with the cached model's title, so the text view is only written
        // when the title differs or no title was cached.
        if(gifModel == null || TextUtils.isEmpty(gifModel.title) || !gifModel.title.equals(model.title)) {
            titleView.setText(model.title);
        }
        List<NewsGifModel.ArchivesEntity> archivesEntities = model.info.sub_items.archives;
        List<NewsGifModel.ArchivesEntity> oArchivesEntities = null;
        if(gifModel != null && gifModel.info != null && gifModel.info.sub_items != null && gifModel.info.sub_items.archives != null && !gifModel.info.sub_items.archives.isEmpty())  {
            oArchivesEntities = gifModel.info.sub_items.archives;
        }
        // only rebuild the adapter when the archive list has changed
        if(oArchivesEntities == null || oArchivesEntities.size() != archivesEntities.size() || !oArchivesEntities.containsAll(archivesEntities)) {
            // The comparison uses size plus containsAll. Old [a, b] against new [b, a] therefore
            // counts as unchanged and keeps the old order on screen.
            GifAdapter adapter = new GifAdapter(recyclerView.getContext(), listener, archivesEntities);
            recyclerView.setAdapter(adapter);
            // The cache is only updated on a rebuild. A title-only change is written to the view
            // but not recorded in gifModel.
            gifModel = model;
        }
    }
}
