/*
 * Implements the media3 Subtitle interface with a fixed cue list that takes effect at time zero.
 */
package app.subtitle;

import androidx.media3.common.text.Cue;

import java.util.Collections;
import java.util.List;

import androidx.media3.extractor.text.Subtitle;
import androidx.media3.common.util.Assertions;

// A subtitle with a single event at time 0 whose cues apply to all non-negative times.
public final class StaticSubtitle implements Subtitle {
    public final List<Cue> cues;

    public StaticSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists; any other index fails the argument check.
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the single event is still ahead; from 0 on there is none, reported as -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // The same list is returned for every non-negative time.
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }
}
