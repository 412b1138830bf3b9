package com.quaderel.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.TextLiveImageModel;
import com.quaderel.news.model.TextLivePhraseModel;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.chat.IChatGraphicViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The text live of a match: a row a phrase with its time, title, text and first picture; a tap
 * on the picture tells the listener its full-size url.
 */
public class TextLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TextLivePhraseModel> list = new ArrayList<>();
    private final IChatGraphicViewListener listener;

    public TextLiveAdapter(Context context, List<TextLivePhraseModel> list, IChatGraphicViewListener listener) {
        this.context = context;
        this.listener = listener;
        setData(list);
    }

    /** Replaces the phrases shown. */
    public void setData(List<TextLivePhraseModel> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(context));
        row.addView(new TextView(context));
        row.addView(new UnifyImageView(context), new LinearLayout.LayoutParams(pad * 20, pad * 12));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextLivePhraseModel model = list.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        String head = model.getTime() == null ? "" : model.getTime();
        if (!TextUtils.isEmpty(model.getTitle())) {
            head = head + "  " + model.getTitle();
        }
        ((TextView) row.getChildAt(0)).setText(head);
        ((TextView) row.getChildAt(1)).setText(model.getContent());
        UnifyImageView image = (UnifyImageView) row.getChildAt(2);
        List<TextLiveImageModel> images = model.getImages();
        final TextLiveImageModel first = images == null || images.isEmpty() ? null : images.get(0);
        image.setVisibility(first == null ? View.GONE : View.VISIBLE);
        if (first == null) {
            image.setOnClickListener(null);
            return;
        }
        image.setImageURI(TextUtils.isEmpty(first.thumb) ? first.origin : first.thumb);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClicked(v, first.origin);
                }
            }
        });
    }
}
