// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: a dialog
// listing the clarities of a video, built in code.
package com.xiao.nicevideoplayer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ChangeClarityDialog extends Dialog {
    /** Told which clarity was picked. */
    public interface OnClarityChangedListener {
        void onClarityChanged(int clarityIndex);

        void onClarityNotChanged();
    }

    private final LinearLayout mLinearLayout;
    private int mCurrentCheckedIndex;
    private OnClarityChangedListener mListener;

    public ChangeClarityDialog(Context context) {
        super(context);
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(mLinearLayout);
    }

    public void setClarityGrade(List<String> items, int defaultCheckedIndex) {
        mCurrentCheckedIndex = defaultCheckedIndex;
        mLinearLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView itemView = new TextView(getContext());
            itemView.setText(items.get(i));
            itemView.setSelected(i == defaultCheckedIndex);
            final int index = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        if (index != mCurrentCheckedIndex) {
                            mListener.onClarityChanged(index);
                        } else {
                            mListener.onClarityNotChanged();
                        }
                    }
                    // Unlike NiceVideoPlayer's dialog, which moves the selected mark to the picked
                    // item, this stub leaves each item's selected state as set until
                    // setClarityGrade runs again.
                    mCurrentCheckedIndex = index;
                    dismiss();
                }
            });
            mLinearLayout.addView(itemView);
        }
    }

    public void setOnClarityCheckedListener(OnClarityChangedListener listener) {
        mListener = listener;
    }
}
