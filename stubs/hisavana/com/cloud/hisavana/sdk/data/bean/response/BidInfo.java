// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: a bid returned before a load.
package com.cloud.hisavana.sdk.data.bean.response;

public class BidInfo {
    public double price;
}
