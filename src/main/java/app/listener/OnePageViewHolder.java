/*
 * Binds one social feed post (OnePageModel) into a data-bound item layout: author name, avatar and
 * pendant badges, foldable text, media, counters, follow and like buttons, age with source, and an
 * optional mirror link. bindModel does the full binding and installs click handlers that forward
 * to an OnePageListener, open author or scheme screens, or share the post; every handler records
 * the click with the analytics helper. The update methods refresh one part (comments, like,
 * follow, media stats) without a full rebind. The type given to the constructor rearranges the
 * layout once, and the type given to bindModel chooses whether the comment counter and mirror link
 * are wired.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FeedShareItemBinding;
import app.intent.SchemeHelper;
import app.route.OnePageAuthorRoute;

import com.quaderel.news.news.R;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.SocialShareHelper;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.model.OnePageModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OnePageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set once in the constructor from the item view; every bind and update method writes through
     * it.
     */
    public FeedShareItemBinding binding;

    /**
     * Type 0 leaves the inflated constraints as they are.
     */
    public OnePageViewHolder(View itemView) {
        this(itemView,0);
    }


    /**
     * One instance is shared across binds, so it reads the model from the view tag at click time
     * rather than capturing it.
     */
    public final View.OnClickListener authorClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag is set by bindModel. The instanceof check also rejects a null tag, so an
            // unbound view, like one bound to an item without an author, only records the click.
            if (!(v.getTag(R.id.icon) instanceof OnePageModel) || ((OnePageModel) v.getTag(R.id.icon)).author == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            OnePageModel model = (OnePageModel) v.getTag(R.id.icon);
            // The author was checked above.
            String scheme = model.author.scheme;
            String path = SchemeHelper.extractSchemePath(scheme);
            // A null path fails the equals check and goes to the generic branch. Only the "author"
            // path builds the in-app author screen from the model; any other scheme is resolved
            // generically and may give no intent.
            if ("author".equals(path)) {
                Intent intent = new OnePageAuthorRoute.Builder()
                        .setAuthor(model.author)
                        .setId(model.author.id)
                        .build()
                        .toIntent(itemView.getContext());
                itemView.getContext().startActivity(intent);
            } else {
                Intent intent = SchemeHelper.createIntentFromScheme(itemView.getContext(), scheme);
                if (intent != null) {
                    itemView.getContext().startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Binds with type 0, so the comment counter gets its listener and the mirror link stays
     * hidden.
     */
    public void bind(OnePageListener listener, OnePageModel model, int position) {
        bindModel(listener, model, position, 0);
    }

    public void bindModel(final OnePageListener listener, final OnePageModel model, int pos, int type) {
        // Returning here leaves a recycled holder showing the previous item's content and
        // listeners. An item without an author is bound with a blank name, avatar and pendants.
        if (model == null) {
            return;
        }
        // The whole model is the item view's tag, while the avatar views hold it under the
        // R.id.icon key that authorClickListener reads.
        itemView.setTag(model);
        if (model.author == null || TextUtils.isEmpty(model.author.name)) {
            binding.title.setText("");
        } else {
            binding.title.setText(model.author.name);
        }
        if (TextUtils.isEmpty(model.text)) {
            binding.content.setVisibility(View.GONE);
        } else {
            if (model.has_local_time == 1) {
                // The converted text is written back into the model, so later binds and other
                // readers of model.text see the converted value.
                model.text = AppUtils.convertLocalTime(model.text);
            }
            TextLinkHelper.setFoldableCommentText(itemView.getContext(), binding.content,
                    null, null, model.text, null, 0, 0, 0, 0, true, true);
            binding.content.setVisibility(View.VISIBLE);
        }
        // Pendants are cleared and rebuilt on every bind so a recycled row does not keep old
        // badges.
        binding.pendants.removeAllViews();
        if (model.author != null && model.author.pendants != null && !model.author.pendants.isEmpty()) {
            for (OnePageModel.PendantsModel pendant : model.author.pendants) {
                if (pendant == null) {
                    continue;
                }
                UnifyImageView view = (UnifyImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_ornaments, binding.pendants, false);
                // Example: width 60 and height 20 give ratio 3.0; if either size is 0 the badge
                // falls back to 1, square, instead of a zero or infinite ratio.
                if (pendant.width != 0 && pendant.height != 0) {
                    view.setAspectRatio(pendant.width * 1.0f / pendant.height);
                } else {
                    view.setAspectRatio(1);
                }
                view.setImageURI(pendant.icon);
                binding.pendants.addView(view);
            }
            binding.pendants.setVisibility(View.VISIBLE);
        } else {
            binding.pendants.setVisibility(View.GONE);
        }
        binding.icon.setImageURI(model.author == null ? null : model.author.avatar);
        // Avatar, its background and title all carry the model under R.id.icon, but only the
        // background gets authorClickListener here.
        binding.icon.setTag(R.id.icon, model);
        binding.iconBg.setTag(R.id.icon, model);
        binding.iconBg.setOnClickListener(authorClickListener);
        binding.title.setTag(R.id.icon, model);

        binding.mediaLayout.setupView(itemView.getContext(), listener, model, type);
        binding.commentImg.setText(String.valueOf(model.comment_count));
        // Only the exact string "on" shows the close button, and its listener is set only when it
        // is visible.
        binding.closeButton.setVisibility("on".equals(model.close_status) ? View.VISIBLE : View.GONE);
        if (binding.closeButton.getVisibility() == View.VISIBLE) {
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    listener.onFooterClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Both helpers are also public so callers can refresh one button after the model changes
        // without a full rebind.
        updateLikeButton(model);
        updateFollowButton(model);
        binding.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                listener.onHeaderClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                listener.onCoverClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Only type 0 wires the comment counter; with other types no listener is set on it here.
        if (type == 0) {
            binding.commentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    listener.onPageSelected(model);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                listener.onPageSelected(model);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a share_url the click is only tracked. Otherwise a share report is
                // queued with "whatsapp", the model type and id, then the URL is shared; the cast
                // requires the view's context to be an Activity.
                if (TextUtils.isEmpty(model.share_url)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Context context = v.getContext();
                AppWorker.enqueueShareReport(context, "whatsapp",model.type, String.valueOf(model.id));
                SocialShareHelper.shareToWhatsapp((Activity) v.getContext(), null, model.share_url, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // timestamp is in seconds and is multiplied by 1000 for milliseconds; 0 or less means no
        // age. Example: an age text T and via "Web" give "T・Web", via alone gives "Web", and
        // neither hides the view.
        String timeStr = "";
        if (model.timestamp > 0) {
            timeStr = "" + DateTimeUtils.formatShortAgo(binding.time.getContext(), model.timestamp * 1000L);
        }
        if (!TextUtils.isEmpty(model.via)) {
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = model.via;
            } else {
                timeStr += "・" + model.via;
            }
        }
        if (!TextUtils.isEmpty(timeStr)) {
            binding.time.setText(timeStr);
            binding.time.setVisibility(View.VISIBLE);
        } else {
            binding.time.setVisibility(View.GONE);
        }
        // The mirror link shows only for type 1 with non-empty text; without a scheme its listener
        // is cleared so a recycled view opens nothing.
        if (type == 1 && model.entities != null && model.entities.mirror != null && !TextUtils.isEmpty(model.entities.mirror.text)) {
            binding.link.setText(model.entities.mirror.text);
            binding.link.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.entities.mirror.scheme)) {
                binding.link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent intent = SchemeHelper.createIntentFromScheme(view.getContext(), model.entities.mirror.scheme);
                        if (intent != null) {
                            view.getContext().startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                binding.link.setOnClickListener(null);
            }
        } else {
            binding.link.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the counter text only; the click handlers keep the model captured at bind.
     */
    public void updateComments(OnePageModel model) {
        binding.commentImg.setText(String.valueOf(model.comment_count));
    }

    /**
     * Picks the drawable and text color from favorited and always writes favorite_count.
     */
    public void updateLikeButton(OnePageModel model) {
        if (model.favorited) {
            binding.likeImg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_liked, 0, 0, 0);
            binding.likeImg.setTextColor(Color.parseColor("#FB7E7E"));
        } else {
            binding.likeImg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_like, 0, 0, 0);
            binding.likeImg.setTextColor(Color.parseColor("#2D2F32"));
        }
        binding.likeImg.setText(String.valueOf(model.favorite_count));
    }

    /**
     * Hidden with no author or no follow_status; "following" gets the followed style and label,
     * and any other non-empty status gets the follow style.
     */
    public void updateFollowButton(OnePageModel model) {
        if (model.author != null && !TextUtils.isEmpty(model.author.follow_status)) {
            if ("following".equals(model.author.follow_status)) {
                binding.follow.setText("Following");
                binding.follow.setBackgroundResource(R.drawable.shape_twitter_followed_bg);
                binding.follow.setTextColor(Color.parseColor("#808C9399"));
            } else {
                binding.follow.setText("Follow");
                binding.follow.setBackgroundResource(R.drawable.shape_twitter_follow_bg);
                binding.follow.setTextColor(Color.parseColor("#8C9399"));
            }
            binding.follow.setVisibility(View.VISIBLE);
        } else {
            binding.follow.setVisibility(View.GONE);
        }
    }

    public void updateStats(OnePageModel model) {
        // With no child views in mediaLayout there is nothing to update.
        if (binding.mediaLayout.getChildCount() == 0) {
            return;
        }
        binding.mediaLayout.update(model);
    }

    public OnePageViewHolder(View itemView, int type) {
        super(itemView);
        // DataBindingUtil.bind needs the item view to be the root of the layout that generates
        // FeedShareItemBinding.
        binding = (FeedShareItemBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        // Type 1 moves the content below the avatar and aligns content and like button to the parent's left edge
        if (type == 1 && itemView instanceof ConstraintLayout) {
            ConstraintSet con = new ConstraintSet();
            con.clone((ConstraintLayout) itemView);
            con.connect(binding.content.getId(), ConstraintSet.TOP, binding.icon.getId(), ConstraintSet.BOTTOM);
            con.connect(binding.content.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            con.connect(binding.likeImg.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            // Margins are given in dp and converted to pixels: 10 on top and 12 on the left of the
            // content.
            con.setMargin(binding.content.getId(), ConstraintSet.TOP, AppUtils.dip2px(itemView.getContext(), 10));
            con.setMargin(binding.content.getId(), ConstraintSet.LEFT, AppUtils.dip2px(itemView.getContext(), 12));
            con.applyTo((ConstraintLayout)itemView);
        }
    }
}
