package com.ralvador.library.im.sdk.config;

/**
 * Settings of one conversation: its chat id and type, and the account the client authenticated
 * as (aid, filled in once auth succeeds).
 */
public class IMConversationConfig {

    public int cid;
    public int type;
    public int version;
    public boolean debug;
    public String aid;
    public String sid;

    public IMConversationConfig(int cid, int type, int version, String aid, String sid, boolean debug) {
        this.cid = cid;
        this.type = type;
        this.version = version;
        this.aid = aid;
        this.sid = sid;
        this.debug = debug;
    }
}
