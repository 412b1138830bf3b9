package com.quaderel.news.presenter;

import androidx.fragment.app.Fragment;

import app.pagename.PageNameProvider;

/**
 * Base of the plain (presenter-less) fragments of the common pages: each names its page for
 * tracking.
 */
public class BaseFragment extends Fragment implements PageNameProvider {

    /** The page's name for tracking: the class name unless a page names itself. */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
