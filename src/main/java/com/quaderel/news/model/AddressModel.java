package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class AddressModel {
    public String id;
    public String user_id;
    public String recipient_name;
    public String recipient_phone;
    public String recipient_id_no;
    public String area_id;
    public String address;
    public AddressAreaModel area;
}
