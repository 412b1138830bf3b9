// Stand-in for androidx.exifinterface (ExifInterface), which the registry does not serve and which
// Glide reads an image's orientation through: it reads the tags with the platform's
// android.media.ExifInterface, of which the androidx class is a copy.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface mExif;

    public ExifInterface(InputStream inputStream) throws IOException {
        mExif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return mExif.getAttributeInt(tag, defaultValue);
    }
}
