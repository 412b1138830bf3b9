package app.contract;

import android.app.Activity;

/**
 * Shares a match link as text.
 */
public interface RaceSharePresenter {
    void shareRace(Activity activity, String url);
}
