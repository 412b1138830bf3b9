/*
 * Shows a team's transfer windows as a row of tappable labels, with the chosen window's transfers
 * in a list below. The presenter is made with the fragment. onViewCreated attaches this view and
 * loads by the team id; a pull reloads the same way, and a label tap loads by that window's index.
 * The TransferView methods rebuild the label row and set a new adapter on the list, and one
 * TextView serves both the loading and empty messages. onDestroyView detaches the presenter.
 */
package com.quaderel.news.stats.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.presenter.TeamTransferPresenterImpl
import app.ranking.TeamTransferAdapter
import app.stats.view.TransferView
import com.quaderel.news.stats.R
import com.quaderel.news.stats.model.Window

/**
 * The transfers tab of a team's page: the transfer windows on top (a tap loads one) and the
 * window's transfers, in and out, below.
 */
class TeamTransferFragment : Fragment(), TransferView {

    private val presenter = TeamTransferPresenterImpl(TAG)
    /**
     * onCreate maps missing arguments or a null id to "", so the presenter and the adapter always
     * get a String.
     */
    private var teamId: String = ""
    /**
     * The views are set only in onCreateView, so every use goes through ?. and skips the call when
     * a view is missing.
     */
    private var head: LinearLayout? = null
    private var list: RecyclerView? = null
    private var refresh: SwipeRefreshLayout? = null
    private var empty: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teamId = arguments?.getString(TEAM_ID) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_stats_team_transfer, container, false)
        head = view.findViewById(R.id.transfer_windows)
        list = view.findViewById(R.id.transfer_list)
        refresh = view.findViewById(R.id.transfer_refresh)
        empty = view.findViewById(R.id.transfer_empty)
        list?.layoutManager = LinearLayoutManager(context)
        refresh?.setOnRefreshListener { presenter.loadByUrl(teamId) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.loadByUrl(teamId)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showLoading() {
        empty?.visibility = View.VISIBLE
        empty?.setText(R.string.transfer_loading)
    }

    override fun showRefreshing(refreshing: Boolean) {
        refresh?.isRefreshing = refreshing
    }

    override fun showEmptyView(show: Boolean) {
        empty?.visibility = if (show) View.VISIBLE else View.GONE
        // The same TextView serves showLoading, so its text is set back to the empty message on
        // each call, even when hiding.
        empty?.setText(R.string.transfer_empty)
    }

    override fun hideHead() {
        head?.visibility = View.GONE
    }

    override fun updateHead(windows: List<Window>) {
        head?.visibility = View.VISIBLE
        // Old labels are removed first, so each call rebuilds the row from the given windows.
        head?.removeAllViews()
        windows.forEachIndexed { index, window ->
            val label = TextView(context)
            label.text = window.name
            label.setPadding(24, 16, 24, 16)
            // Only current == true selects a label; false and null both leave it unselected.
            label.isSelected = window.current == true
            // The tap passes the label's position in windows, so the presenter must index the same
            // list in the same order.
            label.setOnClickListener { presenter.loadByWindowIndex(index) }
            head?.addView(label)
        }
    }

    override fun updateList(transfers: List<Any>) {
        empty?.visibility = View.GONE
        // A new adapter is built on every update, with the team id and the given rows.
        list?.adapter = TeamTransferAdapter(requireContext(), teamId, transfers)
    }

    override fun showMessageToast(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    override fun showMessageToast(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "TeamTransferFragment"
        private const val TEAM_ID = "team_id"

        @JvmStatic
        fun newInstance(teamId: String?): TeamTransferFragment {
            val fragment = TeamTransferFragment()
            val args = Bundle()
            args.putString(TEAM_ID, teamId)
            fragment.arguments = args
            return fragment
        }
    }
}
