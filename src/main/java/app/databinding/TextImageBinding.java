/*
 * Holds final, typed references to a text view, an image view and their ConstraintLayout root; the
 * constructor passes the first three arguments to ViewDataBinding and stores the rest in order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;

public abstract class TextImageBinding extends ViewDataBinding {
    @NonNull
    public final UnifyImageView image;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextViewFixTouchConsume text;

    public TextImageBinding(Object bindingComponent, View view, int localFieldCount, UnifyImageView unifyImageView, ConstraintLayout constraintLayout, TextViewFixTouchConsume textViewFixTouchConsume) {
        super(bindingComponent, view, localFieldCount);
        this.image = unifyImageView;
        this.rootLayout = constraintLayout;
        this.text = textViewFixTouchConsume;
    }
}
