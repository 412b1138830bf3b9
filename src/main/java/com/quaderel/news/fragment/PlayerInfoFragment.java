/*
 * Loads one player's detail record and shows it as a profile header plus injury, transfer and
 * trophy lists. onCreate reads the person id from the arguments, and onCreateView binds the views,
 * attaches the three adapters and then issues the request. The response is stored in the shared
 * model field. setupBaseInfo fills the header from it, and the injury and transfer adapters read
 * their rows straight from model on every call. Trophies are instead copied into a list that the
 * fragment owns and shares with TrophyAdapter; null responses and request errors are reported
 * through the empty view.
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
import com.quaderel.news.model.InjuryInfoModel;
import com.quaderel.news.model.PlayerDetailInfoModel;
import com.quaderel.news.model.PlayerInfoModel;
import com.quaderel.news.stats.entity.TeamBaseInfoModel;
import com.quaderel.news.model.TransferInfoModel;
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

public class PlayerInfoFragment extends BaseFragment {
    private String personId;
    /**
     * Null until a non-null response arrives, so both inline adapters report zero rows before
     * loading finishes.
     */
    private PlayerDetailInfoModel model;
    TextView mTeamName, mTeamDesc, mTeamTime, mTeamPlace, mTeamContact;
    FakeListView mInjuryLayout, mTransferLayout;
    FakeListView mTrophyLayout;
    EmptyView mEmptyView;
    private int type;
    /**
     * The same list instance is handed to TrophyAdapter, so it is refilled in place rather than
     * replaced, letting the adapter see new items without being recreated.
     */
    private List<TrophyInfoListModel> trophyInfoListModels = new ArrayList<TrophyInfoListModel>();
    /**
     * Rows come from model.injury_info on each call. getItem has no null guard and is valid only
     * for positions below the size getCount returned.
     */
    private FakeListView.FakeListAdapter injuryAdapter = new FakeListView.FakeListAdapter() {
        @Override
        public int getCount() {
            // Zero when the model or its injury list is absent, which keeps the list empty and
            // lets its empty view show.
            int size = 0;
            if (model != null && model.injury_info != null) {
                size = model.injury_info.size();
            }
            return size;
        }

        @Override
        public InjuryInfoModel getItem(int position) {
            return model.injury_info.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored; layoutInflater is
            // set in onCreate, so the adapter must not render before that.
            convertView = layoutInflater.inflate(R.layout.item_player_info, null);
            // The desc text is start date, "~", then the end date, or nothing after "~" when the
            // end date is empty.
            InjuryInfoModel injuryInfoModel = getItem(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(injuryInfoModel.team_name);
            ((TextView) convertView.findViewById(R.id.middle)).setText(injuryInfoModel.type);
            ((TextView) convertView.findViewById(R.id.desc)).setText(injuryInfoModel.start_date + "~" + (TextUtils.isEmpty(injuryInfoModel.end_date) ? "" : injuryInfoModel.end_date));
            return convertView;
        }
    };
    private TrophyAdapter trophyAdapter;
    /**
     * Works like the injury adapter but over model.transfer_info, with the same null guard in
     * getCount only.
     */
    private FakeListView.FakeListAdapter transferAdapter = new FakeListView.FakeListAdapter() {
        @Override
        public int getCount() {
            int size = 0;
            if (model != null && model.transfer_info != null) {
                size = model.transfer_info.size();
            }
            return size;
        }

        @Override
        public TransferInfoModel getItem(int position) {
            return model.transfer_info.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = layoutInflater.inflate(R.layout.item_player_info, null);
            // The middle text reads "from→to". The desc text is the transfer type, followed by the
            // fee in parentheses only when money is non-empty.
            TransferInfoModel infoModel = getItem(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(DateUtil.formatDate(infoModel.announced_date));
            ((TextView) convertView.findViewById(R.id.middle)).setText(infoModel.from_club_name + "→" + infoModel.to_club_name);
            ((TextView) convertView.findViewById(R.id.desc)).setText(infoModel.type + (TextUtils.isEmpty(infoModel.money) ? "" : "(" + infoModel.money + ")"));
            return convertView;
        }
    };

    /**
     * The keys "person_id" and "type" must match the ones onCreate reads back.
     */
    public static PlayerInfoFragment newInstance(String personId, int type) {
        PlayerInfoFragment fragment = new PlayerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("person_id", personId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the activity here because both adapters and the empty-text views in
        // onCreateView depend on it.
        layoutInflater = LayoutInflater.from(getActivity());
        if (getArguments() != null) {
            personId = getArguments().getString("person_id");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_player_info, container, false);
        mTeamName = (TextView) contentView.findViewById(R.id.team_name);
        mTeamDesc = (TextView) contentView.findViewById(R.id.team_desc);
        mTeamTime = (TextView) contentView.findViewById(R.id.team_time);
        mTeamPlace = (TextView) contentView.findViewById(R.id.team_place);
        mTeamContact = (TextView) contentView.findViewById(R.id.team_contact);
        mInjuryLayout = (FakeListView) contentView.findViewById(R.id.injury_layout);
        mTransferLayout = (FakeListView) contentView.findViewById(R.id.transfer_layout);
        mTrophyLayout = (FakeListView) contentView.findViewById(R.id.trophy_layout);
        mEmptyView = (EmptyView) contentView.findViewById(R.id.view_list_empty_layout);
        // Each list gets its own freshly inflated TextView, because one View can only have a
        // single parent.
        TextView emptyText = (TextView) layoutInflater.inflate(R.layout.view_fake_list_empty, null);
        emptyText.setText(getString(R.string.transfer_empty));
        mTransferLayout.setEmptyView(emptyText);
        emptyText = (TextView) layoutInflater.inflate(R.layout.view_fake_list_empty, null);
        emptyText.setText(getString(R.string.injury_empty));
        mInjuryLayout.setEmptyView(emptyText);
        emptyText = (TextView) layoutInflater.inflate(R.layout.view_fake_list_empty, null);
        emptyText.setText(getString(R.string.trophy_empty));
        mTrophyLayout.setEmptyView(emptyText);
        mTransferLayout.setAdapter(transferAdapter);
        mInjuryLayout.setAdapter(injuryAdapter);
        trophyAdapter = new TrophyAdapter(getActivity(), trophyInfoListModels, true);
        mTrophyLayout.setAdapter(trophyAdapter);
        // The request is started only after all adapters are attached, so the notifyDataChanged
        // calls in the response have adapters to refresh.
        request();
        mEmptyView.showBottom(true);
        return contentView;
    }

    /**
     * Requires model to be non-null, since it is dereferenced unguarded; the response handler
     * calls it only in that case.
     */
    private void setupBaseInfo() {
        PlayerInfoModel baseModel = model.base_info;
        if (baseModel != null) {
            mTeamName.setText(baseModel.name);
            mTeamDesc.setText("(" + baseModel.en_name + ")");
            if (TextUtils.isEmpty(baseModel.date_of_birth)) {
                // Without a birth date, the age and the date both become "~", giving "nationality
                // • unit~ • ~".
                mTeamPlace.setText(baseModel.nationality + " • " + "~" + getResources().getString(R.string.person_age_unit) + " • " + "~");
            } else {
                mTeamPlace.setText(baseModel.nationality + " • " + getResources().getString(R.string.person_age_unit) + DateUtil.calculateAge(baseModel.date_of_birth) + " • " + baseModel.date_of_birth);
            }
            // An empty value or "0" shows as "~". For example, height "180" with weight "0" gives
            // "180cm • ~kg • …".
            String weight = TextUtils.isEmpty(baseModel.weight) || baseModel.weight.equals("0") ? "~" : baseModel.weight;
            String height = TextUtils.isEmpty(baseModel.height) || baseModel.height.equals("0") ? "~" : baseModel.height;
            // Foot matching ignores case. Any value other than "right" or "left", including null,
            // falls through to the both-legs text.
            mTeamContact.setText(height + "cm • " + weight + "kg • " + ("right".equalsIgnoreCase(baseModel.foot) ? getString(R.string.habit_right_leg) : "left".equalsIgnoreCase(baseModel.foot) ? getString(R.string.habit_left_leg) : getString(R.string.habit_both_leg)));
        }
        TeamBaseInfoModel tbm = model.team_info;
        if (tbm != null) {
            // A shirt number of -1 and an empty position both show as "~".
            mTeamTime.setText(tbm.team_name + " • " + (TextUtils.isEmpty(tbm.position) ? "~" : tbm.position) + " • " + getString(R.string.player_number_unit) + (tbm.shirtnumber == -1 ? "~" : tbm.shirtnumber));
        }
    }

    private void request() {
        // The person id is appended to the path as is, so a null id becomes the text "null" in the
        // URL.
        String url = ApiConfig.BASE_URL + "/data/detail/person/" + personId;
        GsonRequest<PlayerDetailInfoModel> playerDetailInfoModelGsonRequest = new GsonRequest<PlayerDetailInfoModel>(url, PlayerDetailInfoModel.class, AppUtils.getRequestHeaders(getActivity()), new Response.Listener<PlayerDetailInfoModel>() {
            @Override
            public void onResponse(PlayerDetailInfoModel response) {
                model = response;
                // A null body counts as no data; no view other than the empty view is touched.
                if (model == null) {
                    mEmptyView.onFailed(getString(R.string.no_data));
                } else {
                    mEmptyView.show(false);
                    setupBaseInfo();
                    mInjuryLayout.notifyDataChanged();
                    mTransferLayout.notifyDataChanged();
                    // Trophies are replaced only when the response has at least one; otherwise the
                    // list stays as it was, empty on first load, and its empty view remains.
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
                // Network and parse failures both end here with the load-failed message.
                mEmptyView.onFailed(getString(R.string.load_failed));
            }
        });
        addRequest(playerDetailInfoModelGsonRequest);
    }

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }
}
