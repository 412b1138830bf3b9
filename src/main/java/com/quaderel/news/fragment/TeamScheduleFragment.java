/*
 * Shows a team's match schedule grouped by day. onCreate reads the team id, starts a string
 * request and registers with EventBus. The response's list field is parsed into MatchEntity
 * objects, and fliterList inserts a day header before each new day. A new MatchScheduleAdapter is
 * then set with its decorations, and the list scrolls to the first unplayed match. Tapping a row
 * opens TournamentDetailActivity for that match, and match events or onResume make the adapter
 * rebind.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.TournamentDetailActivity;
import com.quaderel.news.config.ApiConfig;
import app.ranking.MatchScheduleAdapter;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.GsonTypeHelper;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.recyclerview.PinnedHeaderItemDecoration;
import com.quaderel.news.view.recyclerview.SimpleDividerItem1Decoration;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.StringRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeamScheduleFragment extends BaseFragment {

    private String teamId;

    private MatchScheduleAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced wholesale on each successful response, first with the parsed list and then with the
     * header-filled copy.
     */
    private List<MatchEntity> data;

    RecyclerView mListview;
    EmptyView mEmptyView;

    /**
     * Maps the tapped child view to its adapter position and looks up that item. A null item is
     * ignored, and any exception from building the intent or starting the activity is printed and
     * swallowed.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = mListview.getChildAdapterPosition(v);
            MatchEntity entity = adapter.getItem(index);
            if (entity != null) {
                try {
                    startActivity(TournamentDetailActivity.getIntent(TeamScheduleFragment.this.getActivity(), entity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public static TeamScheduleFragment newInstance(String teamId) {
        TeamScheduleFragment fragment = new TeamScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TEAM_ID", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration with EventBus happens only when TEAM_ID is present. onDestroy unregisters.
        if (getArguments() != null && getArguments().containsKey("TEAM_ID")) {
            teamId = getArguments().getString("TEAM_ID");
            request();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_schedule, container, false);

        mListview = (RecyclerView) view.findViewById(R.id.listview);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListview.setLayoutManager(layoutManager);
        // The adapter is non-null here only if a response arrived before this view was built, for
        // example when the view is recreated. In that case the decorations and adapter are
        // attached to the new RecyclerView.
        if (adapter != null) {
            mListview.addItemDecoration(new PinnedHeaderItemDecoration());
            mListview.addItemDecoration(new SimpleDividerItem1Decoration(getResources(), R.drawable.team_player_line_divider));
            mListview.setAdapter(adapter);
        }
        mEmptyView.showBottom(true);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinds only when the adapter already holds rows.
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    private void request() {
        addRequest(new StringRequest(ApiConfig.baseUrl + "/data/team/schedule/" + teamId
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Reads the list field with org.json, turns it back into text and parses
                        // it with fastjson into the type from GsonTypeHelper. Any parse failure is
                        // caught below and leaves the current list on screen.
                        data = JSON.parseObject(new JSONObject(response).get("list").toString(), GsonTypeHelper.getMatchEntityListType());
                        if (data != null && !data.isEmpty()) {
                            // fliterList runs only after the non-empty check above, which it
                            // depends on because it reads the first element.
                            data = fliterList(data);
                            mListview.addItemDecoration(new PinnedHeaderItemDecoration());
                            mListview.addItemDecoration(new SimpleDividerItem1Decoration(getResources(), R.drawable.team_player_line_divider));

                            adapter = new MatchScheduleAdapter(getActivity(), data, listener);
                            mListview.setAdapter(adapter);
                            // scroll to the first match that has not been played yet
                            for (int i = 0; i < data.size(); i++) {
                                // Entries with a null status or with status Played are skipped.
                                if (data.get(i).getStatus() == null || data.get(i).getStatus().equals("Played")) {
                                    continue;
                                }
                                // For example, if the first match that passes this check is at
                                // index 4 and entry 3 has a null status, the list scrolls to index
                                // 2; otherwise it scrolls to 4. In both cases the target sits 50
                                // pixels below the top.
                                if (data.get(i - 1).getStatus() == null) {
                                    layoutManager.scrollToPositionWithOffset(i - 2, 50);
                                } else {
                                    layoutManager.scrollToPositionWithOffset(i, 50);
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Runs after every response, including an empty or failed parse: no adapter or no
                // rows shows the empty state, otherwise the empty view is hidden.
                if (mListview.getAdapter() == null || mListview.getAdapter().getItemCount() < 1) {
                    mEmptyView.onEmpty();
                } else {
                    mEmptyView.show(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error, a list that already has rows stays visible.
                if (mListview.getAdapter() == null || mListview.getAdapter().getItemCount() < 1) {
                    mEmptyView.onEmpty();
                } else {
                    mEmptyView.show(false);
                }
            }
        }));
    }

    @Override
    public String initRequestTag() {
        return getRequestTag();
    }

    /**
     * Starts with a header for the first match's day and adds a new header whenever the next
     * match's formatted day differs. For example, days A, A, B give head A, m1, m2, head B, m3.
     * The list must be non-empty, and the comparison is between DateUtil.formatDay strings.
     */
    public List<MatchEntity> fliterList(List<MatchEntity> list) {
        List<MatchEntity> newList = new ArrayList<MatchEntity>();
        newList.add(new MatchEntity("head", DateUtil.formatDay(list.get(0).getStart_play())));
        for (int i = 0; i < list.size(); i++) {
            newList.add(list.get(i));
            if (i != list.size() - 1) {
                if (!DateUtil.formatDay(list.get(i).getStart_play()).equals(DateUtil.formatDay(list.get(i + 1).getStart_play()))) {
                    newList.add(new MatchEntity("head", DateUtil.formatDay(list.get(i + 1).getStart_play())));
                }
            }
        }

        return newList;
    }

    /**
     * EventBus delivers this on the main thread. The refresh happens only if the adapter's data
     * contains an entity equal to one built from the event's match id, so the match relies on
     * MatchEntity's equality.
     */
    public void onEventMainThread(BaseApplication.MatchEvent matchEvent) {
        if (adapter == null || adapter.getData() == null || !adapter.getData().contains(new MatchEntity(matchEvent.matchId))) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

}
