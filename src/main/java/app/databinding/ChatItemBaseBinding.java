/*
 * Holds typed references to the views of a chat list item: a chat view, title and content text, an
 * icon, a media container and a bottom bar. A concrete subclass finds these views in the inflated
 * layout and hands them to the constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.ChatView;
import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.view.UnifyImageView;

public abstract class ChatItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ChatView chatView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final UnifyImageView iconView;
    @NonNull
    public final RelativeLayout mediaLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TwitterBottomView twitterBottom;

    /**
     * The super call registers the binding component, the root and the number of observed fields;
     * ChatItemBinding passes 0 here because it observes nothing.
     */
    public ChatItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TwitterBottomView twitterBottom, ChatView chatView, TextView contentView, UnifyImageView iconView, RelativeLayout mediaLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twitterBottom = twitterBottom;
        this.chatView = chatView;
        this.contentView = contentView;
        this.iconView = iconView;
        this.mediaLayout = mediaLayout;
        this.titleView = titleView;
    }
}
