/*
 * Shows a coach's detail page: the coach id from the arguments is used to fetch a
 * CoachDetailInfoModel over Volley. The response fills name, team and birth text views and two
 * FakeListView lists, one for career entries and one for trophies. The request is started at the
 * end of view binding, so its callbacks can write to views and adapters that already exist. The
 * career adapter reads model.career_info directly. Trophies are copied into trophyInfoListModels,
 * the list the TrophyAdapter was built on. A null response or a failed request ends in a failure
 * message on the EmptyView.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.TrophyAdapter;
import com.quaderel.news.model.CareerModel;
import com.quaderel.news.model.CoachDetailInfoModel;
import com.quaderel.news.model.CoachModel;
import com.quaderel.news.model.PlayerInfoModel;
import com.quaderel.news.model.TrophyInfoListModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.FakeListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.List;

public class CoachInfoFragment extends BaseFragment {
    private LayoutInflater layoutInflater;
    TextView mTeamName;
    TextView mTeamDesc;
    TextView mTeamTime;
    TextView mTeamPlace;
    FakeListView mTransferLayout;
    FakeListView mTrophyLayout;
    EmptyView mEmptyView;
    /**
     * Null until a response arrives; transferAdapter reads it on every count and item lookup.
     */
    private CoachDetailInfoModel model;
    private String coachId;
    /**
     * The TrophyAdapter keeps this list, so responses refill it in place instead of replacing it.
     */
    private List<TrophyInfoListModel> trophyInfoListModels = new ArrayList<>();
    private TrophyAdapter trophyAdapter;

    /**
     * The id is stored under "coach_id" and read back in onCreate.
     */
    public static CoachInfoFragment newInstance(String playerId) {
        CoachInfoFragment fragment = new CoachInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coach_id", playerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared by the empty-list views and every career row built in transferAdapter.
        layoutInflater = LayoutInflater.from(getActivity());
        if (getArguments() != null) {
            // Without arguments coachId stays null, and string concatenation then puts "null" into
            // the request URL.
            coachId = getArguments().getString("coach_id");
        }
    }

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach_info, container, false);
        mTeamName = (TextView) view.findViewById(R.id.team_name);
        mTeamDesc = (TextView) view.findViewById(R.id.team_desc);
        mTeamTime = (TextView) view.findViewById(R.id.team_time);
        mTeamPlace = (TextView) view.findViewById(R.id.team_place);
        mTransferLayout = (FakeListView) view.findViewById(R.id.transfer_layout);
        mTrophyLayout = (FakeListView) view.findViewById(R.id.trophy_layout);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        // Each list gets its own TextView showing no_data while it has no rows.
        TextView transferEmptyView = (TextView) layoutInflater.inflate(R.layout.view_fake_list_empty, null);
        transferEmptyView.setText(getString(R.string.no_data));
        mTransferLayout.setEmptyView(transferEmptyView);
        TextView trophyEmptyView = (TextView) layoutInflater.inflate(R.layout.view_fake_list_empty, null);
        trophyEmptyView.setText(getString(R.string.no_data));
        mTrophyLayout.setEmptyView(trophyEmptyView);
        // transferAdapter is a field initializer, so it already exists when onCreateView runs.
        mTransferLayout.setAdapter(transferAdapter);
        trophyAdapter = new TrophyAdapter(getActivity(), trophyInfoListModels, true);
        mTrophyLayout.setAdapter(trophyAdapter);
        // Sent only after both adapters are set, because the response handler notifies them.
        request();
        mEmptyView.showBottom(true);
        return view;
    }

    /**
     * Example: an empty birth date gives a place line of nationality, "~" after the age unit, then
     * "~". Otherwise the age comes from DateUtil.getAge, followed by the raw date.
     */
    private void setupBaseInfo(PlayerInfoModel player, CoachModel team) {
        mTeamName.setText(player.name);
        mTeamDesc.setText("(" + player.en_name + ")");
        mTeamTime.setText(team.team_name + " • " + team.type);
        if (TextUtils.isEmpty(player.date_of_birth)) {
            mTeamPlace.setText(player.nationality + " • " + "~" + getResources().getString(R.string.person_age_unit) + " • " + "~");
        } else {
            mTeamPlace.setText(player.nationality + " • " + getResources().getString(R.string.person_age_unit) + DateUtil.getAge(player.date_of_birth) + " • " + player.date_of_birth);
        }
    }


    private void request() {

        // The URL is baseUrl + "/data/detail/person/" + coachId, sent with the app headers from
        // AppUtils.getHeaders.
        GsonRequest gsonRequest = new GsonRequest(ApiConfig.baseUrl + "/data/detail/person/" + coachId, CoachDetailInfoModel.class, AppUtils.getHeaders(getActivity()),
                new Response.Listener<CoachDetailInfoModel>() {
                    @Override
                    public void onResponse(CoachDetailInfoModel response) {
                        // Stored before the null check so the career adapter sees the new data
                        // when notifyDataChanged runs.
                        model = response;
                        if (model == null) {
                            mEmptyView.onFailed(getString(R.string.no_data));
                        } else {
                            mEmptyView.show(false);
                            setupBaseInfo(response.base_info, response.team_info);
                            mTransferLayout.notifyDataChanged();
                            // Trophies are replaced only when the response has some, so a reply
                            // with none leaves earlier entries shown.
                            if (model.trophy_info != null && !model.trophy_info.isEmpty()) {
                                trophyInfoListModels.clear();
                                trophyInfoListModels.addAll(model.trophy_info);
                                mTrophyLayout.notifyDataChanged();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error shows load_failed, while a null body shows no_data.
                mEmptyView.onFailed(getString(R.string.load_failed));
            }
        });
        // Queued through addRequest, with the tag from initRequestTag.
        addRequest(gsonRequest);
    }

    private FakeListView.FakeListAdapter transferAdapter = new FakeListView.FakeListAdapter() {
        @Override
        public int getCount() {
            // Gives zero rows until a model with career_info has arrived.
            return model != null && model.career_info != null ? model.career_info.size() : 0;
        }

        @Override
        public CareerModel getItem(int i) {
            return model.career_info.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call; the passed view is not reused.
            view = layoutInflater.inflate(R.layout.item_player_info, null);
            CareerModel careerModel = getItem(i);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView middle = (TextView) view.findViewById(R.id.middle);
            // Example: start "2010" with an empty end date shows "2010~"; with an end date of
            // "2014" it shows "2010~2014".
            title.setText(careerModel.start_date + "~" + (TextUtils.isEmpty(careerModel.end_date) ? "" : careerModel.end_date));
            middle.setText(careerModel.team_name);
            view.findViewById(R.id.desc).setVisibility(View.GONE);
            return view;
        }
    };

}
