/*
 * A plain key/value pair with public fields and no behaviour of its own.
 */
package com.quaderel.news.model;

public class GoodsPropertyModel {
    public String key;
    public String value;
}
