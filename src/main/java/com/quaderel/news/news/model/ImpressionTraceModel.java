/*
 * Records an impression trace: an id, a start timestamp and a list of samples, each an offset
 * paired with a percent. It is carried as a Parcelable. add() stores each sample's time relative
 * to timestamp minus baseOffset, so both should be set before samples are added. equals and
 * hashCode use only id, so two traces with the same id count as equal even when their samples
 * differ. toString prints one line per sample.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ImpressionTraceModel implements Parcelable {
    public long timestamp;
    public long id;
    public int traceIndex;
    public int position;
    public long baseOffset;
    public int percent;
    public String type;
    public String desc;

    public List<TraceValue> values = new ArrayList<>();

    /**
     * timestamp and baseOffset stay at zero here, so add() stores the raw timestamp minus
     * baseOffset until they are set.
     */
    public ImpressionTraceModel(long id) {
        this.id = id;
    }

    /**
     * The int index becomes the id, widened to long. traceIndex is not set and stays 0.
     */
    public ImpressionTraceModel(int index, long timestamp) {
        this.timestamp = timestamp;
        this.id = index;
    }

    /**
     * Stores the elapsed time since this.timestamp, less baseOffset, together with the sample
     * percent. Example: with timestamp 1000 and baseOffset 50, add(1300, 40) stores first = 250
     * and second = 40. Nothing checks order, so a timestamp earlier than the start gives a
     * negative offset.
     */
    public void add(long timestamp, int percent) {
        values.add(new TraceValue(timestamp - this.timestamp - baseOffset, percent));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeLong(this.id);
        dest.writeInt(this.traceIndex);
        dest.writeInt(this.position);
        dest.writeLong(this.baseOffset);
        dest.writeInt(this.percent);
        dest.writeString(this.type);
        dest.writeString(this.desc);
        // A null values list is written as a null marker, so createTypedArrayList in the Parcel
        // constructor can return null; toString checks for that case.
        dest.writeTypedList(this.values);
    }

    public ImpressionTraceModel(Parcel in) {
        this.timestamp = in.readLong();
        this.id = in.readLong();
        this.traceIndex = in.readInt();
        this.position = in.readInt();
        this.baseOffset = in.readLong();
        this.percent = in.readInt();
        this.type = in.readString();
        this.desc = in.readString();
        this.values = in.createTypedArrayList(TraceValue.CREATOR);
    }

    public static final Parcelable.Creator<ImpressionTraceModel> CREATOR = new Parcelable.Creator<ImpressionTraceModel>() {
        @Override
        public ImpressionTraceModel createFromParcel(Parcel source) {
            return new ImpressionTraceModel(source);
        }

        @Override
        public ImpressionTraceModel[] newArray(int size) {
            return new ImpressionTraceModel[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImpressionTraceModel)) {
            return false;
        }
        return ((ImpressionTraceModel) obj).id == this.id;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of the long id into the low ones, as Long.hashCode does, so equal
        // ids give equal hashes as equals requires.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The suffix shared by every line is built once: the id, the outer percent and desc.
        String des = id + "  " + percent + "  " + desc;
        if (values != null) {
            // Each line holds traceIndex, the sample percent, the sample offset, then the suffix.
            // A null or empty list yields an empty string.
            for (TraceValue value : values) {
                stringBuilder.append(traceIndex);
                stringBuilder.append("  ");
                stringBuilder.append(value.second);
                stringBuilder.append("  ");
                stringBuilder.append(value.first);
                stringBuilder.append("  ");
                stringBuilder.append(des);
                stringBuilder.append("\n");
            }

        }
        return stringBuilder.toString();
    }


    /**
     * One sample: first holds the offset computed in add(), and second holds the percent passed to
     * it.
     */
    public static class TraceValue implements Parcelable {
        public long first;
        public int second;

        public TraceValue() {
        }

        public TraceValue(long f, int s) {
            first = f;
            second = s;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.first);
            dest.writeInt(this.second);
        }

        public TraceValue(Parcel in) {
            this.first = in.readLong();
            this.second = in.readInt();
        }

        public static final Parcelable.Creator<TraceValue> CREATOR = new Parcelable.Creator<TraceValue>() {
            @Override
            public TraceValue createFromParcel(Parcel source) {
                return new TraceValue(source);
            }

            @Override
            public TraceValue[] newArray(int size) {
                return new TraceValue[size];
            }
        };
    }
}
