package com.quaderel.news.fragment;

import androidx.fragment.app.Fragment;

import com.quaderel.news.model.gson.CoterieModel;

import java.util.List;

/**
 * The list of coteries (groups). Screens showing a group listen for its CoterieEvent.
 */
public class CoterieListFragment extends Fragment {

    /**
     * Posted on the event bus when the followed coteries change; followed holds them all.
     */
    public static class CoterieEvent {
        public List<CoterieModel> followed;

        public CoterieEvent(List<CoterieModel> followed) {
            this.followed = followed;
        }
    }
}
