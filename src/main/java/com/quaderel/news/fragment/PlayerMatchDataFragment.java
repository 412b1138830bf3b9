/*
 * Shows a player's career statistics in a RecyclerView, filtered by competition type. Every filter
 * change clears the shared data list, puts the empty view into loading and calls request(index).
 * That call cancels pending requests and fetches the career data with a type parameter taken from
 * the type array at that index. Radio buttons inside the ComplexRadioGroup map to indexes by their
 * order in the view tree, while the separate mRadioButton always maps to index 3. The two
 * listeners uncheck each other, so only one choice is active at a time, and mCheckedId suppresses
 * reloads when the same group button is re-selected.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.PlayerMatchDataAdapter;
import com.quaderel.news.model.PlayerMatchDataModel;
import com.quaderel.news.util.GsonTypeHelper;
import com.quaderel.news.view.ComplexRadioGroup;
import com.quaderel.news.view.EmptyView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerMatchDataFragment extends BaseFragment {
    private static final String tag = "PlayerMatchDataFragment";
    private String personId;
    ComplexRadioGroup mRadioGroup;
    RadioButton mRadioButton;
    RecyclerView mListview;
    EmptyView mEmptyView;
    private PlayerMatchDataAdapter adapter;
    /**
     * request indexes this array, so every index it receives must be 0 to 3; the separate button
     * uses 3, which is "international".
     */
    private static final String[] type = {"count", "league", "cup", "international"};
    private List<PlayerMatchDataModel> data = new ArrayList<PlayerMatchDataModel>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            personId = getArguments().getString("personId");
        }
    }

    /**
     * The id last handled by the group listener. It starts at 0 and is set to -2 while the
     * separate button is chosen, so the next group selection always differs from it and reloads.
     */
    private int mCheckedId;
    private CompoundButton.OnCheckedChangeListener buttonCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking is ignored, which covers the setChecked(false) issued by the group
            // listener.
            if (isChecked) {
                // clearCheck makes the group report -1, which its listener skips, so this path
                // does not trigger a second request.
                mRadioGroup.clearCheck();
                data.clear();
                adapter.notifyDataSetChanged();
                mEmptyView.show(true);
                mEmptyView.onLoading();
                request(3);
                // no id of the radio group is selected while the separate button is checked
                mCheckedId = -2;
            }
        }
    };
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // -1 comes from clearCheck, and an id equal to mCheckedId is a repeat, so neither one
            // reloads.
            if (checkedId != -1 && mCheckedId != checkedId) {
                mCheckedId = checkedId;
                mRadioButton.setChecked(false);
                data.clear();
                adapter.notifyDataSetChanged();
                mEmptyView.show(true);
                mEmptyView.onLoading();
                // The count starts at zero in a one-element array so that the recursion shares a
                // single counter.
                request(indexOfRadio(group, checkedId, new int[]{0}));
            }
        }
    };

    /**
     * Walks the view tree depth-first and counts only RadioButtons, so buttons nested in layouts
     * are numbered continuously. For example, buttons A and B inside a LinearLayout followed by a
     * direct child C give C the index 2.
     */
    private int indexOfRadio(ViewGroup parent, int checkedId, int[] count) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() == checkedId) {
                    return count[0];
                }
                // The counter advances only past non-matching radio buttons, so the returned value
                // is the number of radio buttons that precede the match.
                count[0]++;
            } else if (child instanceof ViewGroup) {
                int found = indexOfRadio((ViewGroup) child, checkedId, count);
                if (found >= 0) {
                    return found;
                }
            }
        }
        // -1 means the id is not in this subtree; the parent loop then carries on with its next
        // child.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_player_match_data, container, false);
        mRadioGroup = (ComplexRadioGroup) contentView.findViewById(R.id.radio_group);
        mListview = (RecyclerView) contentView.findViewById(R.id.listview);
        mEmptyView = (EmptyView) contentView.findViewById(R.id.view_list_empty_layout);
        mRadioButton = (RadioButton) contentView.findViewById(R.id.contry_radiobutton);
        adapter = new PlayerMatchDataAdapter(getActivity(), data);
        mListview.setHasFixedSize(true);
        mListview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mListview.setAdapter(adapter);
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        mRadioButton.setOnCheckedChangeListener(buttonCheckedChangeListener);
        // The first load uses "count" without checking any button, so mCheckedId stays 0 until the
        // user picks a filter.
        request(0);
        mEmptyView.showBottom(true);
        return contentView;
    }

    public static PlayerMatchDataFragment newInstance(String personId) {
        PlayerMatchDataFragment fragment = new PlayerMatchDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void request(int index) {
        // Dropping the previous filter's pending request keeps a late response from appending to
        // data after it has been cleared.
        cancelRequests();
        initRequestTag();
        String url = ApiConfig.BASE_URL + "/data/player_career_data/" + personId;
        GsonRequest<List<PlayerMatchDataModel>> request = new GsonRequest<List<PlayerMatchDataModel>>(url, GsonTypeHelper.getPlayerMatchDataListType(), new Response.Listener<List<PlayerMatchDataModel>>() {
            @Override
            public void onResponse(List<PlayerMatchDataModel> response) {
                if (response != null && !response.isEmpty()) {
                    try {
                        // The data is appended to a list that the filter listeners cleared before
                        // calling request; the first load starts from the initially empty list.
                        data.addAll(response);
                        adapter.notifyDataSetChanged();
                        mEmptyView.show(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mEmptyView.onFailed(getString(R.string.no_data));
                    }
                } else {
                    mEmptyView.onFailed(getString(R.string.no_data));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEmptyView.onFailed(getString(R.string.load_failed));
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // The chosen type is sent as a request parameter rather than in the URL, so every filter
        // uses the same endpoint.
        params.put("type", type[index]);
        request.setParams(params);
        addRequest(request);
    }

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }
}
