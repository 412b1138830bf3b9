/*
 * Holds an order number together with two returned payment results, ret_weixin as an object and
 * ret_alipay as a string.
 */
package com.quaderel.news.model;

public class PayModel {
    public String order_no;
    public RetWeixinModel ret_weixin;
    public String ret_alipay;
}
