package com.quaderel.news.fragment;

/**
 * The users who follow a user, as PersonalFollowedFragment shows the followed ones.
 */
public class PersonalFollowerFragment extends PersonalFollowedFragment {

    public static PersonalFollowerFragment newInstance(String userId) {
        return withUser(new PersonalFollowerFragment(), userId);
    }

    @Override
    protected String kind() {
        return "followers";
    }
}
