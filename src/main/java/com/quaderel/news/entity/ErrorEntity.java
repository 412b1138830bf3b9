/*
 * Carries an error reply with a numeric code, two message strings and optional parameters holding
 * a nickname and avatar, and can travel between Android components as a Parcel. The nested
 * ParamsModel is itself Parcelable, so the outer entity can embed it in its own Parcel.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ErrorEntity implements Parcelable {
    private int errCode;
    private String message;
    private ParamsModel params;
    private String errMesg;

    public ErrorEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: errCode, message, params, errMesg. params is
     * rebuilt through the class loader of ParamsModel, and if null was written, null comes back.
     */
    protected ErrorEntity(Parcel in) {
        this.errCode = in.readInt();
        this.message = in.readString();
        this.params = in.readParcelable(ParamsModel.class.getClassLoader());
        this.errMesg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errCode);
        dest.writeString(this.message);
        // writeParcelable records the class name before the contents, which is how readParcelable
        // finds ParamsModel.CREATOR on the reading side; a null params is written as a null
        // marker.
        dest.writeParcelable(this.params, flags);
        dest.writeString(this.errMesg);
    }

    public static final Creator<ErrorEntity> CREATOR = new Creator<ErrorEntity>() {
        @Override
        public ErrorEntity createFromParcel(Parcel source) {
            return new ErrorEntity(source);
        }

        @Override
        public ErrorEntity[] newArray(int size) {
            return new ErrorEntity[size];
        }
    };

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public ParamsModel getParams() {
        return params;
    }

    public String getErrMesg() {
        return errMesg;
    }

    /**
     * Only errCode and message can be changed after construction; params and errMesg come only
     * from parsing or a Parcel.
     */
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ParamsModel implements Parcelable {
        private String nickname;
        private String avatar;

        public ParamsModel() {
        }

        protected ParamsModel(Parcel in) {
            this.nickname = in.readString();
            this.avatar = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
        }

        public static final Creator<ParamsModel> CREATOR = new Creator<ParamsModel>() {
            @Override
            public ParamsModel createFromParcel(Parcel source) {
                return new ParamsModel(source);
            }

            @Override
            public ParamsModel[] newArray(int size) {
                return new ParamsModel[size];
            }
        };

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
