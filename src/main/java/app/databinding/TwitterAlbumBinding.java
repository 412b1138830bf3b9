/*
 * Holds final references to the five views of an album item: the album view, the comment text and
 * its layout, the user icon and the username. The root view is not one of these fields; the
 * constructor stores only its last five arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.TwitterAlbumView;
import com.quaderel.news.view.UnifyImageView;

public abstract class TwitterAlbumBinding extends ViewDataBinding {
    @NonNull
    public final TwitterAlbumView album;

    @NonNull
    public final TextView comment;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final UnifyImageView userIcon;

    @NonNull
    public final TextView username;

    /**
     * The two TextView arguments are comment (second) and username (last), so their order decides
     * which text goes where.
     */
    public TwitterAlbumBinding(Object bindingComponent, View view, int localFieldCount, TwitterAlbumView twitterAlbumView, TextView textView, LinearLayout linearLayout, UnifyImageView unifyImageView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.album = twitterAlbumView;
        this.comment = textView;
        this.commentLayout = linearLayout;
        this.userIcon = unifyImageView;
        this.username = textView2;
    }
}
