/*
 * Renders one entry of a match text-live feed in a single ConstraintLayout that is reused for
 * goals, cards, substitutions, ordinary and special events. onFinishInflate binds the child views,
 * registers click handling and snapshots the inflated constraints. A caller then invokes one setup
 * entry point, which styles the header, score strip and texts, then hands off to setupPersonView
 * for the player rows and showGifView for the attached image. Both helpers rebuild constraints
 * through applyConstraintSet, cloned from the current layout each time, while setupGoalView and
 * setupSubstitutionView first restore the inflated snapshot. View tags carry player schemes and
 * image URLs from binding to onClick.
 */
package com.quaderel.news.match.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.quaderel.news.entity.model.TextLiveGoalModel
import com.quaderel.news.entity.model.preview.TeamInfoModel
import com.quaderel.news.imageloader.progress.CircleProgressView
import com.quaderel.news.match.R
import com.quaderel.news.util.AppUtils
import com.quaderel.news.view.UnifyImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import image.ImageLoader2

import app.intent.SchemeHelper

import app.route.ShowPicRoute

import kotlin.jvm.JvmOverloads

class TextLiveGoalView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context!!, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Child views stay null until onFinishInflate looks them up. Each access below is guarded by a
     * null check, so a layout without one of these ids skips that view instead of failing.
     */
    var gifMarkView: ImageView? = null
    /**
     * Its tag holds the original image URL set by showGifView. onClick opens that URL in the
     * picture viewer, and isCurrentGif compares load callbacks against it.
     */
    var gifView: UnifyImageView? = null
    var gifBgView: ImageView? = null
    var space4View: Space? = null
    var space3View: Space? = null
    var eventDescView: TextView? = null
    var eventPerson1NameView: TextView? = null
    var eventPersonNameView: TextView? = null
    var eventPersonIconView: UnifyImageView? = null
    var eventNameBgView: ImageView? = null
    var scopeTextView: TextView? = null
    var spaceView: Space? = null
    var scopeTeamBView: UnifyImageView? = null
    var scopeTeamAView: UnifyImageView? = null
    var space2View: Space? = null
    var space1View: Space? = null
    var scopeBgView: ImageView? = null
    var teamNameView: TextView? = null
    var eventNameView: TextView? = null
    var timeView: TextView? = null
    var eventTypeView: ImageView? = null
    var eventTypeBgView: ImageView? = null
    var lineView: ImageView? = null
    /**
     * Its tag holds the original URL only when the image is animated; a click passes that URL to
     * loadGif.
     */
    var gifPlayView: ImageView? = null
    var line3View: ImageView? = null
    var bgView: ImageView? = null
    /**
     * Shown only while loadGif reports progress for the image currently bound; showGifView hides
     * it on every rebind.
     */
    var circleProgressView: CircleProgressView? = null
    private val mDefaultColor = "#2d2f32"
    /**
     * Scratch set: each relayout clones the view's current constraints into it, edits a few
     * connections or margins and applies it back. Edits therefore build on whatever layout the
     * view holds at that moment.
     */
    private val applyConstraintSet: ConstraintSet = ConstraintSet()
    /**
     * Snapshot of the inflated layout, taken once in onFinishInflate. It is applied at the start
     * of setupGoalView and setupSubstitutionView to undo relayouts left by an earlier binding of
     * this view.
     */
    private val resetConstraintSet: ConstraintSet = ConstraintSet()
    /**
     * Loads the full image at url into gifView and drives the circular progress view while it
     * downloads. Every callback first checks isCurrentGif, because the view may be rebound to
     * another entry before a slow load finishes. Without that check, a stale load would hide or
     * update the progress ring of the new entry. For example, if a load for URL A is running and
     * showGifView then sets the gifView tag to URL B, later callbacks for A leave the ring
     * untouched.
     */
    private fun loadGif(url: String) {
        ImageLoader2.getInstance().loadImage(getContext(), url, gifView, true,
            object : ImageLoader2.ImageLoadCallback() {
                // A successful load hides the ring, matching the done branch of the progress
                // callback below.
                override fun onSuccess(drawable: Drawable, isGif: Boolean) {
                    super.onSuccess(drawable, isGif)
                    if (circleProgressView != null && isCurrentGif(url)) {
                        circleProgressView!!.setVisibility(View.GONE)
                    }
                }
            },
            // hides the progress view once loading is done, otherwise shows the current progress
            ImageLoader2.IProgress { done, progress, current, total ->
                if (done) {
                    if (circleProgressView != null && isCurrentGif(url)) {
                        circleProgressView!!.setVisibility(View.GONE)
                    }
                } else {
                    if (circleProgressView != null && isCurrentGif(url)) {
                        // The progress value is passed through as the loader reports it; current
                        // and total are not used.
                        circleProgressView!!.progress = progress
                    }
                    if (circleProgressView != null && isCurrentGif(url)) {
                        circleProgressView!!.setVisibility(View.VISIBLE)
                    }
                }
            })
    }

    /**
     * True while gifView's tag still equals url, meaning the view has not been bound to another
     * image since the load began. False when gifView is missing.
     */
    private fun isCurrentGif(url: String): Boolean {
        return gifView != null && url == gifView!!.getTag()
    }

    /**
     * Shared styling for the three card entry points. Type 0 selects the yellow icon, 1 the red
     * icon, and any other value the second-yellow icon. The name and team text are yellow only for
     * 0 and red for both 1 and 2. The score strip is blanked and set INVISIBLE, and the player
     * rows go through setupPersonView with type 2 whatever the card color. The inflated constraint
     * snapshot is not restored first.
     */
    @SuppressLint("SetTextI18n")
    private fun setupColorView(model: TextLiveGoalModel?, type: Int) {
        if (model == null) {
            return
        }
        // Only the goal style shows the item background, so it is hidden here in case this view
        // last showed a goal.
        if (bgView != null) {
            bgView!!.setVisibility(View.GONE)
        }
        if (eventTypeView != null) {
            var bgType: Int
            bgType = when (type) {
                0 -> {
                    R.drawable.icon_yellow
                }
                1 -> {
                    R.drawable.icon_red
                }
                else -> {
                    R.drawable.icon_second_yellow
                }
            }
            eventTypeView!!.setBackgroundResource(bgType)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextColor(
                resources.getColor(
                    if (type == 0) R.color.textlive_yellow else R.color.textlive_red
                )
            )
        }
        if (eventDescView != null) {
            eventDescView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        if (timeView != null) {
            timeView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        // A null or empty time hides the time view (GONE) rather than leaving blank text in place.
        if (TextUtils.isEmpty(model.time)) {
            if (timeView != null) {
                timeView!!.setVisibility(View.GONE)
            }
        } else {
            if (timeView != null) {
                timeView!!.setVisibility(View.VISIBLE)
            }
            if (timeView != null) {
                timeView!!.setText(model.time)
            }
        }
        if (eventNameView != null) {
            eventNameView!!.setText(model.title)
        }
        // The team name is wrapped in parentheses. With no team the text is cleared, so this view
        // does not keep the previous entry's team.
        if (model.team != null) {
            if (teamNameView != null) {
                teamNameView!!.setText("(" + model.team?.name + ")")
            }
            if (teamNameView != null) {
                teamNameView!!.setTextColor(
                    resources.getColor(
                        if (type == 0) R.color.textlive_yellow else R.color.textlive_red
                    )
                )
            }
        } else {
            if (teamNameView != null) {
                teamNameView!!.setText("")
            }
        }
        // The content is cleared and the strip is set INVISIBLE rather than GONE, which keeps its
        // space while removing any score left from an earlier goal binding.
        if (scopeTextView != null) {
            scopeTextView!!.setText("")
        }
        if (scopeTeamAView != null) {
            scopeTeamAView!!.setImageURI("")
        }
        if (scopeTeamBView != null) {
            scopeTeamBView!!.setImageURI("")
        }
        if (scopeTextView != null) {
            scopeTextView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeTeamAView != null) {
            scopeTeamAView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeTeamBView != null) {
            scopeTeamBView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeBgView != null) {
            scopeBgView!!.setVisibility(View.INVISIBLE)
        }
        // This runs after eventNameView gets the title, because its no-player branch chooses the
        // description's anchor by whether model.title is empty.
        setupPersonView(model, 2)
        if (eventDescView != null) {
            eventDescView!!.setText(model.content)
        }
        // Called after the description is set. line3 ends up anchored below either the image
        // background or event_desc.
        showGifView(model)
        if (line3View != null) {
            line3View!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Fills the player rows and re-anchors the description. Type 0 is the goal style: the avatar
     * and name background are shown, and the first player appears in white as shirt number, dot
     * and name (shirt 7 with name Player gives "7.Player"). Any other type hides the avatar and
     * stacks both names under the event title; type 1 also adds substitution in/out icons. With no
     * first player, all rows are hidden and only the description anchor changes. Tags and compound
     * drawables are reset first, so the entry does not keep a link or icon from the previous
     * entry.
     */
    private fun setupPersonView(model: TextLiveGoalModel, type: Int) {
        val player_ref1 = model.player_ref1
        if (eventPersonNameView != null) {
            eventPersonNameView!!.setCompoundDrawables(null, null, null, null)
        }
        if (eventPerson1NameView != null) {
            eventPerson1NameView!!.setCompoundDrawables(null, null, null, null)
        }
        if (eventPersonNameView != null) {
            eventPersonNameView!!.setTag(null)
        }
        if (eventPersonIconView != null) {
            eventPersonIconView!!.setTag(null)
        }
        if (eventPerson1NameView != null) {
            eventPerson1NameView!!.setTag(null)
        }
        // The second player is only considered when the first exists; a model with player_ref2
        // alone shows no player rows.
        if (player_ref1 != null) {
            if (type == 0) {
                if (eventPersonNameView != null) {
                    eventPersonNameView!!.setTextColor(resources.getColor(R.color.white))
                }
                if (eventPerson1NameView != null) {
                    eventPerson1NameView!!.setTextColor(Color.parseColor("#6fec8c"))
                }
                if (eventPerson1NameView != null) {
                    eventPerson1NameView!!.setTypeface(Typeface.DEFAULT)
                }
                if (eventPerson1NameView != null) {
                    eventPerson1NameView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                }
                if (eventNameBgView != null) {
                    eventNameBgView!!.setVisibility(View.VISIBLE)
                }
                if (eventPersonIconView != null) {
                    eventPersonIconView!!.setVisibility(View.VISIBLE)
                }
                if (eventPersonNameView != null) {
                    eventPersonNameView!!.setVisibility(View.VISIBLE)
                }
                if (eventPersonIconView != null) {
                    eventPersonIconView!!.setImageURI(AppUtils.formatImageUrl(player_ref1.logo))
                }
                if (eventPersonNameView != null) {
                    eventPersonNameView!!.setText(player_ref1.shirt_number.toString() + "." + player_ref1.name)
                }
                if (eventPersonIconView != null) {
                    eventPersonIconView!!.setTag(player_ref1.scheme)
                }
                if (eventPersonNameView != null) {
                    eventPersonNameView!!.setTag(player_ref1.scheme)
                }
                // In the goal style the second player shows the name alone, without a shirt
                // number, in the regular 11dp font set above.
                val player_ref2 = model.player_ref2
                if (player_ref2 != null) {
                    if (eventPerson1NameView != null) {
                        eventPerson1NameView!!.setText(player_ref2.name)
                    }
                    if (eventPerson1NameView != null) {
                        eventPerson1NameView!!.setVisibility(View.VISIBLE)
                    }
                    if (eventPerson1NameView != null) {
                        eventPerson1NameView!!.setTag(model.player_ref2.scheme)
                    }
                } else {
                    if (eventPerson1NameView != null) {
                        eventPerson1NameView!!.setVisibility(View.GONE)
                    }
                }
                // Only the description's top margin changes here, to 10dp. Its anchor stays as the
                // current constraints hold it, and setupGoalView, the only caller using type 0,
                // has just restored those to the inflated layout.
                applyConstraintSet.clone(this)
                applyConstraintSet.setMargin(
                    R.id.event_desc,
                    TOP, AppUtils.dip2px(
                        context, 10f
                    )
                )
                applyConstraintSet.applyTo(this)
            } else {
                if (eventNameBgView != null) {
                    eventNameBgView!!.setVisibility(View.GONE)
                }
                if (eventPersonIconView != null) {
                    eventPersonIconView!!.setVisibility(View.GONE)
                }
                if (eventPersonNameView != null) {
                    eventPersonNameView!!.setVisibility(View.VISIBLE)
                }
                if (eventPersonNameView != null) {
                    eventPersonNameView!!.setText(player_ref1.shirt_number.toString() + "." + player_ref1.name)
                }
                if (eventPersonIconView != null) {
                    eventPersonIconView!!.setTag(player_ref1.scheme)
                }
                if (eventPersonNameView != null) {
                    eventPersonNameView!!.setTag(player_ref1.scheme)
                }
                // Type 1 puts the substitution-in icon, sized 14x14dp, left of the first name with
                // 7dp padding. setCompoundDrawables draws with the drawable's own bounds, which is
                // why setBounds is called first.
                if (type == 1) {
                    val drawable: Drawable = resources
                        .getDrawable(R.drawable.text_live_substitution_in)
                    drawable.setBounds(
                        0, 0, AppUtils.dip2px(
                            context,
                            14f
                        ), AppUtils.dip2px(context, 14f)
                    )
                    if (eventPersonNameView != null) {
                        eventPersonNameView!!.setCompoundDrawables(drawable, null, null, null)
                    }
                    if (eventPersonNameView != null) {
                        eventPersonNameView!!.setCompoundDrawablePadding(AppUtils.dip2px(context, 7f))
                    }
                }
                val player_ref2 = model.player_ref2
                if (player_ref2 != null) {
                    if (eventPerson1NameView != null) {
                        eventPerson1NameView!!.setVisibility(View.VISIBLE)
                    }
                    if (eventPerson1NameView != null) {
                        eventPerson1NameView!!.setText(
                            player_ref2.shirt_number
                                .toString() + "." + player_ref2.name
                        )
                    }
                    if (eventPerson1NameView != null) {
                        eventPerson1NameView!!.setTag(player_ref2.scheme)
                    }
                    // The matching substitution-out icon goes on the second name, with the same
                    // size and padding.
                    if (type == 1) {
                        val drawable: Drawable = resources
                            .getDrawable(R.drawable.text_live_substitution_out)
                        drawable.setBounds(
                            0, 0, AppUtils.dip2px(
                                context,
                                14f
                            ), AppUtils.dip2px(context, 14f)
                        )
                        if (eventPerson1NameView != null) {
                            eventPerson1NameView!!.setCompoundDrawables(drawable, null, null, null)
                        }
                        if (eventPerson1NameView != null) {
                            eventPerson1NameView!!.setCompoundDrawablePadding(
                                AppUtils.dip2px(
                                    context, 7f
                                )
                            )
                        }
                    }
                } else {
                    if (eventPerson1NameView != null) {
                        eventPerson1NameView!!.setVisibility(View.GONE)
                    }
                }
                // Both names take the description color. The second is bold at 13dp, undoing the
                // regular 11dp style the goal branch applies to the same view.
                if (eventPersonNameView != null) {
                    eventPersonNameView!!.setTextColor(
                        resources.getColor(R.color.textlive_evnt_desc)
                    )
                }
                if (eventPerson1NameView != null) {
                    eventPerson1NameView!!.setTextColor(
                        resources.getColor(
                            R.color.textlive_evnt_desc
                        )
                    )
                }
                if (eventPerson1NameView != null) {
                    eventPerson1NameView!!.setTypeface(Typeface.DEFAULT_BOLD)
                }
                if (eventPerson1NameView != null) {
                    eventPerson1NameView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                }
                // Rebuilds a vertical stack: the person name sits below event_name and aligned to
                // its start, the second name below the person name, and event_desc below the
                // second name. Their top margins are 5dp, 3dp and 3dp. Left and start margins are
                // zeroed so the start alignment with event_name is exact. When player_ref2 is
                // missing the second name is GONE, and ConstraintLayout collapses a gone view to a
                // point, so the description sits close under the first name.
                applyConstraintSet.clone(this)
                applyConstraintSet.setMargin(R.id.event_person_name, LEFT, 0)
                applyConstraintSet.setMargin(R.id.event_person_name, START, 0)
                applyConstraintSet.connect(R.id.event_person_name, START, R.id.event_name, START)
                applyConstraintSet.connect(R.id.event_person_name, TOP, R.id.event_name, BOTTOM)
                applyConstraintSet.connect(R.id.event_person_name, BOTTOM, R.id.event_person_1_name, TOP)
                applyConstraintSet.setMargin(R.id.event_person_1_name, LEFT, 0)
                applyConstraintSet.setMargin(R.id.event_person_1_name, START, 0)
                applyConstraintSet.connect(R.id.event_person_1_name, START, R.id.event_person_name, START)
                applyConstraintSet.connect(R.id.event_person_1_name, TOP, R.id.event_person_name, BOTTOM)
                applyConstraintSet.connect(R.id.event_person_1_name, BOTTOM, R.id.event_desc, BOTTOM)
                applyConstraintSet.connect(R.id.event_desc, TOP, R.id.event_person_1_name, BOTTOM)
                applyConstraintSet.setMargin(
                    R.id.event_desc, TOP, AppUtils
                        .dip2px(context, 3f)
                )
                applyConstraintSet.setMargin(
                    R.id.event_person_name,
                    TOP, AppUtils.dip2px(
                        context, 5f
                    )
                )
                applyConstraintSet.setMargin(
                    R.id.event_person_1_name,
                    TOP, AppUtils.dip2px(
                        context, 3f
                    )
                )
                applyConstraintSet.applyTo(this)
            }
        } else {
            // No first player: every player row and its background are hidden, and only event_desc
            // is re-anchored, depending on whether a title exists.
            if (eventPersonIconView != null) {
                eventPersonIconView!!.setVisibility(View.GONE)
            }
            if (eventPersonNameView != null) {
                eventPersonNameView!!.setVisibility(View.GONE)
            }
            if (eventPerson1NameView != null) {
                eventPerson1NameView!!.setVisibility(View.GONE)
            }
            if (eventNameBgView != null) {
                eventNameBgView!!.setVisibility(View.GONE)
            }
            // Without a title, the description moves up to the top of the event type background
            // plus 6dp, taking the title's row. Otherwise it sits 3dp under event_name.
            if (TextUtils.isEmpty(model.title)) {
                applyConstraintSet.clone(this)
                applyConstraintSet.connect(R.id.event_desc, TOP, R.id.event_type_bg, TOP)
                applyConstraintSet.setMargin(
                    R.id.event_desc, TOP, AppUtils.dip2px(
                        context, 6f
                    )
                )
                applyConstraintSet.applyTo(this)
            } else {
                applyConstraintSet.clone(this)
                applyConstraintSet.connect(R.id.event_desc, TOP, R.id.event_name, BOTTOM)
                applyConstraintSet.setMargin(
                    R.id.event_desc, TOP, AppUtils.dip2px(
                        context, 3f
                    )
                )
                applyConstraintSet.applyTo(this)
            }
        }
    }

    /**
     * Shows the first attached image as a thumbnail, or hides the image block, and anchors line3
     * 20dp below whichever of gif_bg or event_desc ends the entry. Only images[0] is used, and
     * only when its thumb is non-empty. An origin URL that AppUtils.isGifUrl accepts also shows
     * the mark and play button. Only the thumbnail loads here; the full origin is fetched on
     * demand through onClick and loadGif. Returns true when an image was shown.
     */
    private fun showGifView(model: TextLiveGoalModel): Boolean {
        var result = false
        // Progress and tags are reset first, so this view does not show a ring or open a URL from
        // its previous entry.
        if (circleProgressView != null) {
            circleProgressView!!.setVisibility(View.GONE)
        }
        if (gifView != null) {
            gifView!!.setTag(null)
        }
        if (gifPlayView != null) {
            gifPlayView!!.setTag(null)
        }
        // A null or empty images list leads to the hidden state below.
        if (model.images != null && !model.images.isEmpty()) {
            val entity = model.images[0]
            // A null first entry or an empty thumb also falls through to the hidden state, even
            // when images has other items.
            if (entity != null && !TextUtils.isEmpty(entity.thumb)) {
                if (AppUtils.isGifUrl(entity.origin)) {
                    if (gifMarkView != null) {
                        gifMarkView!!.setVisibility(View.VISIBLE)
                    }
                    if (gifPlayView != null) {
                        gifPlayView!!.setVisibility(View.VISIBLE)
                    }
                    if (gifPlayView != null) {
                        gifPlayView!!.setTag(entity.origin)
                    }
                } else {
                    if (gifMarkView != null) {
                        gifMarkView!!.setVisibility(View.GONE)
                    }
                    if (gifPlayView != null) {
                        gifPlayView!!.setVisibility(View.GONE)
                    }
                }
                if (gifView != null) {
                    gifView!!.setTag(entity.origin)
                }
                if (gifView != null) {
                    gifView!!.setImageURI(AppUtils.formatImageUrl(entity.thumb))
                }
                if (gifView != null) {
                    // Multiplying by 1.0f forces float division. A 640x360 image gives about 1.78,
                    // whereas integer division would turn 640/360 into 1.
                    gifView!!.setAspectRatio(entity.width * 1.0f / entity.height)
                }
                if (gifView != null) {
                    gifView!!.setVisibility(View.VISIBLE)
                }
                if (gifBgView != null) {
                    gifBgView!!.setVisibility(View.VISIBLE)
                }
                result = true
            }
        }
        // Cloned from the constraints setupPersonView just applied, so its edits are kept and only
        // line3's top connection is replaced.
        applyConstraintSet.clone(this)
        if (!result) {
            applyConstraintSet.connect(
                R.id.line3, TOP, R.id.event_desc, BOTTOM,
                AppUtils.dip2px(context, 20f)
            )
            applyConstraintSet.applyTo(this)
            if (gifMarkView != null) {
                gifMarkView!!.setVisibility(View.GONE)
            }
            if (gifPlayView != null) {
                gifPlayView!!.setVisibility(View.GONE)
            }
            if (gifView != null) {
                gifView!!.setVisibility(View.GONE)
            }
            if (gifBgView != null) {
                gifBgView!!.setVisibility(View.GONE)
            }
        } else {
            applyConstraintSet.connect(
                R.id.line3, TOP, R.id.gif_bg, BOTTOM,
                AppUtils.dip2px(context, 20f)
            )
            applyConstraintSet.applyTo(this)
        }
        return result
    }

    /**
     * Handles clicks on the three player views, the image and the play button, all registered in
     * onFinishInflate. Only a non-empty String tag triggers an action. Player views open their
     * scheme through SchemeHelper, the image opens the picture viewer with its origin URL, and the
     * play button starts loadGif for the origin and hides itself. A view whose tag was cleared
     * during binding does nothing. The analytics tracking call at the end runs on every click,
     * including ignored ones.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        if (view.getTag() != null && view.getTag() is String) {
            val tag = view.getTag() as String
            if (!TextUtils.isEmpty(tag)) {
                if (R.id.event_person_name == view.getId() || R.id.event_person_1_name == view.getId()
                    || R.id.event_person_icon == view.getId()
                ) {
                    val intent = SchemeHelper.createIntentFromQuaderelScheme(getContext(), tag, null, true)
                    // When no intent can be built from the scheme, the helper's null result drops
                    // the click.
                    if (intent != null) {
                        getContext().startActivity(intent)
                    }
                } else if (R.id.gif == view.getId()) {
                    val intent = ShowPicRoute.Builder()
                        .addUrl(tag)
                        .build().buildIntent(context)
                    if (intent != null) {
                        context.startActivity(intent)
                    }
                } else if (view.getId() == R.id.gif_play) {
                    // The play button's tag and the gif view's tag are both set to entity.origin
                    // by showGifView, so isCurrentGif accepts the progress callbacks of this load.
                    loadGif(tag)
                    if (gifPlayView != null) {
                        gifPlayView!!.setVisibility(View.GONE)
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Runs once the layout's children exist and must finish before any setup entry point. Until
     * then every view field is null, and the setup methods would skip all views. Both constraint
     * sets are cloned after the views are found, so resetConstraintSet holds the layout exactly as
     * inflated.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        gifMarkView = findViewById(R.id.gif_mark)
        gifView = findViewById(R.id.gif)
        gifBgView = findViewById(R.id.gif_bg)
        space4View = findViewById(R.id.space4)
        space3View = findViewById(R.id.space3)
        eventDescView = findViewById(R.id.event_desc)
        eventPerson1NameView = findViewById(R.id.event_person_1_name)
        eventPersonNameView = findViewById(R.id.event_person_name)
        eventPersonIconView = findViewById(R.id.event_person_icon)
        eventNameBgView = findViewById(R.id.event_name_bg)
        scopeTextView = findViewById(R.id.scope_text)
        spaceView = findViewById(R.id.space)
        scopeTeamBView = findViewById(R.id.scope_team_b)
        scopeTeamAView = findViewById(R.id.scope_team_a)
        space2View = findViewById(R.id.space2)
        space1View = findViewById(R.id.space1)
        scopeBgView = findViewById(R.id.scope_bg)
        teamNameView = findViewById(R.id.team_name)
        eventNameView = findViewById(R.id.event_name)
        timeView = findViewById(R.id.time)
        eventTypeView = findViewById(R.id.event_type)
        eventTypeBgView = findViewById(R.id.event_type_bg)
        lineView = findViewById(R.id.line)
        gifPlayView = findViewById(R.id.gif_play)
        line3View = findViewById(R.id.line3)
        bgView = findViewById(R.id.text_live_bg)
        circleProgressView = findViewById(R.id.progressView)
        // Only these five views get this listener; onClick dispatches on their ids and on the tags
        // set during binding.
        if (eventPersonIconView != null) {
            eventPersonIconView!!.setOnClickListener(this)
        }
        if (eventPerson1NameView != null) {
            eventPerson1NameView!!.setOnClickListener(this)
        }
        if (eventPersonNameView != null) {
            eventPersonNameView!!.setOnClickListener(this)
        }
        if (gifView != null) {
            gifView!!.setOnClickListener(this)
        }
        if (gifPlayView != null) {
            gifPlayView!!.setOnClickListener(this)
        }
        // keep the inflated layout's constraints so they can be restored later
        resetConstraintSet.clone(this)
        applyConstraintSet.clone(this)
        // The play button artwork depends on AppUtils.getDisplayStyle: 0 selects the large playing
        // icon, and any other value selects the video player icon.
        if (gifPlayView != null) {
            gifPlayView!!.setBackgroundResource(
                if (AppUtils.getDisplayStyle(context) == 0) R.drawable.icon_gif_playing_big else R.drawable.videoplayer_play
            )
        }
    }

    /**
     * Binds a goal entry, the only style with the item background image, white texts, a 17dp
     * title, the score strip with both team logos, and the goal style of setupPersonView. The
     * model.type values "own_goal", "goal" and "penalty" pick their icons, and any other type
     * falls back to the goal icon. aModel and bModel supply only the logos. Nothing happens when
     * model is null.
     */
    fun setupGoalView(
        model: TextLiveGoalModel?, aModel: TeamInfoModel?,
        bModel: TeamInfoModel?
    ) {
        if (model == null) {
            return
        }
        if ("own_goal" == model.type) {
            if (eventTypeView != null) {
                eventTypeView!!.setBackgroundResource(R.drawable.icon_own_goal)
            }
        } else if ("goal" == model.type) {
            if (eventTypeView != null) {
                eventTypeView!!.setBackgroundResource(R.drawable.icon_goal)
            }
        } else if ("penalty" == model.type) {
            if (eventTypeView != null) {
                eventTypeView!!.setBackgroundResource(R.drawable.icon_penalty)
            }
        } else {
            if (eventTypeView != null) {
                eventTypeView!!.setBackgroundResource(R.drawable.icon_goal)
            }
        }
        // Restores the inflated constraints before setupPersonView and showGifView edit them,
        // because this view may still hold a previous entry's stack of player rows.
        resetConstraintSet.applyTo(this)
        if (bgView != null) {
            bgView!!.setVisibility(View.VISIBLE)
        }
        if (bgView != null) {
            bgView!!.setImageResource(R.drawable.text_live_item_bg)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextColor(resources.getColor(R.color.white))
        }
        if (eventDescView != null) {
            eventDescView!!.setTextColor(resources.getColor(R.color.white))
        }
        if (timeView != null) {
            timeView!!.setTextColor(resources.getColor(R.color.white))
        }
        if (TextUtils.isEmpty(model.time)) {
            if (timeView != null) {
                timeView!!.setVisibility(View.GONE)
            }
        } else {
            if (timeView != null) {
                timeView!!.setVisibility(View.VISIBLE)
            }
            if (timeView != null) {
                timeView!!.setText(model.time)
            }
        }
        if (eventNameView != null) {
            eventNameView!!.setText(model.title)
        }
        if (model.team != null) {
            if (teamNameView != null) {
                teamNameView!!.setText("(" + model.team?.name + ")")
            }
            if (teamNameView != null) {
                teamNameView!!.setTextColor(resources.getColor(R.color.white))
            }
        } else {
            if (teamNameView != null) {
                teamNameView!!.setText("")
            }
        }
        // The score strip appears only when model.score is non-empty; otherwise it is blanked and
        // left INVISIBLE, as in the other entry points.
        if (!TextUtils.isEmpty(model.score)) {
            if (scopeTextView != null) {
                scopeTextView!!.setText(model.score)
            }
            // A missing team model or empty logo still loads AppUtils.formatImageUrl(""), which
            // replaces any logo left from an earlier binding.
            if (aModel != null && !TextUtils.isEmpty(aModel.logo)) {
                if (scopeTeamAView != null) {
                    scopeTeamAView!!.setImageURI(AppUtils.formatImageUrl(aModel.logo))
                }
            } else {
                if (scopeTeamAView != null) {
                    scopeTeamAView!!.setImageURI(AppUtils.formatImageUrl(""))
                }
            }
            if (bModel != null && !TextUtils.isEmpty(bModel.logo)) {
                if (scopeTeamBView != null) {
                    scopeTeamBView!!.setImageURI(AppUtils.formatImageUrl(bModel.logo))
                }
            } else {
                if (scopeTeamBView != null) {
                    scopeTeamBView!!.setImageURI(AppUtils.formatImageUrl(""))
                }
            }
            if (scopeTextView != null) {
                scopeTextView!!.setVisibility(View.VISIBLE)
            }
            if (scopeTeamAView != null) {
                scopeTeamAView!!.setVisibility(View.VISIBLE)
            }
            if (scopeTeamBView != null) {
                scopeTeamBView!!.setVisibility(View.VISIBLE)
            }
            if (scopeBgView != null) {
                scopeBgView!!.setVisibility(View.VISIBLE)
            }
        } else {
            if (scopeTextView != null) {
                scopeTextView!!.setText("")
            }
            if (scopeTeamAView != null) {
                scopeTeamAView!!.setImageURI("")
            }
            if (scopeTeamBView != null) {
                scopeTeamBView!!.setImageURI("")
            }
            if (scopeTextView != null) {
                scopeTextView!!.setVisibility(View.INVISIBLE)
            }
            if (scopeTeamAView != null) {
                scopeTeamAView!!.setVisibility(View.INVISIBLE)
            }
            if (scopeTeamBView != null) {
                scopeTeamBView!!.setVisibility(View.INVISIBLE)
            }
            if (scopeBgView != null) {
                scopeBgView!!.setVisibility(View.INVISIBLE)
            }
        }
        setupPersonView(model, 0)
        if (eventDescView != null) {
            eventDescView!!.setText(model.content)
        }
        showGifView(model)
        // INVISIBLE hides the divider for goals but keeps its space and the line3 anchor chosen by
        // showGifView; the other setups make it VISIBLE.
        if (line3View != null) {
            line3View!!.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Binds an ordinary event with the plain header style and a hidden score strip, without
     * restoring the inflated constraints. Player rows are hidden here, but setupPersonView with
     * type 2 runs afterwards. It shows the names again when player_ref1 is set, stacked under the
     * title and without substitution icons.
     */
    fun setupNormalView(model: TextLiveGoalModel?) {
        if (model == null) {
            return
        }
        if (eventTypeView != null) {
            eventTypeView!!.setBackgroundResource(R.drawable.icon_match_normal)
        }
        if (bgView != null) {
            bgView!!.setVisibility(View.GONE)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextColor(resources.getColor(R.color.textlive_subtitution))
        }
        if (eventDescView != null) {
            eventDescView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        if (timeView != null) {
            timeView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        if (TextUtils.isEmpty(model.time)) {
            if (timeView != null) {
                timeView!!.setVisibility(View.GONE)
            }
        } else {
            if (timeView != null) {
                timeView!!.setVisibility(View.VISIBLE)
            }
            if (timeView != null) {
                timeView!!.setText(model.time)
            }
        }
        if (eventNameView != null) {
            eventNameView!!.setText(model.title)
        }
        if (model.team != null) {
            if (teamNameView != null) {
                teamNameView!!.setText("(" + model.team?.name + ")")
            }
            if (teamNameView != null) {
                teamNameView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
            }
        } else {
            if (teamNameView != null) {
                teamNameView!!.setText("")
            }
        }
        if (scopeTextView != null) {
            scopeTextView!!.setText("")
        }
        if (scopeTeamAView != null) {
            scopeTeamAView!!.setImageURI("")
        }
        if (scopeTeamBView != null) {
            scopeTeamBView!!.setImageURI("")
        }
        if (scopeTextView != null) {
            scopeTextView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeTeamAView != null) {
            scopeTeamAView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeTeamBView != null) {
            scopeTeamBView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeBgView != null) {
            scopeBgView!!.setVisibility(View.INVISIBLE)
        }
        if (eventPersonIconView != null) {
            eventPersonIconView!!.setVisibility(View.GONE)
        }
        if (eventPersonNameView != null) {
            eventPersonNameView!!.setVisibility(View.GONE)
        }
        if (eventPerson1NameView != null) {
            eventPerson1NameView!!.setVisibility(View.GONE)
        }
        if (eventNameBgView != null) {
            eventNameBgView!!.setVisibility(View.GONE)
        }
        if (eventDescView != null) {
            eventDescView!!.setText(model.content)
        }
        setupPersonView(model, 2)
        showGifView(model)
        if (line3View != null) {
            line3View!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Card type 0: yellow icon and yellow name and team text.
     */
    fun setupYellowView(model: TextLiveGoalModel?) {
        setupColorView(model, 0)
    }

    /**
     * Card type 1: red icon and red text.
     */
    fun setupRedView(model: TextLiveGoalModel?) {
        setupColorView(model, 1)
    }

    /**
     * Any type other than 0 or 1 selects the second-yellow icon with red text; 2 is passed here.
     */
    fun setupSecondYellowView(model: TextLiveGoalModel?) {
        setupColorView(model, 2)
    }

    /**
     * Binds a substitution with the plain header style, after restoring the inflated constraints.
     * setupPersonView type 1 gives player_ref1 the substitution-in icon and player_ref2 the
     * substitution-out icon, each shown as shirt number and name. The view does nothing when model
     * is null.
     */
    fun setupSubstitutionView(model: TextLiveGoalModel?) {
        if (model == null) {
            return
        }
        if (eventTypeView != null) {
            eventTypeView!!.setBackgroundResource(R.drawable.icon_substitution)
        }
        resetConstraintSet.applyTo(this)
        if (bgView != null) {
            bgView!!.setVisibility(View.GONE)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        if (eventDescView != null) {
            eventDescView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        if (timeView != null) {
            timeView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        if (TextUtils.isEmpty(model.time)) {
            if (timeView != null) {
                timeView!!.setVisibility(View.GONE)
            }
        } else {
            if (timeView != null) {
                timeView!!.setVisibility(View.VISIBLE)
            }
            if (timeView != null) {
                timeView!!.setText(model.time)
            }
        }
        if (eventNameView != null) {
            eventNameView!!.setText(model.title)
        }
        if (model.team != null) {
            if (teamNameView != null) {
                teamNameView!!.setText("(" + model.team?.name + ")")
            }
            if (teamNameView != null) {
                teamNameView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
            }
        } else {
            if (teamNameView != null) {
                teamNameView!!.setText("")
            }
        }
        if (scopeTextView != null) {
            scopeTextView!!.setText("")
        }
        if (scopeTeamAView != null) {
            scopeTeamAView!!.setImageURI("")
        }
        if (scopeTeamBView != null) {
            scopeTeamBView!!.setImageURI("")
        }
        if (scopeTextView != null) {
            scopeTextView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeTeamAView != null) {
            scopeTeamAView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeTeamBView != null) {
            scopeTeamBView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeBgView != null) {
            scopeBgView!!.setVisibility(View.INVISIBLE)
        }
        setupPersonView(model, 1)
        if (eventDescView != null) {
            eventDescView!!.setText(model.content)
        }
        showGifView(model)
        if (line3View != null) {
            line3View!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * "penalty_missed" selects the saved-penalty icon, and any other type gets the end icon. The
     * team name is cleared whatever model.team holds. The constraints are not restored before
     * setupPersonView type 2 and showGifView edit them.
     */
    fun setupSpecialView(model: TextLiveGoalModel?) {
        if (model == null) {
            return
        }
        if ("penalty_missed" == model.type) {
            if (eventTypeView != null) {
                eventTypeView!!.setBackgroundResource(R.drawable.icon_penalty_saved)
            }
        } else {
            if (eventTypeView != null) {
                eventTypeView!!.setBackgroundResource(R.drawable.icon_text_live_end)
            }
        }
        if (bgView != null) {
            bgView!!.setVisibility(View.GONE)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        if (eventNameView != null) {
            eventNameView!!.setTextColor(resources.getColor(R.color.title))
        }
        if (eventDescView != null) {
            eventDescView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        if (timeView != null) {
            timeView!!.setTextColor(resources.getColor(R.color.textlive_evnt_desc))
        }
        if (TextUtils.isEmpty(model.time)) {
            if (timeView != null) {
                timeView!!.setVisibility(View.GONE)
            }
        } else {
            if (timeView != null) {
                timeView!!.setVisibility(View.VISIBLE)
            }
            if (timeView != null) {
                timeView!!.setText(model.time)
            }
        }
        if (eventNameView != null) {
            eventNameView!!.setText(model.title)
        }
        if (teamNameView != null) {
            teamNameView!!.setText("")
        }
        if (scopeTextView != null) {
            scopeTextView!!.setText("")
        }
        if (scopeTeamAView != null) {
            scopeTeamAView!!.setImageURI("")
        }
        if (scopeTeamBView != null) {
            scopeTeamBView!!.setImageURI("")
        }
        if (scopeTextView != null) {
            scopeTextView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeTeamAView != null) {
            scopeTeamAView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeTeamBView != null) {
            scopeTeamBView!!.setVisibility(View.INVISIBLE)
        }
        if (scopeBgView != null) {
            scopeBgView!!.setVisibility(View.INVISIBLE)
        }
        if (eventPersonIconView != null) {
            eventPersonIconView!!.setVisibility(View.GONE)
        }
        if (eventPersonNameView != null) {
            eventPersonNameView!!.setVisibility(View.GONE)
        }
        if (eventPerson1NameView != null) {
            eventPerson1NameView!!.setVisibility(View.GONE)
        }
        if (eventNameBgView != null) {
            eventNameBgView!!.setVisibility(View.GONE)
        }
        if (eventDescView != null) {
            eventDescView!!.setText(model.content)
        }
        // As in setupNormalView, the player rows hidden just above reappear here when player_ref1
        // is set.
        setupPersonView(model, 2)
        showGifView(model)
        if (line3View != null) {
            line3View!!.setVisibility(View.VISIBLE)
        }
    }
}
