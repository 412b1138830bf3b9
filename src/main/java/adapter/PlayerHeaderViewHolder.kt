/*
 * Shows one player's header row: photo, name, shirt number and position, team logo, an optional
 * rate and a close control. Views are looked up once in init and reused on every bindPerson call.
 * The close control runs the callback passed in by the adapter, while a tap on the whole row goes
 * to the shared click listener with the player stored as the row's tag.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.businessbase.R
import com.quaderel.news.entity.model.lineup.LineupPersonModel
import com.quaderel.news.view.UnifyImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PlayerHeaderViewHolder(itemView: View, private val context: Context, private val clickListener: View.OnClickListener, private val closeCallback: Runnable?) : RecyclerView.ViewHolder(itemView) {
    private val closeView: View
    private val logoView: UnifyImageView
    private val nameView: TextView
    private val teamLogoView: UnifyImageView
    private val infoView: TextView
    private val rateView: TextView
    private val rateTitleView: TextView

    init {
        closeView = itemView.findViewById<View>(R.id.close)
        logoView = itemView.findViewById<View>(R.id.player_logo) as UnifyImageView
        nameView = itemView.findViewById<View>(R.id.player_name) as TextView
        teamLogoView = itemView.findViewById<View>(R.id.team_logo) as UnifyImageView
        infoView = itemView.findViewById<View>(R.id.player_info) as TextView
        rateView = itemView.findViewById<View>(R.id.rate) as TextView
        rateTitleView = itemView.findViewById<View>(R.id.rate_title) as TextView
        // The close click runs the optional callback first, then reports the click to the Sensors
        // Data auto-track helper.
        closeView.setOnClickListener { v ->
            closeCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindPerson(model: LineupPersonModel) {
        // Without a person the method returns before any view is updated for this row.
        if (model.person == null) {
            return
        }
        // A null logo and an empty logo both fall back to the default player drawable.
        if (model.person!!.logo != null) {
            if (model.person!!.logo!!.isEmpty()) {
                logoView.setImageURI(R.drawable.default_player_logo)
            } else {
                logoView.setImageURI(model.person!!.logo)
            }
        } else {
            logoView.setImageURI(R.drawable.default_player_logo)
        }
        nameView.text = model.person!!.name
        // The text is the localized prefix followed by the shirt number, a space and the position;
        // shirt 9 with position "FW" gives the prefix plus "9 FW".
        infoView.text = context.getString(R.string.player_number) + model.shirt_number + " " + model.position
        teamLogoView.setImageURI(model.team_logo)
        // A null or empty rate hides the rate title and clears rateView's text.
        if (model.person!!.rate != null) {
            if (model.person!!.rate!!.isNotEmpty()) {
                rateTitleView.visibility = View.VISIBLE
                rateView.text = model.person!!.rate
            } else {
                rateTitleView.visibility = View.GONE
                rateView.text = ""
            }
        } else {
            rateTitleView.visibility = View.GONE
            rateView.text = ""
        }
        // The tag lets the one shared clickListener tell which player was tapped.
        itemView.tag = model.person
        itemView.setOnClickListener(clickListener)
    }
}
