// Stand-in for the MoPub SDK, which is not served: the screen an HTML interstitial is shown in.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubActivity extends Activity {
}
