/*
 * Shows one user's follow list as names in a plain ListView. onCreateView builds the list and
 * requests the first page from ApiConfig.BASE_URL plus "/users/", kind() and the user id. Each
 * answer appends its users and then requests the answer's next link, until a page comes back with
 * no next link. kind() is the only thing subclasses change. Tapping row i opens the profile of
 * mUsers.get(i).
 */
package com.quaderel.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.quaderel.news.PersonalInfoCenterActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.entity.ProfileUser;
import com.quaderel.news.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a user follows, by name; a tap opens that user's profile. PersonalFollowerFragment
 * lists the user's followers the same way.
 */
public class PersonalFollowedFragment extends BaseFragment {
    /**
     * Argument key under which newInstance and withUser store the user id.
     */
    private static final String ARG_USER_ID = "user_id";

    /**
     * Kept in step with the adapter's names: entry i here is the user shown in row i, which the
     * click handler relies on.
     */
    private final List<ProfileUser> mUsers = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ListView mListView;
    /**
     * Remembered so the padding can be applied when the view is made after setListRectTop was
     * called.
     */
    private int mListRectTop;

    /** The answer of the list request. */
    public static class UsersEntity {
        public List<ProfileUser> users;
        public String next;
    }

    public static PersonalFollowedFragment newInstance(String userId) {
        return withUser(new PersonalFollowedFragment(), userId);
    }

    /**
     * Generic so that subclass factories can fill in the same argument and still get their own
     * type back.
     */
    static <F extends PersonalFollowedFragment> F withUser(F fragment, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The list's path under the API host: "following" here. */
    protected String kind() {
        return "following";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getContext());
        mListView.setPadding(0, mListRectTop, 0, 0);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getContext(), PersonalInfoCenterActivity.class)
                        .putExtra(PersonalInfoCenterActivity.EXTRA_PROFILE_USER, mUsers.get(position)));
            }
        });
        // Requires arguments made by newInstance or withUser. For user "42" the URL ends in
        // "/users/following/42", or in "/users/followers/42" for the subclass.
        request(ApiConfig.BASE_URL + "/users/" + kind() + "/" + getArguments().getString(ARG_USER_ID));
        return mListView;
    }

    private void request(String url) {
        addRequest(new GsonRequest<UsersEntity>(url, UsersEntity.class, AppUtils.getHeaders(getContext()),
                new Response.Listener<UsersEntity>() {
                    @Override
                    public void onResponse(UsersEntity entity) {
                        // Answers that arrive after the fragment has left its context, or that
                        // carry no users, are dropped.
                        if (entity == null || entity.users == null || getContext() == null) {
                            return;
                        }
                        // Users are appended, never replaced, so each page of the chain adds its
                        // rows after the earlier ones.
                        for (ProfileUser user : entity.users) {
                            mUsers.add(user);
                            mAdapter.add(user.username);
                        }
                        // The next link is requested as a full URL, so all pages load one after
                        // another without any scrolling.
                        if (entity.next != null && !entity.next.isEmpty()) {
                            request(entity.next);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed page is only logged; rows already loaded stay, and no later
                        // pages are requested.
                        error.printStackTrace();
                    }
                }));
    }

    /** Where the list's visible area starts under the profile header. */
    public void setListRectTop(int listRectTop) {
        // The padding is applied now if the list exists, or later in onCreateView.
        mListRectTop = listRectTop;
        if (mListView != null) {
            mListView.setPadding(0, listRectTop, 0, 0);
        }
    }
}
