/*
 * Moves a dialog request between a scheme and a deep link whose host is "common_dialog_" plus a
 * style. The gather value is an encoded JSON payload kept as it is on the scheme; parse decodes it
 * only to read the style out of it. The builder ignores empty strings, so unset values stay null.
 * getHostName falls back to the "push" style and stores that fallback in the field.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.UrlSafeStringCodec;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class CommonDialogScheme extends BaseRoute<CommonDialogScheme> {

    public String gather;

    public String style;

    public CommonDialogScheme(CommonDialogSchemeBuilder builder) {
        gather = CommonDialogSchemeBuilder.getGather(builder);
        style = CommonDialogSchemeBuilder.getStyle(builder);
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        // getHostName runs before the style argument is read, so an empty style goes out as
        // style=push in both the host and the parameter.
        return new DeepLinkBuilder().setHost(getHostName())
                .putParam("gather", gather)
                .putParam("style", style)
                .build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        // Logs the style as it was before any default is applied.
        Logger.debug("BIgPicDialogSchemer", "[host] style: " + style);
        if (TextUtils.isEmpty(style)) {
            // Storing the default in the field means later calls see "push" too; for example a
            // null style gives the host "common_dialog_push".
            style = "push";
        }
        return "common_dialog_" + style;
    }

    /**
     * A link with no query parameters yields null rather than an empty dialog.
     */
    @Override
    public CommonDialogScheme parse(DeepLink deepLink) {
        if (deepLink.params == null || deepLink.params.isEmpty()) {
            return null;
        }
        CommonDialogSchemeBuilder builder = new CommonDialogSchemeBuilder();
        String g = getQueryString(deepLink, "gather");
        if (TextUtils.isEmpty(g)) {
            // With no gather, only the plain style parameter is used; the gather setter ignores
            // the empty value, so gather stays null.
            builder.setGather(getQueryString(deepLink, "gather")).setStyle(getQueryString(deepLink, "style"));
        } else {
            try {
                // The style is read from the decoded gather JSON; the gather itself is kept encoded
                String decoded = UrlSafeStringCodec.decode(g);
                Logger.debug("AppSchemeHelper", "common_dialog url: " + decoded);
                JSONObject json = JSON.parseObject(decoded);
                // An empty string stands for no style; setStyle drops it, and getHostName later
                // defaults to push.
                String s = "";
                if (json.containsKey("style")) {
                    s = json.getString("style");
                }
                builder.setGather(g).setStyle(s);
            } catch (Exception e) {
                // A decoding or parsing failure is only printed; the builder then has neither
                // gather nor style, and a scheme with null fields is still returned.
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    public final static class CommonDialogSchemeBuilder {

        public String gather;

        public String style;

        /**
         * Empty values are ignored, so a later call with an empty string never clears an earlier
         * gather.
         */
        public CommonDialogSchemeBuilder setGather(String g) {
            if (!TextUtils.isEmpty(g)) {
                gather = g;
            }
            return this;
        }

        public static String getGather(CommonDialogSchemeBuilder schemeBuilder) {
            return schemeBuilder.gather;
        }

        public CommonDialogSchemeBuilder setStyle(String s) {
            if (!TextUtils.isEmpty(s)) {
                style = s;
            }
            return this;
        }

        public static String getStyle(CommonDialogSchemeBuilder schemeBuilder) {
            return schemeBuilder.style;
        }

        public CommonDialogScheme build() {
            return new CommonDialogScheme(this);
        }
    }
}
