/*
 * Shows ranking types as a row of selectable text items and tracks one selected position, which is
 * drawn through each item's activated state. A shared click listener reads the position stored in
 * the item's tag, moves the selection, reports that type's url to a TypeClickListener and redraws
 * every item. isSameData and isFirstItemSame let a caller compare a new list with the current one,
 * and setData swaps the list in.
 */
package app.ranking;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.data.RankingTypeModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.fragment.CommonDataFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RankingTypeAdapter extends RecyclerView.Adapter implements CommonDataFragment.Clearable {
    public final LayoutInflater inflater;
    public List<RankingTypeModel> types;
    public TypeClickListener listener;
    /**
     * Index into types of the activated item; it starts at 0, and setData resets it to 0.
     */
    public int selectedPosition;

    public RankingTypeAdapter(Context context, List<RankingTypeModel> types) {
        this.inflater = LayoutInflater.from(context);
        this.types = types;
    }

    public RankingTypeAdapter(Context context, List<RankingTypeModel> types, TypeClickListener listener) {
        this(context, types);
        this.listener = listener;
    }

    @Override
    public void clear() {
        if (types != null) {
            types.clear();
        }
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    /**
     * Does not notify, so the caller must refresh the list to show the new items and the reset
     * selection.
     */
    public void setData(List<RankingTypeModel> types) {
        this.types = types;
        this.selectedPosition = 0;
    }

    /**
     * Order is ignored, and each entry of data only has to appear somewhere in types by equals;
     * with equal sizes, [a, a] matches [a, b].
     */
    public boolean isSameData(List<RankingTypeModel> data) {
        if (data == null || types == null) {
            return false;
        }
        if(data.size() != types.size()){
            return false;
        }
        for(RankingTypeModel model:data){
            if (!types.contains(model)) {
               return false;
            }
        }
        return true;
    }

    public boolean isFirstItemSame(List<RankingTypeModel> data) {
        boolean flag=false;
        if (data == null || types == null || data.isEmpty() || types.isEmpty()) {
            return flag;
        }
        RankingTypeModel dataModel= data.get(0);
        RankingTypeModel model= types.get(0);

        // A missing list entry, url or name counts as a mismatch, never as equal.
        if (dataModel == null || model == null || TextUtils.isEmpty(dataModel.url) || TextUtils.isEmpty(model.url) ||
                TextUtils.isEmpty(dataModel.name) || TextUtils.isEmpty(model.name)
        ) {
            return flag;
        }
        if(dataModel.url.equals(model.url) && dataModel.name.equals(model.name)){
            flag=true;
        }
        return flag;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(inflater.inflate(R.layout.item_data_ranking_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0 || position >= types.size()) {
            return;
        }
        ((TypeViewHolder) holder).titleText.setText(types.get(position).name);
        // The tag carries the position to the shared click listener, and the activated state marks
        // the selected item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setActivated(selectedPosition == position);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Taps on the already selected item, on views without an Integer tag, and any tap
            // while no listener is set leave the selection unchanged.
            if (!view.isActivated() && view.getTag() instanceof Integer && listener != null) {
                // The position is stored before the bounds check, so a tag past the end of a
                // shortened list still moves the selection but makes no callback.
                selectedPosition = (int) view.getTag();
                if (types != null && selectedPosition < types.size()) {
                    RankingTypeModel model = types.get(selectedPosition);

                    listener.onTypeClick(view, model.url);
                    // Redraws every item so that the old selection loses its activated state and
                    // the new one gains it.
                    notifyDataSetChanged();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public static final class TypeViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public TypeViewHolder(View itemView) {
            super(itemView);

            // The inflated item layout's root view must itself be a TextView, because it is cast
            // directly.
            titleText = (TextView) itemView;
        }
    }

    public interface TypeClickListener {
        void onTypeClick(View view,String url);
    }
}
