/*
 * An emoji keyboard laid out as a 7-column grid. When it is built, it copies the emoji with type 0
 * from EmojiManager into its own list and adds one extra cell at the end for delete. Each cell
 * loads its image through EmojiManager from the file path stored for the emoji's alias. A tap at a
 * position inside the list reports that emoji to the listener, and a tap on the last cell reports
 * delete.
 */
package com.quaderel.news.view.expression;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quaderel.news.model.EmojiModel;
import com.quaderel.news.util.EmojiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel: a grid of the downloaded emoji and, last, a delete key; a tap tells the
 * listener which emoji was picked or that delete was pressed.
 */
public class ExpressionSelectView extends GridView implements AdapterView.OnItemClickListener {

    /**
     * Filled once in the constructor. Emoji that EmojiManager gets later appear only in a newly
     * built view.
     */
    private final List<EmojiModel> mEmojis = new ArrayList<>();
    private OnExpressionClickListener mListener;

    public ExpressionSelectView(Context context) {
        this(context, null);
    }

    public ExpressionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seven cells per row; for example, 20 emoji plus delete make 21 cells, which is exactly 3
        // rows.
        setNumColumns(7);
        for (EmojiModel emoji : EmojiManager.getInstance().collectEmojis()) {
            if (emoji.type == 0) {
                mEmojis.add(emoji);
            }
        }
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One more than the emoji count; the extra last position is the delete key.
                return mEmojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete position has no model, so null is returned for it.
                return position < mEmojis.size() ? mEmojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only if it is an ImageView; otherwise a new one is
                // built.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                // Each cell is 40 dp square in pixels; at density 2.5 this is (int) 100.0, which
                // is 100 px.
                int size = (int) (40 * getResources().getDisplayMetrics().density);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                if (position < mEmojis.size()) {
                    String path = EmojiManager.getInstance().emojiFileMap.get(mEmojis.get(position).alias);
                    // An alias with no file path, or a path that loads nothing, leaves the cell
                    // empty. Setting null also clears any image left by a recycled view.
                    Drawable drawable = path == null ? null : EmojiManager.getInstance().loadDrawable(path);
                    view.setImageDrawable(drawable);
                } else {
                    view.setImageResource(android.R.drawable.ic_input_delete);
                }
                return view;
            }
        });
        setOnItemClickListener(this);
    }

    public void setOnExpressionClickListener(OnExpressionClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, taps are ignored.
        if (mListener == null) {
            return;
        }
        // The same index test as getView, so the last cell always means delete.
        if (position < mEmojis.size()) {
            mListener.OnExpressionClick(mEmojis.get(position));
        } else {
            mListener.OnExpressionClickDelete();
        }
    }

    /** Told of the emoji picked or of the delete key. */
    public interface OnExpressionClickListener {
        void OnExpressionClickDelete();

        void OnExpressionClick(EmojiModel entity);
    }
}
