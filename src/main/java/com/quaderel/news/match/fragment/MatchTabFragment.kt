/*
 * Gives each plain match tab one layout: a status line that starts with the loading text, above a
 * column that subclasses fill one text row at a time. withMatch puts the match id into a
 * fragment's arguments, onCreate reads it back into matchId, and subclasses use it once their view
 * exists. Empty results and errors go to the status line, and the toast methods answer the MvpView
 * contract.
 */
package com.quaderel.news.match.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.mvp.base.MvpView
import com.android.volley.VolleyError
import com.quaderel.news.match.R

/**
 * Base of the match page's plain tabs: a scrolling column of text rows under a status line. The
 * match id comes in the arguments under MATCH_ID.
 */
abstract class MatchTabFragment : Fragment(), MvpView {

    protected var matchId: Long = 0
    protected var status: TextView? = null
    protected var rows: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // matchId becomes 0 when the fragment has no arguments or no MATCH_ID entry in them.
        matchId = arguments?.getLong(MATCH_ID) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_match_tab, container, false)
        status = view.findViewById(R.id.match_tab_status)
        rows = view.findViewById(R.id.match_tab_rows)
        // Each new view starts in the loading state until a subclass's result shows another status
        // or hides it.
        status?.setText(R.string.match_tab_loading)
        return view
    }

    /** Adds one line of text. */
    protected fun addRow(text: CharSequence?) {
        val row = TextView(context)
        row.text = text
        // These are raw pixels, not dp.
        row.setPadding(0, 8, 0, 8)
        // rows is null until onCreateView has run, so a row added before that is dropped.
        rows?.addView(row)
    }

    protected fun showStatus(resId: Int) {
        status?.visibility = View.VISIBLE
        status?.setText(resId)
    }

    protected fun hideStatus() {
        status?.visibility = View.GONE
    }

    protected fun showError(error: VolleyError?) {
        // The error itself is not shown; every failure gets the same status text.
        showStatus(R.string.match_tab_error)
    }

    override fun showMessageToast(resId: Int) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun showMessageToast(message: String?) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val MATCH_ID = "MATCH_ID"

        fun <T : Fragment> withMatch(fragment: T, matchId: Long): T {
            // This replaces any arguments the fragment already had.
            val args = Bundle()
            args.putLong(MATCH_ID, matchId)
            fragment.arguments = args
            return fragment
        }
    }
}
