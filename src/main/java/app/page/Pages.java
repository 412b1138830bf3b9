package app.page;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The screens to open in one go, in order (the last on top); a missing (null) screen is left out. */
public class Pages {
    public final List<Intent> intents = new ArrayList<>();

    public Pages add(Intent intent) {
        if (intent != null) {
            intents.add(intent);
        }
        return this;
    }
}
