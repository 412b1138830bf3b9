/*
 * Callbacks for a one-page view: header, footer and cover clicks, plus page bound and selected
 * events on top of the media listener's callbacks.
 */
package app.listener;

import android.view.View;

import com.quaderel.news.news.view.OnePageMediaView;
import com.alnodor.news.core.model.OnePageModel;

public interface OnePageListener extends OnePageMediaView.OnePageMediaListener {

    void onHeaderClick(View view);

    void onFooterClick(View view);

    void onPageBound(OnePageModel onePageModel);

    void onPageSelected(OnePageModel onePageModel);

    void onCoverClick(View view);
}
