/*
 * Placeholder holding start and end offsets read through getters, plus one transparent
 * ColorDrawable shared by all instances.
 */
package app.placeholder;

import android.graphics.drawable.ColorDrawable;

public class OffsetPlaceholder extends BasePlaceholder {

    public static final ColorDrawable transparentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);

    public int startOffset;
    public int endOffset;

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }
}
