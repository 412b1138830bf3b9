// Stand-in for the billing library (com.mopub.billing), which is not served: the purchase listener.
package com.mopub.billing;

import com.android.billingclient.api.Purchase;

public interface BillListener {
    void onBillingFailed();

    void onBillingSuccess(Purchase purchase);

    void onBillingConsume(Purchase purchase);
}
