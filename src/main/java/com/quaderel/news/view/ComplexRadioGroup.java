package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons may sit inside nested layouts: checking any RadioButton in it (at any
 * depth) unchecks the others and tells the group's listener.
 */
public class ComplexRadioGroup extends RadioGroup {

    private OnCheckedChangeListener mListener;
    private boolean mUpdating;
    private int mButtons;
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mUpdating || !isChecked) {
                return;
            }
            mUpdating = true;
            uncheckOthers(ComplexRadioGroup.this, buttonView);
            mUpdating = false;
            if (mListener != null) {
                mListener.onCheckedChanged(ComplexRadioGroup.this, buttonView.getId());
            }
        }
    };

    public ComplexRadioGroup(Context context) {
        super(context);
    }

    public ComplexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        // A button added without an id takes its place among the buttons as its id (0, 1, 2...), the
        // way the screens find them; RadioGroup would give it a generated one after this.
        if (child instanceof CompoundButton && child.getId() == View.NO_ID) {
            child.setId(mButtons++);
        }
        super.onViewAdded(child);
        hook(child);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hook(this);
    }

    private void hook(View view) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof CompoundButton) {
            if (view != checked) {
                ((CompoundButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }

    @Override
    public void clearCheck() {
        mUpdating = true;
        uncheckOthers(this, null);
        mUpdating = false;
    }
}
