package com.quaderel.news.entity.model.lineup;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Event attached to a lineup player. The Parcel constructor must read the four strings in the same
 * order that writeToParcel writes them.
 */
public class EventModel implements Parcelable {
    public static final String CODE_G = "G"; // goal
    public static final String CODE_OG = "OG"; // own goal
    public static final String CODE_PG = "PG"; // penalty goal
    public static final String CODE_AS = "AS"; // assist
    public static final String CODE_YC = "YC"; // yellow card
    public static final String CODE_RC = "RC"; // red card
    public static final String CODE_Y2C = "Y2C"; // yellow to red card
    public static final String CODE_SI = "SI"; // sub in(on)
    public static final String CODE_SO = "SO"; // sub out(off)
    public static final int SHOW_ONLY_IMG = 1;
    public static final int SHOW_IMG_TIME = 2;
    /**
     * Code of this event, one of the CODE_* constants.
     */
    public String code;
    public String logo;
    public String minute;
    public String minute_extra;

    /**
     * get the display time of this event
     * return "" if minute is empty
     * if minute_extra is set and not "0", connect minute, minute_extra and ' by +
     * else only connect minute and '
     *
     * @return event time
     */
    public String getMinute() {
        if (TextUtils.isEmpty(minute)) {
            return "";
        }
        // Example: minute "45" with minute_extra "2" gives "45+2'". With minute_extra empty or "0"
        // it gives "45'".
        String time = minute + "'";
        if (!TextUtils.isEmpty(minute_extra) && !minute_extra.equals("0")) {
            time = minute + "+" + minute_extra + "'";
        }
        return time;
    }

    /**
     * write different view based on the return value of this function
     * SHOW_ONLY_IMG: only show logo
     * SHOW_IMG_TIME: logo and time
     *
     * @return show type
     */
    public int getShowType() {
        // Returns 0 for an empty code or a code not listed below. CODE_AS also gets 0, since
        // neither branch lists it.
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        if (code.equals(CODE_SI) || code.equals(CODE_SO)) {
            return SHOW_IMG_TIME;
        }
        if (code.equals(CODE_YC) || code.equals(CODE_RC)
                || code.equals(CODE_Y2C) || code.equals(CODE_G)
                || code.equals(CODE_OG) || code.equals(CODE_PG)) {
            return SHOW_ONLY_IMG;
        }
        return 0;
    }

    /**
     * judge whether the event belongs to right bottom zone
     *
     * @return yes or no
     */
    public boolean isRightBottomEvent() {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // Goals of every kind and assists belong here. No code is in both this zone and the top
        // zone.
        if (code.equals(CODE_G) || code.equals(CODE_OG) || code.equals(CODE_PG) || code.equals(CODE_AS)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * judge whether the event belongs to right top zone
     *
     * @return yes or no
     */
    public boolean isRightTopEvent() {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // Substitutions and all card types belong here.
        if (code.equals(CODE_SI) || code.equals(CODE_SO) || code.equals(CODE_YC) || code.equals(CODE_RC) || code.equals(CODE_Y2C)) {
            return true;
        } else {
            return false;
        }
    }

    public static final Creator<EventModel> CREATOR = new Creator<EventModel>() {
        @Override
        public EventModel createFromParcel(Parcel in) {
            return new EventModel(in);
        }

        @Override
        public EventModel[] newArray(int size) {
            return new EventModel[size];
        }
    };

    public EventModel() {
    }

    public EventModel(Parcel in) {
        // Order must match writeToParcel: code, logo, minute, minute_extra.
        code = in.readString();
        logo = in.readString();
        minute = in.readString();
        minute_extra = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.logo);
        dest.writeString(this.minute);
        dest.writeString(this.minute_extra);
    }
}
