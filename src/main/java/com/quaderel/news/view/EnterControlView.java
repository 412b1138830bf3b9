/*
 * Builds a vertical bar whose first child is a horizontal row of 44dp square tool buttons and,
 * once initExpression runs, a 200dp emoji panel below that row. The emoji button is made first and
 * hidden, so it stays leftmost. The add*ToolType methods append buttons after it in call order and
 * return them for the screen to wire up. The emoji button toggles the panel through
 * showExpressionSelectView, which also reports each open or close to the listener's onSlide. Panel
 * picks are written straight into the EditText the listener supplies, so nothing reaches any text
 * until setEnterToolsViewListener has been called.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaderel.news.R;
import com.quaderel.news.model.EmojiModel;
import com.quaderel.news.view.expression.ExpressionSelectView;

/**
 * The bar under a comment editor: the tool buttons a screen adds (photo, camera, lineup), the
 * emoji button, and the emoji panel it opens, whose picks go into the listener's edit text.
 */
public class EnterControlView extends LinearLayout {

    private final LinearLayout mToolsLayout;
    private final ImageView mExpressionButton;
    /**
     * Null until initExpression builds it; every use checks for that.
     */
    private ExpressionSelectView mExpressionSelectView;
    private EnterToolsViewListener mListener;

    public EnterControlView(Context context) {
        this(context, null);
    }

    public EnterControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mToolsLayout = new LinearLayout(context);
        mToolsLayout.setOrientation(HORIZONTAL);
        addView(mToolsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Created before any other tool so it takes the first slot in the row; NO_ID leaves it
        // without an id, unlike the photo, camera and battle tools.
        mExpressionButton = newTool(R.drawable.icon_news_expression, View.NO_ID);
        mExpressionButton.setVisibility(GONE);
        mExpressionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens when the panel is absent or hidden, else closes; before initExpression
                // this still tells the listener onSlide(true) though no panel appears.
                boolean show = mExpressionSelectView == null || mExpressionSelectView.getVisibility() != VISIBLE;
                showExpressionSelectView(show);
            }
        });
    }

    private ImageView newTool(int drawable, int id) {
        ImageView tool = new ImageView(getContext());
        tool.setId(id);
        tool.setImageResource(drawable);
        // 44dp in pixels, truncated: at density 2.75 this is 121 px.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        mToolsLayout.addView(tool, new LayoutParams(size, size));
        return tool;
    }

    public void setEnterToolsViewListener(EnterToolsViewListener listener) {
        mListener = listener;
    }

    /** Builds the emoji panel (once) and shows the emoji button. */
    public void initExpression() {
        // Keeps a repeat call from adding a second panel; a repeat call only reshows the emoji
        // button.
        if (mExpressionSelectView == null) {
            mExpressionSelectView = new ExpressionSelectView(getContext());
            mExpressionSelectView.setVisibility(GONE);
            mExpressionSelectView.setOnExpressionClickListener(new ExpressionSelectView.OnExpressionClickListener() {
                @Override
                public void OnExpressionClickDelete() {
                    EditText edit = mListener == null ? null : mListener.getEnterEditTextView();
                    if (edit == null) {
                        return;
                    }
                    // Removes the single char before the cursor; a cursor at 0, or -1 when the
                    // field has no selection, removes nothing.
                    int position = edit.getSelectionStart();
                    if (position > 0) {
                        edit.getEditableText().delete(position - 1, position);
                    }
                }

                @Override
                public void OnExpressionClick(EmojiModel entity) {
                    EditText edit = mListener == null ? null : mListener.getEnterEditTextView();
                    // Drops the pick when there is no field or when the listener says no more
                    // emoji may be added.
                    if (edit == null || mListener != null && !mListener.getExpressiongTotal()) {
                        return;
                    }
                    Editable text = edit.getEditableText();
                    // getSelectionStart is -1 with no selection, so the alias then goes at the
                    // start of the text.
                    text.insert(Math.max(0, edit.getSelectionStart()), entity.alias);
                }
            });
            // The panel is 200dp tall, e.g. 400 px at density 2, and is added after the tools row
            // so it sits beneath it.
            int height = (int) (200 * getResources().getDisplayMetrics().density);
            addView(mExpressionSelectView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        mExpressionButton.setVisibility(VISIBLE);
    }

    public View addPhotoToolType() {
        return newTool(R.drawable.icon_enter_tool_photo, R.id.item_enter_tool_photo);
    }

    public View addCameraToolType() {
        return newTool(R.drawable.icon_enter_tool_camera, R.id.item_enter_tool_camera);
    }

    public View addBattleToolType() {
        return newTool(R.drawable.icon_enter_tool_battle, R.id.item_enter_tool_battle);
    }

    /** Opens or closes the emoji panel; the listener hears of it as a slide. */
    public void showExpressionSelectView(boolean show) {
        if (mExpressionSelectView != null) {
            mExpressionSelectView.setVisibility(show ? VISIBLE : GONE);
        }
        // The listener hears the requested state even when no panel exists to change.
        if (mListener != null) {
            mListener.onSlide(show);
        }
    }

    public void showExpressionImageView(boolean show) {
        mExpressionButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void hideExpressionSelect() {
        showExpressionSelectView(false);
    }

    /** The screen's side of the bar. */
    public interface EnterToolsViewListener {
        /** The emoji panel opened (true) or closed. */
        void onSlide(boolean draged);

        /**
         * The field that emoji picks and deletes act on; returning null makes both do nothing.
         */
        EditText getEnterEditTextView();

        /** Whether emoji may still be added. */
        boolean getExpressiongTotal();
    }
}
