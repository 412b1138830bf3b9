package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaderel.news.R;

/**
 * The screens' title bar: a left button (and a second one beside it), the title, a right
 * button (and a second one), a download progress in place of the right button, and a bottom
 * line. Buttons show a drawable or a text; 0 or an empty text hides them.
 */
public class TitleView extends BaseTitleView implements View.OnClickListener {

    private TextView mLeftButton;
    private TextView mLeft1Button;
    private TextView mTitle;
    private ImageView mTitleImage;
    private TextView mRightButton;
    private TextView mRight1Button;
    private ProgressBar mRightProgress;
    private View mBottomLine;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        mLeftButton = (TextView) findViewById(R.id.title_left_button);
        mLeft1Button = (TextView) findViewById(R.id.title_left1_button);
        mTitle = (TextView) findViewById(R.id.title_text);
        mTitleImage = (ImageView) findViewById(R.id.title_image);
        mRightButton = (TextView) findViewById(R.id.title_right_button);
        mRight1Button = (TextView) findViewById(R.id.title_right1_button);
        mRightProgress = (ProgressBar) findViewById(R.id.title_right_progress);
        mBottomLine = findViewById(R.id.title_bottom_line);
        mLeftButton.setOnClickListener(this);
        mLeft1Button.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        mRight1Button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mTitleViewListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.title_left_button) {
            mTitleViewListener.onLeftClicked();
        } else if (id == R.id.title_left1_button) {
            mTitleViewListener.onLeft1Clicked();
        } else if (id == R.id.title_text) {
            mTitleViewListener.onTitleClicked();
        } else if (id == R.id.title_right_button) {
            mTitleViewListener.onRightClicked();
        } else if (id == R.id.title_right1_button) {
            mTitleViewListener.onRight1Clicked();
        }
    }

    /** Sets the title, the left button's drawable and the right button's drawable at once. */
    public void initTitleBar(String title, int leftRes, int rightRes) {
        setTitle(title);
        setLeftButton(leftRes);
        setRightButton(rightRes);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(VISIBLE);
    }

    /** Sets the title at textSize sp. */
    public void setTitle(String title, int textSize) {
        setTitle(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** Sets the title at textSize sp, at most maxEms wide (0: no limit), ending in an ellipsis. */
    public void setTitle(String title, int textSize, int maxEms) {
        setTitle(title, textSize);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setMaxEms(maxEms > 0 ? maxEms : Integer.MAX_VALUE);
    }

    public void setHtmlTitle(String html) {
        mTitle.setText(Html.fromHtml(html));
        mTitle.setVisibility(VISIBLE);
    }

    public void setTitleWithColor(String title, String color) {
        setTitle(title);
        mTitle.setTextColor(Color.parseColor(color));
    }

    public void hideTitle() {
        mTitle.setVisibility(GONE);
    }

    /** Shows the title image in place of the title text. */
    public void showTitleImage(boolean show) {
        mTitleImage.setVisibility(show ? VISIBLE : GONE);
        mTitle.setVisibility(show ? GONE : VISIBLE);
    }

    public void setLeftButton(int drawableRes) {
        setButton(mLeftButton, drawableRes, null);
    }

    public void setLeftButton(String text) {
        setButton(mLeftButton, 0, text);
    }

    public void setLeft1Button(int drawableRes) {
        setButton(mLeft1Button, drawableRes, null);
    }

    public void setRightButton(int drawableRes) {
        mRightProgress.setVisibility(GONE);
        setButton(mRightButton, drawableRes, null);
    }

    public void setRightButton(String text) {
        mRightProgress.setVisibility(GONE);
        setButton(mRightButton, 0, text);
    }

    public void setRight1Button(int drawableRes) {
        setButton(mRight1Button, drawableRes, null);
    }

    /** The comments button: the comments icon with the count beside it. */
    public void setRightButtonForNews(String count) {
        setRightButtonForNews(count, R.drawable.comments_count);
    }

    public void setRightButtonForNews(String count, int drawableRes) {
        mRightProgress.setVisibility(GONE);
        setButton(mRightButton, drawableRes, count);
    }

    /** The comments button of an account's article: the count beside the comments icon. */
    public void setRightButtonForAcountNews(String count) {
        setRightButtonForNews(count, R.drawable.comments_count);
    }

    /** Puts a download progress in place of the right button. */
    public void setRightButtonWithProgressBar() {
        mRightButton.setVisibility(GONE);
        mRightProgress.setProgress(0);
        mRightProgress.setVisibility(VISIBLE);
    }

    /** Sets the progress (0 to 100) of the download shown in place of the right button. */
    public void setTitleProgress(int progress) {
        mRightProgress.setProgress(progress);
    }

    public void showLine(boolean show) {
        mBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public View getBottomLine() {
        return mBottomLine;
    }

    private void setButton(TextView button, int drawableRes, String text) {
        if (drawableRes == 0 && TextUtils.isEmpty(text)) {
            button.setVisibility(GONE);
            return;
        }
        button.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        button.setText(text);
        button.setVisibility(VISIBLE);
    }
}
