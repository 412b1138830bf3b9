package app.db.converters;

import androidx.room.TypeConverter;

import com.quaderel.news.news.model.RealTimeMatchModel;

/**
 * Room type converters for the JSON columns of real_time_match_1 (redirect_middle, events,
 * match_events). Each jsonToXxx reads the text back into the declared type of the same
 * RealTimeMatchModel field; null stays null both ways.
 */
public class RealTimeMatchConverter {

    @TypeConverter
    public String redirectMiddleToJson(Object redirectMiddle) {
        return JsonConverter.write(redirectMiddle);
    }

    @TypeConverter
    public <T> T jsonToRedirectMiddle(String json) {
        return JsonConverter.readField(json, RealTimeMatchModel.class, "redirect_middle");
    }

    @TypeConverter
    public String eventsToJson(Object events) {
        return JsonConverter.write(events);
    }

    @TypeConverter
    public <T> T jsonToEvents(String json) {
        return JsonConverter.readField(json, RealTimeMatchModel.class, "events");
    }

    @TypeConverter
    public String matchEventsToJson(Object matchEvents) {
        return JsonConverter.write(matchEvents);
    }

    @TypeConverter
    public <T> T jsonToMatchEvents(String json) {
        return JsonConverter.readField(json, RealTimeMatchModel.class, "match_events");
    }
}
