// Stand-in for the Twitter kit (a sign-in and share service, not served): a user profile.
package com.twitter.sdk.android.core.models;

public class User {
    public long id;
    public String name;
    public String screenName;
    public String profileImageUrl;
    public String profileBackgroundImageUrl;
    public String createdAt;
    public String description;
    public String email;
    public int friendsCount;
}
