package app.mvp;

import android.content.Context;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.ui.base.create.article.contract.CreatePresenter;

/**
 * Presenter of a screen that sends something (a comment, a reply): it keeps the screen's context
 * and arguments; its requests go under tag, and cancel drops those still running.
 */
public class BasePresenter<V> extends app.mvp.base.BasePresenter<V> implements CreatePresenter<V> {
    public final Context context;
    public final BaseArgs args;

    public BasePresenter(Context context, BaseArgs args, String tag) {
        super(tag);
        this.context = context;
        this.args = args;
    }

    /** Subclasses that send through the screen's create button override this. */
    @Override
    public void send() {
    }

    @Override
    public void cancel() {
        BaseApplication.getInstance().cancelAll(tag);
    }

    /** The screen is going away: requests stop and the view is dropped. */
    public void release() {
        cancel();
        detachView();
    }
}
