// Stand-in for the MoPub SDK, which is not served: fills a native ad's views.
package com.mopub.nativeads;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class NativeRendererHelper {
    public static void addTextView(TextView textView, String contents) {
        if (textView == null) return;
        textView.setText(null);
        if (contents != null) textView.setText(contents);
    }

    /** Puts each text extra into the view of the id mapped to its key. */
    public static void updateExtras(View mainView, Map<String, Integer> extrasIds, Map<String, Object> extras) {
        if (mainView == null) return;
        for (Map.Entry<String, Integer> entry : extrasIds.entrySet()) {
            View view = mainView.findViewById(entry.getValue());
            Object extra = extras.get(entry.getKey());
            if (view instanceof TextView && extra instanceof String) {
                ((TextView) view).setText((String) extra);
            }
        }
    }
}
