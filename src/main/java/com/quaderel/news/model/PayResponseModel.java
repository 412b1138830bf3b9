package com.quaderel.news.model;

/**
 * Amounts and times stay strings; no parsing or validation happens here.
 */
public class PayResponseModel {
    public boolean has_pay;     //是否支付成功
    public String pay_price;    //application money
    public String pay_time;
    public String created_at;   //application time
}
