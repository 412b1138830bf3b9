package app.mvp.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    static class RecordingView implements MvpView {
        String last;

        @Override
        public void showMessageToast(int resId) {
            last = String.valueOf(resId);
        }

        @Override
        public void showMessageToast(String message) {
            last = message;
        }
    }

    @Test
    public void viewIsReachableOnlyWhileAttached() {
        BasePresenter<RecordingView> presenter = new BasePresenter<>("news");
        RecordingView view = new RecordingView();
        assertFalse(presenter.isViewAttached());

        presenter.attachView(view);
        assertTrue(presenter.isViewAttached());
        assertSame(view, presenter.getView());

        presenter.detachView();
        assertFalse(presenter.isViewAttached());
        assertNull(presenter.getView());
    }
}
