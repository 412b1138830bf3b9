/*
 * Shows one team's detail page. onCreateView binds the text views, gives the trophy list an
 * empty-state view and an adapter backed by the data field, and then requests the team detail
 * endpoint for teamId. A successful response fills the base-info texts, posts the team's country
 * and city as a TeamInfoActivity.DescriptionEvent, and replaces the trophy rows. A null response
 * or a network error shows the load-failed state in mEmptyView.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.TeamInfoActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.TrophyAdapter;
import com.quaderel.news.model.TeamDetailInfoModel;
import com.quaderel.news.model.TeamInfoModel;
import com.quaderel.news.model.TrophyInfoListModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.FakeListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TeamDataFragment extends BaseFragment {

    TextView mTeamName;
    TextView mTeamDesc;
    TextView mTeamTime;
    TextView mTeamPlace;
    TextView mTeamContact;
    TextView mTeamEmail;
    TextView mTeamAddress;
    FakeListView mTrophyLayout;
    EmptyView mEmptyView;
    /**
     * Read from the arguments in onCreate; if no arguments were set, it stays null and string
     * concatenation puts the text "null" into the request path.
     */
    private String teamId;

    /**
     * The same list is handed to TrophyAdapter and is changed in place, followed by
     * notifyDataChanged on the FakeListView.
     */
    private List<TrophyInfoListModel> data = new ArrayList<>();

    public static TeamDataFragment newInstance(String teamId) {
        TeamDataFragment f = new TeamDataFragment();
        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teamId = getArguments().getString("teamId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contents = inflater.inflate(R.layout.fragment_team_data,
                container, false);
        mTeamName = (TextView) contents.findViewById(R.id.team_name);
        mTeamDesc = (TextView) contents.findViewById(R.id.team_desc);
        mTeamTime = (TextView) contents.findViewById(R.id.team_time);
        mTeamPlace = (TextView) contents.findViewById(R.id.team_place);
        mTeamContact = (TextView) contents.findViewById(R.id.team_contact);
        mTeamEmail = (TextView) contents.findViewById(R.id.team_email);
        mTeamAddress = (TextView) contents.findViewById(R.id.team_address);
        mTrophyLayout = (FakeListView) contents.findViewById(R.id.trophy_layout);
        mEmptyView = (EmptyView) contents.findViewById(R.id.view_list_empty_layout);
        // Holds the no-data text that the trophy list shows when the data list is empty, including
        // when no trophies are ever returned.
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_fake_list_empty, null);
        emptyView.setText(getString(R.string.no_data));
        mTrophyLayout.setEmptyView(emptyView);
        mTrophyLayout.setAdapter(new TrophyAdapter(getActivity(), data, false));
        request();
        mEmptyView.showBottom(true);
        return contents;
    }

    /**
     * Copies base-info fields into the views; founded, country and city fill one format string,
     * and venue name and capacity fill another.
     */
    private void setupBaseInfo(TeamInfoModel info) {
        mTeamName.setText(info.team_name);
        mTeamDesc.setText("(" + info.team_en_name + ")");
        mTeamTime.setText(getString(R.string.team_time_array, info.founded, info.country, info.city));
        mTeamPlace.setText(getString(R.string.place_array, info.venue_name, info.venue_capacity));
        mTeamContact.setText(info.telephone);
        mTeamEmail.setText(info.email);
        mTeamAddress.setText(info.address);
    }

    private void request() {
        GsonRequest<TeamDetailInfoModel> request = new GsonRequest<TeamDetailInfoModel>(ApiConfig.HOST + "/data/detail/team/" + teamId,
                TeamDetailInfoModel.class, AppUtils.getRequestHeaders(getActivity()), new Response.Listener<TeamDetailInfoModel>() {
            @Override
            public void onResponse(TeamDetailInfoModel response) {
                // A null body counts as a failure, even though the request itself succeeded.
                if (response == null) {
                    mEmptyView.onFailed(getString(R.string.load_failed));
                } else {
                    mEmptyView.show(false);
                    if (response.base_info != null) {
                        setupBaseInfo(response.base_info);
                        // Joins country and city for the description event: "A" and "B" give "A
                        // B", city alone gives "B", and country alone gives "A " with a trailing
                        // space.
                        StringBuffer buffer = new StringBuffer();
                        if (!TextUtils.isEmpty(response.base_info.country)) {
                            buffer.append(response.base_info.country);
                            buffer.append(" ");
                        }
                        if (!TextUtils.isEmpty(response.base_info.city)) {
                            buffer.append(response.base_info.city);
                        }

                        EventBus.getDefault().post(new TeamInfoActivity.DescriptionEvent(buffer.toString()));
                    }

                    // A null or empty trophy list leaves the current rows unchanged instead of
                    // clearing them.
                    if (response.trophy_info != null && !response.trophy_info.isEmpty()) {
                        // Replaces the list contents, so a repeated request does not duplicate rows.
                        data.clear();
                        data.addAll(response.trophy_info);
                        mTrophyLayout.notifyDataChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or parse error shows the same load-failed message as a null
                // response.
                mEmptyView.onFailed(getString(R.string.load_failed));
            }
        });
        addRequest(request);
    }
}
