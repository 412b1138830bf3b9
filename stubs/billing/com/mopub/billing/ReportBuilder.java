// Stand-in for the billing library (com.mopub.billing), which is not served: its analytics event
// builder. It sends nothing.
package com.mopub.billing;

import com.alibaba.fastjson.JSONObject;

public class ReportBuilder {
    private JSONObject param = new JSONObject();

    public ReportBuilder buildParam(JSONObject param) {
        this.param = param;
        return this;
    }

    public void build(String track) {
    }
}
