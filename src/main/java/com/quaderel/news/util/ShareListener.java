/*
 * A callback for share-code loading that receives either the loaded model or a bare error signal.
 */
package com.quaderel.news.util;

import com.quaderel.news.model.ShareCodeDataModel;

public interface ShareListener {
    void onShareCodeLoaded(ShareCodeDataModel model);

    void onShareError();
}
