/*
 * Shares a race by appending the given URL directly to the localized share message, with no
 * separator, and passing the text to AppUtils.shareText. For example, message "Join: " and url "u"
 * share "Join: u".
 */
package app.login;

import android.app.Activity;

import com.quaderel.news.res.R;
import com.quaderel.news.util.AppUtils;

import app.contract.RaceSharePresenter;
import app.mvp.base.BasePresenter;

public class RaceSharePresenterImpl extends BasePresenter<Object> implements RaceSharePresenter {

    public RaceSharePresenterImpl(String tag) {
        super(tag);
    }

    @Override
    public void shareRace(Activity activity, String url) {
        String content = activity.getString(R.string.race_share_message);
        StringBuilder stringBuilder = new StringBuilder(content);
            stringBuilder.append(url);
        AppUtils.shareText(activity,stringBuilder.toString());
    }
}
