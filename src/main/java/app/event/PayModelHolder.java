/*
 * Wraps one JsPayModel in a public field assigned by the constructor.
 */
package app.event;

import com.quaderel.news.entity.JsPayModel;

public class PayModelHolder {
    public JsPayModel payModel;

    public PayModelHolder(JsPayModel payModel) {
        this.payModel = payModel;
    }
}
