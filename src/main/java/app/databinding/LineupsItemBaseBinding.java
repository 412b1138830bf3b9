/*
 * Holds typed references to the views of a lineups list item: icon, title and content text, a
 * media container, a lineups view and a bottom bar. The subclass resolves them from the inflated
 * layout and passes them in, and they are kept in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.NewsLineupsView;
import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.view.UnifyImageView;

public abstract class LineupsItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TwitterBottomView bottomBar;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final UnifyImageView iconView;
    @NonNull
    public final NewsLineupsView lineupsView;
    @NonNull
    public final RelativeLayout mediaLayout;
    @NonNull
    public final TextView titleView;

    /**
     * The argument order, with the bottom bar first and the title last, is the order that
     * LineupsItemBinding's casts follow.
     */
    public LineupsItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TwitterBottomView bottomBar, TextView contentView, UnifyImageView iconView, NewsLineupsView lineupsView, RelativeLayout mediaLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.contentView = contentView;
        this.iconView = iconView;
        this.lineupsView = lineupsView;
        this.mediaLayout = mediaLayout;
        this.titleView = titleView;
    }
}
