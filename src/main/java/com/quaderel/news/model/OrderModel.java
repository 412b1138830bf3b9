/*
 * Adds an OrderDataModel payload to BaseModel; toString prints it, or "null" when unset.
 */
package com.quaderel.news.model;

public class OrderModel extends BaseModel {
    public OrderDataModel data;

    @Override
    public String toString() {
        return "OrderModel{" +
                "data=" + data +
                '}';
    }
}
