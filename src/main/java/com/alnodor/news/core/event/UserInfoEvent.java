package com.alnodor.news.core.event;

import com.quaderel.news.entity.UserCheckEntity;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class UserInfoEvent {
    public UserCheckEntity userCheck;

    public UserInfoEvent(UserCheckEntity userCheck) {
        this.userCheck = userCheck;
    }
}
