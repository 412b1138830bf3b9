/*
 * Image view that plays a progress animation only while visible. The animation is loaded once
 * after inflation. Each later setVisibility call starts it when the view becomes VISIBLE and
 * clears it otherwise, then passes the value on.
 */
package org.callavo.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.callavo.messenger.R;

public class ProgressImageView2 extends ImageView
{
    private Animation animation;
    public ProgressImageView2(Context context) {
        super(context);
    }

    public ProgressImageView2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ProgressImageView2(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        // Only runs for views inflated from XML, so this is where the animation gets loaded.
        animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.progress);
        // A view inflated already visible gets its animation attached right away.
        if (getVisibility() == View.VISIBLE)
        {
            setAnimation(animation);
        }
        super.onFinishInflate();
    }

    @Override
    public void setVisibility(int visibility)
    {
        if (visibility == VISIBLE)
        {
            startAnimation(animation);
        }
        else
        {
            clearAnimation();
        }
        super.setVisibility(visibility);
    }
}
