/*
 * Wraps one UserCheckEntity in a public field assigned by its constructor.
 */
package app.event;

import com.quaderel.news.entity.UserCheckEntity;

public class UserCheckHolder {
    public UserCheckEntity userCheck;

    public UserCheckHolder(UserCheckEntity userCheck) {
        this.userCheck = userCheck;
    }
}
