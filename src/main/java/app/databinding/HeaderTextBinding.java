/*
 * Holds final, typed references to the six views of a header-and-text layout, including its
 * ConstraintLayout root. The constructor hands the binding component, root view and
 * observable-field count to ViewDataBinding, then stores each remaining argument in its field by
 * position.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;

public abstract class HeaderTextBinding extends ViewDataBinding {
    @NonNull
    public final UnifyImageView header;

    @NonNull
    public final UnifyImageView icon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextViewFixTouchConsume text;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * The two UnifyImageView arguments come first, header then icon, and the two TextView
     * arguments come last, time then title; any other order compiles but swaps the fields.
     */
    public HeaderTextBinding(Object bindingComponent, View view, int localFieldCount, UnifyImageView unifyImageView, UnifyImageView unifyImageView2, ConstraintLayout constraintLayout, TextViewFixTouchConsume textViewFixTouchConsume, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.header = unifyImageView;
        this.icon = unifyImageView2;
        this.rootLayout = constraintLayout;
        this.text = textViewFixTouchConsume;
        this.time = textView;
        this.title = textView2;
    }
}
