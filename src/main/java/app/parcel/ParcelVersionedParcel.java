package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.VersionedParcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A VersionedParcel backed by an android.os.Parcel.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ParcelVersionedParcel extends VersionedParcel {

    public final Parcel parcel;
    public final SparseIntArray positions;

    public int readPosition;
    public int markPosition;
    public int currentTag;
    public final int startPosition;
    public final int endPosition;

    public final String prefix;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new
                ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    /**
     * Reads run from start up to end, so one Parcel can hold nested ranges. A markPosition or
     * currentTag of -1 means no field has been opened or read yet.
     */
    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix,
                                 ArrayMap<String, Method> reads,
                                 ArrayMap<String, Method>
                                         writes,
                                 ArrayMap<String, Class> parcels) {
        super(reads, writes, parcels);
        this.positions = new SparseIntArray();
        this.markPosition = -1;
        this.currentTag = -1;
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.readPosition = this.startPosition;
        this.prefix = prefix;
    }

    @Override
    public void writeByteArray(byte[] b) {
        // A null array is written as length -1, which readByteArray() turns back into null. A non-null array
        // is written as its length followed by its bytes, so readByteArray() can size the array first.
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence obj) {
        TextUtils.writeToParcel(obj, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable obj) {
        parcel.writeParcelable(obj, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }

    @Override
    public void writeBoolean(boolean val) {
        // Booleans are stored as an int, and readBoolean() reads any nonzero value as true.
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void closeField() {
        // writes the size of the current field into the slot reserved by setOutputField()
        final int index = markPosition;
        // A negative mark means setOutputField() has not opened a field yet, so there is no size slot to fill.
        if (index >= 0) {
            final int position = positions.get(index);
            final int current = parcel.dataPosition();
            parcel.setDataPosition(position);
            // The size is counted from the size slot itself, so it covers the size and id ints
            // too. For example, a slot at 100 with the writer now at 120 stores 20, and readField() then
            // adds 20 to reach the next header.
            parcel.writeInt(current - position);
            // Restores the write position so later writes append after the field.
            parcel.setDataPosition(current);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child reads from the current position. If nothing has been read yet, its end is this
        // parcel's end; otherwise it ends at readPosition, the end of the current field. It shares
        // the same three method and class maps.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
                readPosition == startPosition ? endPosition : readPosition, prefix + "  ", mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        final int len = parcel.readInt();
        if (len < 0) {
            return null;
        }
        final byte[] res = new byte[len];
        parcel.readByteArray(res);
        return res;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean readField(int fieldId) {
        // walks the (size, id) field headers until the requested id is reached
        while (readPosition < endPosition) {
            if (currentTag == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, so "10" sorts before "9". The search stops once
            // the current tag sorts after the requested one.
            if (String.valueOf(currentTag).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            // Jumps to the next header even if the previous field's content was only partly read.
            parcel.setDataPosition(readPosition);

            int size = parcel.readInt();
            currentTag = parcel.readInt();
            readPosition += size;
        }
        // At the end of the range, the result is true only if the last header read carries the
        // requested id.
        return currentTag == fieldId;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void setOutputField(int fieldId) {
        // Closes the previous field before opening this one, so each size slot is filled exactly
        // once.
        closeField();
        markPosition = fieldId;
        positions.put(fieldId, parcel.dataPosition());
        // placeholder for the field size, filled in later by closeField()
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        // Same layout as writeByteArray(byte[]): the length, then the bytes of the slice.
        if (b != null) {
            parcel.writeInt(len);
            parcel.writeByteArray(b, offset, len);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        parcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        parcel.writeBundle(val);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(getClass().getClassLoader());
    }
}
