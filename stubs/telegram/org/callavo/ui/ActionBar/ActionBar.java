/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: a plain bar with a title. */
package org.callavo.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ActionBar extends FrameLayout {
    private final TextView title;
    private ActionBarMenuOnItemClick onItemClick;

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public ActionBar(Context context) {
        super(context);
        title = new TextView(context);
        addView(title);
    }

    public void setBackButtonImage(int resource) {
    }

    public void setAllowOverlayTitle(boolean value) {
    }

    public void setTitle(CharSequence value) {
        title.setText(value);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        onItemClick = listener;
    }
}
