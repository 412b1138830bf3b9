// Stand-in for the billing library (com.mopub.billing), which is not served. There is no store
// here: it answers unpaid. Every purchase ends in onBillingFailed and every product query fails.
package com.mopub.billing;

import com.mopub.billing.model.ProductModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BillingUtils {
    public static final BillingUtils INSTANCE = new BillingUtils();
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public BillingUtils getINSTANCE() {
            return INSTANCE;
        }
    }

    public void showAndPay(BillListener listener, ProductModel product) {
        listener.onBillingFailed();
    }

    public void connectAndQuerySkuList(List<String> skuList, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        onFailure.invoke();
    }

    public void unBind() {
    }
}
