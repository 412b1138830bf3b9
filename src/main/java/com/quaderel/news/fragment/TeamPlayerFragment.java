/*
 * Shows a team's squad as a vertical list grouped by role. onCreate reads the team id from the
 * arguments that newInstance stored and starts a Gson request for that team's members. The
 * response handler flattens the coach, attacker, midfielder, defender and goalkeeper lists, in
 * that order, into TeamMemberPairModel rows. Each non-empty group opens with a header row, and its
 * members are packed two to a row. The row list is handed to the adapter in onCreateView and
 * refilled on each response, followed by notifyDataSetChanged. The empty view is then toggled from
 * the adapter's item count.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.TeamPlayerAdapter;
import com.quaderel.news.model.TeamMemberListModel;
import com.quaderel.news.model.TeamMemberModel;
import com.quaderel.news.model.TeamMemberPairModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.recyclerview.PinnedHeaderItemDecoration;
import com.quaderel.news.view.recyclerview.SimpleDividerItem1Decoration;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.List;

public class TeamPlayerFragment extends BaseFragment {

    /**
     * Set only when the arguments hold TEAM_ID, and appended to the request URL in request().
     */
    private String teamId;

    private TeamPlayerAdapter adapter;

    /**
     * This same list object is passed to the adapter and is cleared and refilled, never
     * reassigned, so the adapter never needs to be given a new list.
     */
    private List<TeamMemberPairModel> data = new ArrayList<TeamMemberPairModel>();

    RecyclerView mListview;
    EmptyView mEmptyView;

    /**
     * Stores the id under the TEAM_ID key, which is the key onCreate checks before it starts the
     * request.
     */
    public static TeamPlayerFragment newInstance(String teamId) {
        TeamPlayerFragment fragment = new TeamPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TEAM_ID", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key, no request is made and the list stays empty. The request starts here,
        // before onCreateView has built the list.
        if (getArguments() != null && getArguments().containsKey("TEAM_ID")) {
            teamId = getArguments().getString("TEAM_ID");
            request();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_player, container, false);

        mListview = (RecyclerView) view.findViewById(R.id.listview);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);

        mListview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The pinned header decoration is added before the divider decoration, so it is applied
        // first.
        mListview.addItemDecoration(new PinnedHeaderItemDecoration());
        mListview.addItemDecoration(new SimpleDividerItem1Decoration(getResources(), R.drawable.team_player_line_divider));// line 都是分割线

        // The adapter wraps the shared data list, which may still be empty at this point.
        adapter = new TeamPlayerAdapter(getActivity(), data);
        mListview.setAdapter(adapter);

        return view;
    }

    private void request() {
        // The URL is baseUrl plus /data/team_members/ plus teamId, sent with the headers from
        // AppUtils, and the body is parsed into TeamMemberListModel.
        addRequest(new GsonRequest<>(ApiConfig.baseUrl + "/data/team_members/" + teamId, TeamMemberListModel.class
                , AppUtils.getHeaders(getActivity())
                , new Response.Listener<TeamMemberListModel>() {
            @Override
            public void onResponse(TeamMemberListModel teamMemberListModel) {
                if (teamMemberListModel != null) {
                    // Clearing first means a repeated response rebuilds the rows rather than
                    // appending duplicates.
                    data.clear();
                    if (teamMemberListModel.coach != null && !teamMemberListModel.coach.isEmpty()) {
                        // The coach group opens with a header built from 1. Coaches get member
                        // type 1, while every other group uses 0.
                        data.add(new TeamMemberPairModel(1));// head
                        // A pair is added to data as soon as its left side is set, so an odd last
                        // member still shows. For example, three coaches give a header, then (c1,
                        // c2), then (c3 with no right model). Resetting to null after a right side
                        // is set makes the next member start a new pair.
                        TeamMemberPairModel teamMemberPairModel = null;
                        for (TeamMemberModel memberModel : teamMemberListModel.coach) {
                            memberModel.setMemberType(1);
                            if (teamMemberPairModel == null) {
                                teamMemberPairModel = new TeamMemberPairModel();
                                data.add(teamMemberPairModel);
                                teamMemberPairModel.setLeftModel(memberModel);
                            } else {
                                teamMemberPairModel.setRightModel(memberModel);
                                teamMemberPairModel = null;
                            }
                        }
                    }
                    if (teamMemberListModel.attacker != null && !teamMemberListModel.attacker.isEmpty()) {
                        // Same pairing as the coach block; the attacker group opens with a header
                        // built from 5.
                        data.add(new TeamMemberPairModel(5));// head
                        TeamMemberPairModel teamMemberPairModel = null;
                        for (TeamMemberModel memberModel : teamMemberListModel.attacker) {
                            memberModel.setMemberType(0);
                            if (teamMemberPairModel == null) {
                                teamMemberPairModel = new TeamMemberPairModel();
                                data.add(teamMemberPairModel);
                                teamMemberPairModel.setLeftModel(memberModel);
                            } else {
                                teamMemberPairModel.setRightModel(memberModel);
                                teamMemberPairModel = null;
                            }
                        }
                    }
                    if (teamMemberListModel.midfielder != null && !teamMemberListModel.midfielder.isEmpty()) {
                        // Same pairing; the midfielder group opens with a header built from 4.
                        data.add(new TeamMemberPairModel(4));// head
                        TeamMemberPairModel teamMemberPairModel = null;
                        for (TeamMemberModel memberModel : teamMemberListModel.midfielder) {
                            memberModel.setMemberType(0);
                            if (teamMemberPairModel == null) {
                                teamMemberPairModel = new TeamMemberPairModel();
                                data.add(teamMemberPairModel);
                                teamMemberPairModel.setLeftModel(memberModel);
                            } else {
                                teamMemberPairModel.setRightModel(memberModel);
                                teamMemberPairModel = null;
                            }
                        }
                    }
                    if (teamMemberListModel.defender != null && !teamMemberListModel.defender.isEmpty()) {
                        // Same pairing; the defender group opens with a header built from 3.
                        data.add(new TeamMemberPairModel(3));// head
                        TeamMemberPairModel teamMemberPairModel = null;
                        for (TeamMemberModel memberModel : teamMemberListModel.defender) {
                            memberModel.setMemberType(0);
                            if (teamMemberPairModel == null) {
                                teamMemberPairModel = new TeamMemberPairModel();
                                data.add(teamMemberPairModel);
                                teamMemberPairModel.setLeftModel(memberModel);
                            } else {
                                teamMemberPairModel.setRightModel(memberModel);
                                teamMemberPairModel = null;
                            }
                        }
                    }
                    if (teamMemberListModel.goalkeeper != null && !teamMemberListModel.goalkeeper.isEmpty()) {
                        // Same pairing; the goalkeeper group opens with a header built from 2.
                        data.add(new TeamMemberPairModel(2));// head
                        TeamMemberPairModel teamMemberPairModel = null;
                        for (TeamMemberModel memberModel : teamMemberListModel.goalkeeper) {
                            memberModel.setMemberType(0);
                            if (teamMemberPairModel == null) {
                                teamMemberPairModel = new TeamMemberPairModel();
                                data.add(teamMemberPairModel);
                                teamMemberPairModel.setLeftModel(memberModel);
                            } else {
                                teamMemberPairModel.setRightModel(memberModel);
                                teamMemberPairModel = null;
                            }
                        }
                    }
                    // The adapter is notified once, after all five groups have been added.
                    adapter.notifyDataSetChanged();
                }
                // This check also runs when the parsed model is null. A missing adapter or zero
                // rows shows the empty state; otherwise the empty view is hidden.
                if (mListview.getAdapter() == null || mListview.getAdapter().getItemCount() < 1) {
                    mEmptyView.onEmpty();
                } else {
                    mEmptyView.show(false);
                }
            }
        }, new Response.ErrorListener() {
            // On an error the list keeps its rows; with no rows the empty message is shown.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mListview.getAdapter() == null || mListview.getAdapter().getItemCount() < 1) {
                    mEmptyView.onEmpty();
                }
            }
        }));
    }
}
