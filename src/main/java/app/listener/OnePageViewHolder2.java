/*
 * Renders one feed post as a card inside a RecyclerView list: author header, foldable linked text,
 * pendant icons, counters, a quoted post, a colored label and up to three photos. bind fills every
 * part from an OnePageModel and ends by calling bindPhotos, which rewrites the card's
 * ConstraintLayout for one, two or three photos. Because bindPhotos applies new constraints to the
 * shared root layout, bind first restores the layout snapshot taken in the constructor, so a
 * recycled holder never keeps the previous post's arrangement. Taps are handed to an
 * OnePageListener, turned into intents from scheme strings or routes, or sent to WhatsApp, and
 * each handler reports the tap to the analytics helper on every exit path.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ShareCardBinding;
import app.intent.SchemeHelper;
import app.route.OnePageAuthorRoute;
import app.route.OnePageDetailRoute;
import app.route.ShowPicRoute;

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

import java.util.ArrayList;
import java.util.List;

public class OnePageViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Typed view references for the card; the constructor's cast holds only if itemView was
     * inflated from the share card layout.
     */
    public ShareCardBinding binding;

    /**
     * Snapshot of the root layout's constraints exactly as inflated, taken once and reused as the
     * baseline on every bind.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();

    public OnePageViewHolder2(View itemView) {
        super(itemView);
        this.binding = (ShareCardBinding) DataBindingUtil.bind(itemView);
        // Cloning here, before any bind, captures the untouched layout; cloning later would
        // capture constraints already changed by bindPhotos.
        constraintSet.clone(binding.rootLayout);
    }

    /**
     * Returns without touching any view when the model or its author is null, so a recycled card
     * then shows whatever the last bound post left on it.
     */
    public void bind(final Context context, final OnePageListener listener, final OnePageModel onePageModel) {
        if (onePageModel == null || onePageModel.author == null) {
            return;
        }
        // Stored under the plain view tag, separate from the R.id.icon keyed tags that
        // schemeClickListener reads.
        itemView.setTag(onePageModel);
        // Resets the layout before anything else; if a post has no photos bindPhotos returns
        // early, and this reset is what clears the image row arranged for the previous post.
        constraintSet.applyTo(binding.rootLayout);
        if (TextUtils.isEmpty(onePageModel.author.name)) {
            binding.title.setText("");
        } else {
            binding.title.setText(onePageModel.author.name);
        }
        if (TextUtils.isEmpty(onePageModel.text)) {
            binding.content.setVisibility(View.GONE);
        } else {
            // The model's text is overwritten in place, so any later reader of text sees the
            // formatted string rather than the raw one.
            if (onePageModel.has_local_time == 1) {
                onePageModel.text = AppUtils.formatLocalTime(onePageModel.text);
            }
            // Patterns and schemes are kept in two parallel lists, where index i in srcList pairs
            // with index i in linkList; an entry with a null or empty pattern is skipped in both
            // lists, so the pairing stays aligned.
            List<String> srcList = new ArrayList<>();
            List<String> linkList = new ArrayList<>();
            if (onePageModel.entities != null && onePageModel.entities.schemes != null && !onePageModel.entities.schemes.isEmpty()) {
                for (OnePageModel.schemeModel item : onePageModel.entities.schemes) {
                    if (item == null || TextUtils.isEmpty(item.pattern)) {
                        continue;
                    }
                    srcList.add(item.pattern);
                    linkList.add(item.scheme);
                }
            }
            TextLinkHelper.setFoldableCommentText(itemView.getContext(), binding.content, srcList, linkList, onePageModel.text, null, 0, 0, 0, 0, true, true);
            binding.content.setVisibility(View.VISIBLE);
        }
        // Pendant views are rebuilt from scratch because a recycled card still holds the previous
        // author's icons.
        binding.pendants.removeAllViews();
        if (onePageModel.author.pendants != null && !onePageModel.author.pendants.isEmpty()) {
            for (OnePageModel.PendantsModel pendantsModel : onePageModel.author.pendants) {
                if (pendantsModel == null) {
                    continue;
                }
                UnifyImageView unifyImageView = (UnifyImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_ornaments, binding.pendants, false);
                // Width over height gives the ratio, so 60 by 20 yields 3.0; a zero in either
                // dimension would divide by zero or give zero, so the icon falls back to a square.
                if (pendantsModel.width != 0 && pendantsModel.height != 0) {
                    unifyImageView.setAspectRatio((pendantsModel.width * 1.0f / pendantsModel.height));
                } else {
                    unifyImageView.setAspectRatio(1);
                }
                unifyImageView.setImageURI(pendantsModel.icon);
                binding.pendants.addView(unifyImageView);
            }
            binding.pendants.setVisibility(View.VISIBLE);
        } else {
            binding.pendants.setVisibility(View.GONE);
        }
        binding.icon.setImageURI(onePageModel.author.avatar);
        binding.icon.setTag(R.id.icon, onePageModel);
        binding.iconBg.setTag(R.id.icon, onePageModel);
        // Only the avatar background gets the click handler; it finds the post through the
        // R.id.icon tag set just above rather than through a captured variable.
        binding.iconBg.setOnClickListener(schemeClickListener);

        binding.title.setTag(R.id.icon, onePageModel);
        binding.commentImg.setText(String.valueOf(onePageModel.comment_count));
        // The close button shows only when close_status is exactly "on"; any other value,
        // including null, hides it.
        binding.closeButton.setVisibility("on".equals(onePageModel.close_status) ? View.VISIBLE : View.GONE);
        if (binding.closeButton.getVisibility() == View.VISIBLE) {
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFooterClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Sets the like button's icon, color and count before its click handler is attached.
        updateFavoriteState(onePageModel);
        binding.likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCoverClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.commentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPageSelected(onePageModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPageBound(onePageModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.whatsappImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a share URL there is nothing to send, so the tap is only reported to
                // analytics.
                if (TextUtils.isEmpty(onePageModel.share_url)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                AppWorker.enqueueShareReport(v.getContext(), "whatsapp", onePageModel.type, String.valueOf(onePageModel.id));
                // The cast requires the button to sit in an Activity context; any other context
                // type throws ClassCastException here.
                SocialShareHelper.shareToWhatsapp((Activity) v.getContext(), null, onePageModel.share_url, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Builds the meta line from an age and a source: with both, the result is the age text, a
        // middle dot, then the source; with only one, that one alone; with neither, the time view
        // is hidden.
        String time = "";
        if (onePageModel.timestamp > 0) {
            // The timestamp is in seconds and is scaled to milliseconds; the long literal keeps
            // the product in long arithmetic.
            time += DateTimeUtils.formatShortAgo(binding.time.getContext(), onePageModel.timestamp * 1000L);
        }
        if (!TextUtils.isEmpty(onePageModel.via)) {
            if (TextUtils.isEmpty(time)) {
                time = onePageModel.via;
            } else {
                time = time + "\u30fb" + onePageModel.via;
            }
        }
        if (!TextUtils.isEmpty(time)) {
            binding.time.setText(time);
            binding.time.setVisibility(View.VISIBLE);
        } else {
            binding.time.setVisibility(View.GONE);
        }
        final OnePageModel quoted_status = onePageModel.quoted_status;
        if (quoted_status.author != null) {
            binding.subIcon.setImageURI(quoted_status.author.avatar);
            binding.subTitle.setText(quoted_status.author.name);
            binding.subIcon.setVisibility(View.VISIBLE);
            binding.subTitle.setVisibility(View.VISIBLE);
            if (quoted_status.timestamp > 0) {
                binding.subTime.setText(DateTimeUtils.formatShortAgo(context, quoted_status.timestamp * 1000L));
                binding.subTime.setVisibility(View.VISIBLE);
            }
        }
        binding.subText.setText(quoted_status.text);
        String url = "";
        // The preview prefers the first photo's small URL and falls back to the video cover only
        // when no usable photo URL exists.
        if (quoted_status.entities != null && quoted_status.entities.media != null) {
            if (quoted_status.entities.media.photo != null && !quoted_status.entities.media.photo.isEmpty()
                    && quoted_status.entities.media.photo.get(0) != null
                    && quoted_status.entities.media.photo.get(0).small != null
                    && !TextUtils.isEmpty(quoted_status.entities.media.photo.get(0).small.url)) {
                url = quoted_status.entities.media.photo.get(0).small.url;
            } else if (quoted_status.entities.media.video != null) {
                url = quoted_status.entities.media.video.cover;
            }
        }
        if (TextUtils.isEmpty(url)) {
            binding.subHeader.setVisibility(View.GONE);
        } else {
            binding.subHeader.setImageURI(url);
        }
        binding.subTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A resolvable scheme wins and gets the quoted model attached under
                // ONE_PAGE_MODEL; otherwise a detail route is built for the quoted post's id at
                // position 0.
                Intent intent = SchemeHelper.createIntentFromScheme(context, quoted_status.scheme);
                if (intent == null) {
                    intent = new OnePageDetailRoute.Builder().setId(quoted_status.id).setPosition(0).setOnePageModel(quoted_status).build().toIntent(v.getContext());
                } else {
                    intent.putExtra("ONE_PAGE_MODEL", quoted_status);
                }
                // Covers the route's toIntent returning null, so startActivity is never called
                // with null.
                if (intent == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (onePageModel.label != null && !TextUtils.isEmpty(onePageModel.label.text)) {
            binding.label.setVisibility(View.VISIBLE);
            binding.label.setText(onePageModel.label.text);
            // A label color that parseColor cannot read throws; the catch clears the background
            // while the label stays visible with its text.
            try {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(onePageModel.label.color));
                drawable.setCornerRadius(AppUtils.dp2px(context, 2));
                binding.label.setBackground(drawable);
            } catch (Exception e) {
                binding.label.setBackground(null);
                e.printStackTrace();
            }
        } else {
            binding.label.setVisibility(View.GONE);
        }
        bindPhotos(context, onePageModel);
    }

    /**
     * Lays out and fills only the photo slots a post needs; counts of one, two and three each have
     * a branch, while larger counts match none and the layout stays as restored at the start of
     * bind.
     */
    public void bindPhotos(final Context context, OnePageModel onePageModel) {
        if (onePageModel.entities == null || onePageModel.entities.media == null) {
            return;
        }
        if (onePageModel.entities.media.photo == null || onePageModel.entities.media.photo.isEmpty()) {
            return;
        }
        final List<OnePageModel.EntitiesModel.MediaModel.PhotoModel> photos = onePageModel.entities.media.photo;
        // Shared by every click handler created below; it is fully filled before this method
        // returns, so each viewer opens with the whole set and starts at that slot's index.
        final ArrayList<String> urls = new ArrayList<>();
        // One photo gets a single wide slot aligned with the title, with a 10dp left and an 88dp
        // right margin; image2 and image3 lose their horizontal anchors.
        if (photos.size() == 1) {
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.rootLayout);
            set.setVisibility(R.id.image1, 1);
            set.setVisibility(R.id.image2, ConstraintSet.GONE);
            set.setVisibility(R.id.image3, ConstraintSet.GONE);
            set.connect(R.id.image1, ConstraintSet.LEFT, R.id.title, ConstraintSet.LEFT);
            set.connect(R.id.image1, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.setMargin(R.id.image1, ConstraintSet.LEFT, AppUtils.dp2px(context, 10.0f));
            set.setMargin(R.id.image1, ConstraintSet.RIGHT, AppUtils.dp2px(context, 88.0f));
            set.clear(R.id.image2, ConstraintSet.LEFT);
            set.clear(R.id.image2, ConstraintSet.RIGHT);
            set.clear(R.id.image3, ConstraintSet.LEFT);
            set.clear(R.id.image3, ConstraintSet.RIGHT);
            set.applyTo(binding.rootLayout);
            // Only the single-photo case loads the large variant; the multi-photo cases use small.
            OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel photo = photos.get(0).large;
            urls.add(photo.url);
            // Starts at 16:9 and keeps it when the photo has a zero dimension. Wide photos are
            // capped at 16:9: 3000 by 1000 gives 3.0, cut to about 1.78, while 1920 by 1080 stays
            // about 1.78. Tall photos have a floor of 3:4: 600 by 1200 gives 0.5, raised to 0.75,
            // while 900 by 1000 stays 0.9.
            float aspectRatio = 16.0f / 9;
            if (photo.w != 0 && photo.h != 0) {
                if (photo.w >= photo.h) {
                    // 横向宽屏
                    float ratio = photo.w * 1.0f / photo.h;
                    if (ratio > 16.0f / 9) {
                        ratio = 16.0f / 9;
                    }
                    aspectRatio = ratio;
                } else {
                    // 竖向长屏
                    float ratio = photo.w * 1.0f / photo.h;
                    if (ratio < 3 / 4f) {
                        ratio = 3 / 4f;
                    }
                    aspectRatio = ratio;
                }
            }
            binding.image1.setUnifyImageScaleType(6);
            binding.image1.setAspectRatio(aspectRatio);
            binding.image1.setImageURI(photo.url);
            binding.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new ShowPicRoute.Builder().setUrls(urls).setIndex(0).build().buildIntent(binding.rootLayout.getContext());
                    if (intent != null) {
                        binding.rootLayout.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (photos.size() == 2) {
            // Two photos form a packed horizontal chain of square tiles, 2dp apart, starting 10dp
            // in from the title and ending 22dp from the right edge.
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.rootLayout);
            set.setVisibility(R.id.image1, 1);
            set.setVisibility(R.id.image2, 1);
            set.setVisibility(R.id.image3, ConstraintSet.GONE);
            set.connect(R.id.image1, ConstraintSet.LEFT, R.id.title, ConstraintSet.LEFT);
            set.connect(R.id.image1, ConstraintSet.RIGHT, R.id.image2, ConstraintSet.LEFT);
            set.connect(R.id.image2, ConstraintSet.LEFT, R.id.image1, ConstraintSet.RIGHT);
            set.connect(R.id.image2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.setMargin(R.id.image1, ConstraintSet.LEFT, AppUtils.dp2px(context, 10.0f));
            // Zeroed so only image2's 2dp left margin separates the tiles, and any margin left
            // over from an earlier branch is dropped.
            set.setMargin(R.id.image1, ConstraintSet.RIGHT, 0);
            set.setMargin(R.id.image2, ConstraintSet.LEFT, AppUtils.dp2px(context, 2.0f));
            set.setMargin(R.id.image2, ConstraintSet.RIGHT, AppUtils.dp2px(context, 22.0f));
            // The chain style is set on each member of the chain.
            set.setHorizontalChainStyle(R.id.image1, ConstraintSet.CHAIN_PACKED);
            set.setHorizontalChainStyle(R.id.image2, ConstraintSet.CHAIN_PACKED);
            set.clear(R.id.image3, ConstraintSet.LEFT);
            set.clear(R.id.image3, ConstraintSet.RIGHT);
            set.applyTo(binding.rootLayout);
            OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel photo = photos.get(0).small;
            urls.add(photo.url);
            binding.image1.setUnifyImageScaleType(6);
            binding.image1.setAspectRatio(1);
            binding.image1.setImageURI(photo.url);
            binding.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new ShowPicRoute.Builder().setUrls(urls).setIndex(0).build().buildIntent(binding.rootLayout.getContext());
                    if (intent != null) {
                        binding.rootLayout.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            photo = photos.get(1).small;
            urls.add(photo.url);
            binding.image2.setUnifyImageScaleType(6);
            binding.image2.setAspectRatio(1);
            binding.image2.setImageURI(photo.url);
            binding.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new ShowPicRoute.Builder().setUrls(urls).setIndex(1).build().buildIntent(binding.rootLayout.getContext());
                    if (intent != null) {
                        binding.rootLayout.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (photos.size() == 3) {
            // Three photos extend the same packed chain to a third square tile, again with 2dp
            // gaps and a 22dp right end margin.
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.rootLayout);
            set.setVisibility(R.id.image1, 1);
            set.setVisibility(R.id.image2, 1);
            set.setVisibility(R.id.image3, 1);
            set.connect(R.id.image1, ConstraintSet.LEFT, R.id.title, ConstraintSet.LEFT);
            set.connect(R.id.image1, ConstraintSet.RIGHT, R.id.image2, ConstraintSet.LEFT);
            set.connect(R.id.image2, ConstraintSet.LEFT, R.id.image1, ConstraintSet.RIGHT);
            set.connect(R.id.image2, ConstraintSet.RIGHT, R.id.image3, ConstraintSet.LEFT);
            set.connect(R.id.image3, ConstraintSet.LEFT, R.id.image2, ConstraintSet.RIGHT);
            set.connect(R.id.image3, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.setMargin(R.id.image1, ConstraintSet.LEFT, AppUtils.dp2px(context, 10.0f));
            set.setMargin(R.id.image1, ConstraintSet.RIGHT, 0);
            set.setMargin(R.id.image2, ConstraintSet.LEFT, AppUtils.dp2px(context, 2.0f));
            set.setMargin(R.id.image3, ConstraintSet.LEFT, AppUtils.dp2px(context, 2.0f));
            set.setMargin(R.id.image3, ConstraintSet.RIGHT, AppUtils.dp2px(context, 22.0f));
            set.setHorizontalChainStyle(R.id.image1, ConstraintSet.CHAIN_PACKED);
            set.setHorizontalChainStyle(R.id.image2, ConstraintSet.CHAIN_PACKED);
            set.setHorizontalChainStyle(R.id.image3, ConstraintSet.CHAIN_PACKED);
            set.applyTo(binding.rootLayout);
            // Tiles are filled in list order, so urls holds the photos in that order and indices
            // 0, 1 and 2 match image1, image2 and image3.
            OnePageModel.EntitiesModel.MediaModel.PhotoModel.PhotoDetailModel photo = photos.get(0).small;
            urls.add(photo.url);
            binding.image1.setUnifyImageScaleType(6);
            binding.image1.setAspectRatio(1);
            binding.image1.setImageURI(photo.url);
            binding.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new ShowPicRoute.Builder().setUrls(urls).setIndex(0).build().buildIntent(binding.rootLayout.getContext());
                    if (intent != null) {
                        binding.rootLayout.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            photo = photos.get(1).small;
            urls.add(photo.url);
            binding.image2.setUnifyImageScaleType(6);
            binding.image2.setAspectRatio(1);
            binding.image2.setImageURI(photo.url);
            binding.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new ShowPicRoute.Builder().setUrls(urls).setIndex(1).build().buildIntent(binding.rootLayout.getContext());
                    if (intent != null) {
                        binding.rootLayout.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            photo = photos.get(2).small;
            urls.add(photo.url);
            binding.image3.setUnifyImageScaleType(6);
            binding.image3.setAspectRatio(1);
            binding.image3.setImageURI(photo.url);
            binding.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new ShowPicRoute.Builder().setUrls(urls).setIndex(2).build().buildIntent(binding.rootLayout.getContext());
                    if (intent != null) {
                        binding.rootLayout.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Shared by every bind instead of one listener per post; it reads the post back from the
     * tapped view's R.id.icon tag and ignores views that carry no model there.
     */
    public final View.OnClickListener schemeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (!(view.getTag(R.id.icon) instanceof OnePageModel)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            OnePageModel onePageModel = (OnePageModel) view.getTag(R.id.icon);
            String scheme = onePageModel.author.scheme;
            // When the author scheme's path is "author" it opens the author route built from the
            // author object and its id; any other scheme is resolved generically and skipped when
            // no intent results.
            if ("author".equals(SchemeHelper.extractSchemePath(scheme))) {
                OnePageAuthorRoute route = new OnePageAuthorRoute.Builder().setAuthor(onePageModel.author).setId(onePageModel.author.id).build();
                Intent intent = route.toIntent(itemView.getContext());
                itemView.getContext().startActivity(intent);
            } else {
                Intent intent = SchemeHelper.createIntentFromScheme(itemView.getContext(), scheme);
                if (intent != null) {
                    itemView.getContext().startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Can also be called on its own to refresh the like button after the favorite state or count
     * changes; favorited picks the filled icon in a red tone, otherwise the outline icon in a dark
     * gray.
     */
    public void updateFavoriteState(OnePageModel onePageModel) {
        if (onePageModel.favorited) {
            binding.likeImg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_liked, 0, 0, 0);
            binding.likeImg.setTextColor(Color.parseColor("#FB7E7E"));
        } else {
            binding.likeImg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_like, 0, 0, 0);
            binding.likeImg.setTextColor(Color.parseColor("#2D2F32"));
        }
        // The count is shown as plain decimal text with no abbreviation.
        binding.likeImg.setText(String.valueOf(onePageModel.favorite_count));
    }
}
