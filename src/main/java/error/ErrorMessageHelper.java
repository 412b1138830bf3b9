package error;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quaderel.news.R;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.util.AppUtils;

/**
 * Turns a failed request into the text shown to the user: no network, a timeout, the server's own
 * message, or the generic request-failed text.
 */
public class ErrorMessageHelper {

    public static String getErrorMessage(VolleyError error, Context context) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return context.getString(R.string.please_connect_network);
        }
        if (error instanceof TimeoutError) {
            return context.getString(R.string.network_timeout);
        }
        ErrorEntity entity = AppUtils.parseError(error);
        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
            return entity.getMessage();
        }
        return context.getString(R.string.request_fail);
    }

    public static String getMessage(VolleyError error, Context context) {
        return getErrorMessage(error, context);
    }
}
