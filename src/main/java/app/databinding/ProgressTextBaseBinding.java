/*
 * Holds the views of a progress-and-text layout, namely the root LinearLayout, a ProgressImageView
 * and a TextView. The constructor that ProgressTextBinding calls with the mapped views stores them
 * once in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.view.ProgressImageView;

public abstract class ProgressTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ProgressImageView progressView;
    @NonNull
    public final TextView textView;

    public ProgressTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, ProgressImageView progressView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressView = progressView;
        this.textView = textView;
    }
}
