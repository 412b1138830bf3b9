/*
 * Draws one knockout-bracket match: two team slots (icon plus name) and a score view from the
 * inflated XML, with connector lines painted over the children. Each line set is a vertical branch
 * from the centre of each slot, a horizontal bar to the score's centre, and a trunk continuing
 * past the junction. The lines go below the teams for the up direction and above the icon row for
 * the down direction. onFinishInflate binds the children and inflates the slots, so setImage,
 * setText and the listener setters rely on it having run. setWinner dims the losing slot and picks
 * which branch dispatchDraw redraws in the highlight colour.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

/**
 * 淘汰赛view
 */
public class TreeItemNew extends RelativeLayout {
    /**
     * Values accepted by setWinner; anything else, including null, means no winner.
     */
    public static final String ISLEFT = "left";
    public static final String ISRIGHT = "right";
    /**
     * Highlight types read by dispatchDraw; NONE, or any value other than LEFT and RIGHT, leaves
     * every line in the default colour.
     */
    public static final int LINE_HIHGLIGHT_TYPE_NONE = 1;
    public static final int LINE_HIHGLIGHT_TYPE_LEFT = 2;
    public static final int LINE_HIHGLIGHT_TYPE_RIGHT = 3;
    /**
     * 方向类型：向上
     */
    public static final int LINE_DIRECTION_UP_TYPE = 1;
    /**
     * 方向类型：向下
     */
    public static final int LINE_DIRECTION_DOWN_TYPE = 2;
    public static final String DEFAULT_MATCH_ID = "0";
    /**
     * Gap in raw pixels between the team views and the start of each branch; added below the left
     * slot's bottom when up, subtracted from the icon row's top when down.
     */
    public static final int LINE_MARGIN_TOP = 10;
    private static final String HIGH_LIGHT_DEFAULT_COLOR = "#404c57";
    private static final String HIGGH_LIGHT_COLOR = "#606f80";
    public LocaleTextView mScoreView;
    LayoutInflater mLayoutInflater;
    private LinearLayout mLeftView;
    private LinearLayout mRightView;
    /**
     * Length in pixels of the trunk beyond the junction with the horizontal bars.
     */
    private final int mLineTrunkHeight = 25;
    /**
     * Stroke width in pixels; the 2 and 4 pixel offsets in dispatchDraw are sized to it.
     */
    private final int mLineWidth = 4;
    private boolean mMarginFlag = false;
    private final Paint mPaint;
    private TextView mLeftText;
    private UnifyImageView mLeftIcon;
    private TextView mRightText;
    private UnifyImageView mRightIcon;
    /**
     * Set once restoreChild has run in the down direction, so the score's top margin is moved to
     * the bottom only the first time.
     */
    private boolean isInverted = false;
    /**
     * Defaults to LEFT, so the left branch is highlighted until setWinner or drawLineLight chooses
     * otherwise.
     */
    private int mHighlightType = LINE_HIHGLIGHT_TYPE_LEFT;
    public int mDirectionType = LINE_DIRECTION_UP_TYPE;
    /**
     * Overwritten in initAttr; when the attribute is absent it falls back to 10 pixels, not 25.
     */
    private int mLineBranchHeight = 25;
    private int mTeamIconSize;
    private LinearLayout mLlTeamIcon;

    /**
     * getDimension already returns pixels, truncated here to int; the icon size defaults to 20dp
     * converted to pixels.
     */
    private void initAttr(Context c, AttributeSet attrs) {
        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.TreeItemNew);
        mLineBranchHeight = (int) a.getDimension(R.styleable.TreeItemNew_line_height_vertical, 10);
        mTeamIconSize = (int) a.getDimension(R.styleable.TreeItemNew_team_icon_size, AppUtils.dpToPx(c, 20.0F));
        a.recycle();
    }

    public TreeItemNew(Context c) {
        this(c, null);
    }

    public TreeItemNew(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public TreeItemNew(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        initAttr(c, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint();
        setPaintColor(HIGH_LIGHT_DEFAULT_COLOR);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mLineWidth);
    }

    private void restoreChild() {
        // Bottom alignment is added to the icon row and the score for the down direction only.
        // Rules are only added here, never removed. The score's top margin is moved into its
        // bottom margin once.
        if (mDirectionType != LINE_DIRECTION_DOWN_TYPE) {
            return;
        }
        // Captures the prior state so the margin swap below happens only on the first inversion;
        // later calls leave the margins as they are.
        boolean wasInverted = this.isInverted;
        this.isInverted = true;
        RelativeLayout.LayoutParams llp1 = (RelativeLayout.LayoutParams) mLlTeamIcon.getLayoutParams();
        llp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLlTeamIcon.setLayoutParams(llp1);
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) mScoreView.getLayoutParams();
        llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (!wasInverted) {
            // Clears the left, top and right margins and reuses the former top margin as the
            // bottom margin, e.g. top 12 becomes bottom 12.
            llp.setMargins(0, 0, 0, llp.topMargin);
        }
        mScoreView.setLayoutParams(llp);
    }

    private void setPaintColor(String color) {
        mPaint.setColor(Color.parseColor(color));
    }

    /**
     * Mutates the icon's existing params in place without calling setLayoutParams; the cast needs
     * the icon's parent in the inflated item to be a LinearLayout.
     */
    private void setTeamIconSize(UnifyImageView iv) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        lp.width = mTeamIconSize;
        lp.height = mTeamIconSize;
    }

    /**
     * 初始化左右 两侧 队伍图标 队伍名 的控制状态
     */
    private void setTreeIconText() {
        // Clears both slots and inflates one item into each, replacing the icon and text
        // references, so images and names set earlier are lost and setImage and setText must run
        // again after a direction change.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(getContext());
        }
        mLeftView.removeAllViews();
        mRightView.removeAllViews();
        if (mDirectionType == LINE_DIRECTION_UP_TYPE) {
            // Inflated with a null root, so the item root's own layout attributes are not applied
            // when it is added.
            View iconUp = mLayoutInflater.inflate(R.layout.item_tree_view_up_new, null);
            mLeftView.addView(iconUp);
            mLeftIcon = (UnifyImageView) iconUp.findViewById(R.id.icon);
            setTeamIconSize(mLeftIcon);
            mLeftText = (TextView) iconUp.findViewById(R.id.text);
            View iconDown = mLayoutInflater.inflate(R.layout.item_tree_view_up_new, null);
            mRightView.addView(iconDown);
            mRightIcon = (UnifyImageView) iconDown.findViewById(R.id.icon);
            setTeamIconSize(mRightIcon);
            mRightText = (TextView) iconDown.findViewById(R.id.text);
        } else {
            View iconUp = mLayoutInflater.inflate(R.layout.item_tree_view_up_new, null);
            mLeftView.addView(iconUp);
            mLeftIcon = (UnifyImageView) iconUp.findViewById(R.id.icon);
            setTeamIconSize(mLeftIcon);
            mLeftText = (TextView) iconUp.findViewById(R.id.text);

            View iconDown = mLayoutInflater.inflate(R.layout.item_tree_view_up_new, null);
            mRightView.addView(iconDown);
            mRightIcon = (UnifyImageView) iconDown.findViewById(R.id.icon);
            setTeamIconSize(mRightIcon);
            mRightText = (TextView) iconDown.findViewById(R.id.text);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines paint over them.
        super.dispatchDraw(canvas);
        // A highlighted pass leaves the paint in the highlight colour, so each pass starts by
        // resetting it.
        setPaintColor(HIGH_LIGHT_DEFAULT_COLOR);
        int lineH;
        int middleW;
        int middleH;
        int middleL;
        int middleLeftW;
        int middleRightW;
        if (mDirectionType == LINE_DIRECTION_UP_TYPE) {
            // Up direction, e.g. left slot bottom 60 gives a branch start at y 70 and, with a
            // branch height of 25, an end at 95; x values are the horizontal centres of each slot
            // and of the score.
            middleLeftW = mLeftView.getLeft() + mLeftView.getMeasuredWidth() / 2;
            middleW = mLeftView.getBottom() + LINE_MARGIN_TOP;
            middleH = middleW + mLineBranchHeight;
            middleL = mScoreView.getLeft() + mScoreView.getMeasuredWidth() / 2;
            canvas.drawLine(middleLeftW, middleW, middleLeftW, middleH, mPaint);
            // The bar sits 2 pixels above the branch end; with a 4-pixel stroke it covers y 91 to
            // 95, so its lower edge is flush with the branch tip.
            canvas.drawLine(middleLeftW, middleH - 2, middleL, middleH - 2, mPaint);

            middleRightW = mRightView.getLeft() + mRightView.getMeasuredWidth() / 2;
            // The right branch also starts from the left slot's bottom, so both slots are taken to
            // end at the same height.
            lineH = middleW + mLineBranchHeight;
            canvas.drawLine(middleRightW, middleW, middleRightW, lineH, mPaint);
            canvas.drawLine(middleRightW, lineH - 2, middleL, lineH - 2, mPaint);
            // The trunk starts 4 pixels above the junction, overlapping the bar, and runs
            // mLineTrunkHeight past it, e.g. from 91 to 120.
            canvas.drawLine(middleL, middleH - 4, middleL, middleH + mLineTrunkHeight, mPaint);
            // Any other type, including NONE, leaves the default-coloured drawing as it is.
            if (mHighlightType == LINE_HIHGLIGHT_TYPE_LEFT) {
                setPaintColor(HIGGH_LIGHT_COLOR);
                // redraw the winner's branch and the trunk in the highlight color
                canvas.drawLine(middleLeftW, middleW, middleLeftW, middleH, mPaint);
                canvas.drawLine(middleLeftW, middleH - 2, middleL, middleH - 2, mPaint);
                canvas.drawLine(middleL, middleH - 4, middleL, middleH + mLineTrunkHeight, mPaint);
            } else if (mHighlightType == LINE_HIHGLIGHT_TYPE_RIGHT) {
                setPaintColor(HIGGH_LIGHT_COLOR);
                // redraw the winner's branch and the trunk in the highlight color
                canvas.drawLine(middleRightW, middleW, middleRightW, lineH, mPaint);
                canvas.drawLine(middleRightW, lineH - 2, middleL, lineH - 2, mPaint);
                canvas.drawLine(middleL, middleH - 4, middleL, middleH + mLineTrunkHeight, mPaint);


            }
        } else {
            middleLeftW = mLeftView.getLeft() + mLeftView.getMeasuredWidth() / 2;
            // Down direction mirrors the up case upward from the icon row, e.g. icon row top 200
            // gives a start at 190, branch end 165, bar at 167 and a trunk from 169 up to 140.
            middleW = mLlTeamIcon.getTop() - LINE_MARGIN_TOP;
            middleH = middleW - mLineBranchHeight;
            middleL = mScoreView.getLeft() + mScoreView.getMeasuredWidth() / 2;


            canvas.drawLine(middleLeftW, middleW, middleLeftW, middleH, mPaint);
            canvas.drawLine(middleLeftW, middleH + 2, middleL, middleH + 2, mPaint);

            middleRightW = mRightView.getLeft() + mRightView.getMeasuredWidth() / 2;
            // Equal to middleH; the right branch is measured from the icon row top too.
            lineH = middleW - mLineBranchHeight;
            canvas.drawLine(middleRightW, middleW, middleRightW, lineH, mPaint);
            canvas.drawLine(middleRightW, lineH + 2, middleL, lineH + 2, mPaint);
            canvas.drawLine(middleL, middleH + 4, middleL, middleH - mLineTrunkHeight, mPaint);
            if (mHighlightType == LINE_HIHGLIGHT_TYPE_LEFT) {
                setPaintColor(HIGGH_LIGHT_COLOR);
                // redraw the winner's branch and the trunk in the highlight color
                canvas.drawLine(middleLeftW, middleW, middleLeftW, middleH, mPaint);
                canvas.drawLine(middleLeftW, middleH + 2, middleL, middleH + 2, mPaint);
                canvas.drawLine(middleL, middleH + 4, middleL, middleH - mLineTrunkHeight, mPaint);
            } else if (mHighlightType == LINE_HIHGLIGHT_TYPE_RIGHT) {
                setPaintColor(HIGGH_LIGHT_COLOR);
                // redraw the winner's branch and the trunk in the highlight color
                canvas.drawLine(middleRightW, middleW, middleRightW, lineH, mPaint);
                canvas.drawLine(middleRightW, lineH + 2, middleL, lineH + 2, mPaint);
                canvas.drawLine(middleL, middleH + 4, middleL, middleH - mLineTrunkHeight, mPaint);
            }
        }

    }

    /**
     * Stores the type and invalidates so dispatchDraw repaints with it; values other than LEFT and
     * RIGHT draw no highlight.
     */
    public void drawLineLight(int type) {
        mHighlightType = type;
        invalidate();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds children by id from the inflated XML; setTreeIconText needs mLeftView and
        // mRightView to be non-null.
        mLeftView = findViewById(R.id.left);
        mRightView = findViewById(R.id.right);
        mScoreView = findViewById(R.id.score);
        mLlTeamIcon = findViewById(R.id.ll_team_icon);
        setTreeIconText();
    }

    /**
     * The slots are re-inflated before restoreChild re-anchors children; switching back to up does
     * not remove the bottom rules added earlier.
     */
    public void setDirectionType(int directionType) {
        this.mDirectionType = directionType;
        setTreeIconText();
        restoreChild();
    }

    /**
     * Needs onFinishInflate to have run, since the icon references come from setTreeIconText.
     */
    public void setImage(String left, String right) {
        mLeftIcon.setImageURI(AppUtils.getImageUri(left));
        mRightIcon.setImageURI(AppUtils.getImageUri(right));
    }

    /**
     * Clicks are forwarded only when the model reports a team A; the model is captured at call
     * time, so a later model needs a new call. Returns this for chaining.
     */
    public TreeItemNew setLeftListener(final TreeItemListener listener, final DataModel dataModel) {
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataModel.hasTeamA()) {
                    listener.onTeamClick(dataModel.team_A_id);
                }
            }
        });
        return this;
    }

    public void setMarginFlag() {
        this.mMarginFlag = true;
    }

    /**
     * Same as setLeftListener, for team B.
     */
    public TreeItemNew setRightListener(final TreeItemListener listener, final DataModel dataModel) {
        mRightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataModel.hasTeamB()) {
                    listener.onTeamClick(dataModel.team_B_id);
                }
            }
        });
        return this;
    }

    /**
     * Unlike the team listeners, forwards every click together with the whole model.
     */
    public TreeItemNew setScoreListener(final TreeItemListener listener, final DataModel dataModel) {
        mScoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onScoreClick(dataModel);
            }
        });
        return this;
    }

    /**
     * Only tags the score view; the null check covers calls made before onFinishInflate bound it.
     */
    public void setScoreViewLarge() {
        if (mScoreView != null) {
            mScoreView.setTag("score_size_large");
        }
    }

    public void setText(String left, String right) {
        mLeftText.setText(left);
        mRightText.setText(right);
    }

    /**
     * The loser is faded to half opacity and no winner restores both to full; e.g. "right" dims
     * the left slot to 0.5 and highlights the right branch.
     */
    public void setWinner(String win) {
        if (ISLEFT.equals(win)) {
            mLeftView.setAlpha(1.0f);
            mRightView.setAlpha(0.5f);
            mHighlightType = LINE_HIHGLIGHT_TYPE_LEFT;
        } else if (ISRIGHT.equals(win)) {
            mLeftView.setAlpha(0.5f);
            mRightView.setAlpha(1.0f);
            mHighlightType = LINE_HIHGLIGHT_TYPE_RIGHT;
        } else {
            mRightView.setAlpha(1.0f);
            mLeftView.setAlpha(1.0f);
            mHighlightType = LINE_HIHGLIGHT_TYPE_NONE;
        }
        drawLineLight(mHighlightType);
    }

    /**
     * Score taps pass the match model, team taps pass the team id.
     */
    public interface TreeItemListener {
        void onScoreClick(DataModel dataModel);

        void onTeamClick(String id);
    }

}
