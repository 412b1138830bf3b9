// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: a loaded native ad's assets
// (adinfo is the obfuscated package).
package adinfo;

import android.graphics.drawable.Drawable;

public class TaNativeInfo {
    public static class Image {
        private final Drawable drawable;
        private final String url;

        public Image(Drawable drawable, String url) {
            this.drawable = drawable;
            this.url = url;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public String getUrl() {
            return url;
        }
    }

    public String title;
    public String advertiser;
    public String callToAction;
    public String rating;
    public String price;
    public Image icon;
    public Image image;

    public String getTitle() {
        return title;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getRating() {
        return rating;
    }

    public String getPrice() {
        return price;
    }

    public Image getIcon() {
        return icon;
    }

    public Image getImage() {
        return image;
    }
}
