// Stand-in for the video-cache library, which the registry does not serve: it keeps no local copy
// of a video, so the address to play or fetch is the video's own.
package videocache;

import android.content.Context;

public class VideoUrlHelper {
    private VideoUrlHelper() {
    }

    public static String getProxyUrl(Context context, String url) {
        return url;
    }
}
