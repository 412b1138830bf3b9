/*
 * A plain mutable holder: every field is private and read or written only through its getter and
 * setter pair, with no checks, so any value including null is accepted. The counts and the time
 * are kept as strings, unparsed, and join stays false until it is set.
 */
package org.callavo.ui.custom;

/**
 * A group chat of the chat list: id, name, username, avatar, member count, last message time,
 * and whether the user has joined it.
 */
public class UserEntity {
    private String id;
    private String name;
    private String username;
    private String avatar;
    private String member_count;
    private String last_msg_time;
    /**
     * False for a new instance, as Java defaults booleans, until setJoin is called.
     */
    private boolean join;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    public String getLast_msg_time() {
        return last_msg_time;
    }

    public void setLast_msg_time(String last_msg_time) {
        this.last_msg_time = last_msg_time;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }
}
