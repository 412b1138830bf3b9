/*
 * Lists the languages a user can switch to, highlighting the one whose location code matches
 * selectedCode and reporting taps to an OnLanguageSelectListener. setSelectedCode normalizes the
 * code against the current items, and each LanguageViewHolder compares its item's code with it
 * when bound. Tapping a row only calls the listener; the adapter does not change its own
 * selection.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.entity.SwitchLanguageItemEntity;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SwitchLanguageAdapter extends BaseFooterAdapter {
    public List<SwitchLanguageItemEntity> items;
    public final Context context;
    /**
     * Null until a non-empty code is passed to setSelectedCode; while null, no row is highlighted.
     */
    public String selectedCode;
    public final OnLanguageSelectListener listener;

    public SwitchLanguageAdapter(Context context, OnLanguageSelectListener listener, List<SwitchLanguageItemEntity> items, String selectedCode) {
        super(context);
        this.context = context;
        this.items = items;
        this.listener = listener;
        setSelectedCode(selectedCode);
    }

    /**
     * An empty or null code is ignored and the previous selection kept; with a null items list the
     * code is stored unchanged, without the matching step below.
     */
    public void setSelectedCode(String selectedCode) {
        if (TextUtils.isEmpty(selectedCode)) {
            return;
        }
        this.selectedCode = selectedCode;
        if (items != null) {
            boolean exist = false;
            for (SwitchLanguageItemEntity item : items) {
                // 多语言下 存在匹配选择语言 改用当前语言为主
                if (this.selectedCode.equals(item.getLocation_code())) {
                    exist = true;
                    break;
                }
            }
            // With no exact match, a code such as "pt-BR" is cut to "pt" so it can match a
            // two-letter entry; a one-character code is kept as it is.
            if (!exist && this.selectedCode.length() > 1) {
                this.selectedCode = this.selectedCode.substring(0, 2);
            }
        }
    }

    /**
     * Inner, not static, so bind can read the adapter's context, selectedCode and listener.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView languageName;
        public ImageView selectedTag;
        public UnifyImageView nationLogo;

        public LanguageViewHolder(View view) {
            super(view);
            languageName = view.findViewById(R.id.language_name);
            selectedTag = view.findViewById(R.id.selected_tag);
            nationLogo = view.findViewById(R.id.nation_logo);
        }

        public void bind(final SwitchLanguageItemEntity item) {
            languageName.setText(item.getLocation_name());
            // The same match test drives both the check mark and the green text color, so a
            // selected row shows both.
            selectedTag.setVisibility(!TextUtils.isEmpty(selectedCode) && selectedCode.equals(item.getLocation_code())? View.VISIBLE: View.GONE);
            languageName.setTextColor(context.getResources().getColor(!TextUtils.isEmpty(selectedCode) && selectedCode.equals(item.getLocation_code())? R.color.new_green: R.color.comments_text));
            nationLogo.setImageURI(AppUtils.getFullUrl(item.getNation_logo()));
            // A new click listener is set on every bind, so a recycled view always reports the
            // item it is showing now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    listener.onLanguageSelected(item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Returns only the data count, without calling the base class.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0: items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Null entries in the list are left unbound.
        SwitchLanguageItemEntity item = items.get(position);
        if (item != null && viewHolder instanceof LanguageViewHolder) {
            ((LanguageViewHolder) viewHolder).bind(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_switch_language, viewGroup, false);
        return new LanguageViewHolder(view);
    }

    /**
     * 更新数据
     */
    public void setData(List<SwitchLanguageItemEntity> list) {
        // Contents are replaced in place, without calling notifyDataSetChanged or rechecking
        // selectedCode against the new items; list must be non-null, since addAll(null) throws.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
    }


    /**
     * Receives the tapped item.
     */
    public interface OnLanguageSelectListener {

        void onLanguageSelected(SwitchLanguageItemEntity item);
    }
}
