/*
 * Fragment base for network requests: onCreate fixes the request tag, addRequest puts requests on
 * the application's queue under that tag, and onDestroy cancels them and drops pending main-thread
 * work. Subclasses may override initRequestTag or getRequestTag to change the tag.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.util.AppUtils;
import java.util.Map;

/**
 * Fragment counterpart of BaseFragmentActivity: requests go through the application queue under
 * this fragment's tag and are cancelled when the fragment is destroyed.
 */
public class BaseFragment extends Fragment {

    public String TAG = getClass().getSimpleName();
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected String mRequestTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // By default the tag is the class name, so every instance of one fragment class shares it,
        // and destroying one cancels the others' requests too.
        mRequestTag = initRequestTag();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        cancelRequests();
        // The null token removes every pending callback and message, so none runs after destroy.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Called by the host the first time this fragment is shown. */
    public void onFirstShow() {
    }

    public Map<String, String> getHeader() {
        return AppUtils.getCommonHeaders(getContext());
    }

    public void addRequest(Request request) {
        addRequest(request, mRequestTag);
    }

    public void addRequest(Request request, String tag) {
        BaseApplication.getInstance().addToRequestQueue(request, tag);
    }

    public void cancelRequests() {
        // With an empty tag, nothing is cancelled.
        if (!TextUtils.isEmpty(mRequestTag)) {
            BaseApplication.getInstance().cancelAll(mRequestTag);
        }
    }

    public String initRequestTag() {
        return getRequestTag();
    }

    public String getRequestTag() {
        return getClass().getName();
    }

    /**
     * Requests added under this tag outlive onDestroy, because cancelRequests cancels only
     * mRequestTag.
     */
    public String getUniqueRequestTag() {
        return getClass().getName() + System.currentTimeMillis();
    }
}
