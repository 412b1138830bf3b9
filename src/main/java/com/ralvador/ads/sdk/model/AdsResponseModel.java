/*
 * Models an ad response made of one SettingDTO, a list of SdkDTO entries and a list of AdsModel
 * items, with getters, setters and Parcelable support so a whole response can travel through a
 * Parcel. Each of the three classes writes its fields in a fixed order, and its Parcel constructor
 * reads them back in that same order. The outer class hands the nested objects to their own
 * writeToParcel and CREATOR. A change to a field list must be made in both writeToParcel and the
 * Parcel constructor of that class, or every later field is read from the wrong position.
 */
package com.ralvador.ads.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdsResponseModel implements Parcelable {
    /**
     * Ad items of the response; a null list survives parceling as null, because writeTypedList and
     * createTypedArrayList encode and decode null.
     */
    private List<AdsModel> addata;
    private SettingDTO     setting;
    private List<SdkDTO>   sdk;

    public AdsResponseModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AdsModel> getAddata() {
        return addata;
    }

    public List<SdkDTO> getSdk() {
        return sdk;
    }

    public SettingDTO getSetting() {
        return setting;
    }

    public void setAddata(List<AdsModel> addata) {
        this.addata = addata;
    }

    public void setSdk(List<SdkDTO> sdk) {
        this.sdk = sdk;
    }

    public void setSetting(SettingDTO setting) {
        this.setting = setting;
    }

    @Override
    public String toString() {
        return "AdsResponseModel{" +
                "setting=" + setting +
                ", sdk=" + sdk +
                ", addata=" + addata +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order setting, sdk, addata must match the reads in the Parcel constructor below.
        dest.writeParcelable(this.setting, flags);
        dest.writeTypedList(this.sdk);
        dest.writeTypedList(this.addata);
    }

    public AdsResponseModel(Parcel parcel) {
        // The class loader of SettingDTO is passed so readParcelable can find the nested class
        // when rebuilding it; a null setting comes back as null.
        this.setting = parcel.readParcelable(SettingDTO.class.getClassLoader());
        this.sdk = parcel.createTypedArrayList(SdkDTO.CREATOR);
        this.addata = parcel.createTypedArrayList(AdsModel.CREATOR);
    }

    /**
     * Android uses this CREATOR to rebuild a response from a Parcel and to allocate arrays of it.
     */
    public static final Creator<AdsResponseModel> CREATOR = new Creator<AdsResponseModel>() {
        @Override
        public AdsResponseModel createFromParcel(Parcel source) {
            return new AdsResponseModel(source);
        }

        @Override
        public AdsResponseModel[] newArray(int size) {
            return new AdsResponseModel[size];
        }
    };

    public static class SdkDTO implements Parcelable {
        private int    ecpm;
        private String origin;
        private String sdk_id;
        private long timeout;

        public SdkDTO() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getEcpm() {
            return ecpm;
        }

        public String getOrigin() {
            return origin;
        }

        public String getSdk_id() {
            return sdk_id;
        }

        /**
         * The field is a primitive long, so the getter boxes it and never returns null.
         */
        public Long getTimeout() {
            return timeout;
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setSdk_id(String sdk_id) {
            this.sdk_id = sdk_id;
        }

        /**
         * A null argument throws NullPointerException when it is unboxed into the primitive field.
         */
        public void setTimeout(Long timeout) {
            this.timeout = timeout;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as origin, ecpm, sdk_id, timeout, which is not the declaration order; the
            // Parcel constructor reads in this same order.
            dest.writeString(this.origin);
            dest.writeInt(this.ecpm);
            dest.writeString(this.sdk_id);
            dest.writeLong(this.timeout);
        }

        public SdkDTO(Parcel parcel) {
            this.origin = parcel.readString();
            this.ecpm = parcel.readInt();
            this.sdk_id = parcel.readString();
            this.timeout = parcel.readLong();
        }

        public static final Creator<SdkDTO> CREATOR = new Creator<SdkDTO>() {
            @Override
            public SdkDTO createFromParcel(Parcel source) {
                return new SdkDTO(source);
            }

            @Override
            public SdkDTO[] newArray(int size) {
                return new SdkDTO[size];
            }
        };
    }

    public static class SettingDTO implements Parcelable {
        private Map<String, String> admob_extra;
        private int    interval;
        private String origin;
        private String sdk_id;

        public SettingDTO() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Returns the stored map itself, so changes made by the caller affect this object.
         */
        public Map<String, String> getAdmobExtra() {
            return admob_extra;
        }

        public int getInterval() {
            return interval;
        }

        public String getOrigin() {
            return origin;
        }

        public String getSdk_id() {
            return sdk_id;
        }

        public void setAdmobExtra(Map<String, String> admob_extra) {
            this.admob_extra = admob_extra;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setSdk_id(String sdk_id) {
            this.sdk_id = sdk_id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.interval);
            dest.writeString(this.origin);
            dest.writeString(this.sdk_id);
            // The map is written last, after interval, origin and sdk_id, matching the read order
            // in the Parcel constructor.
            dest.writeMap(this.admob_extra);
        }

        public SettingDTO(Parcel parcel) {
            this.interval = parcel.readInt();
            this.origin = parcel.readString();
            this.sdk_id = parcel.readString();
            // readMap fills a map it is given rather than creating one, so an empty HashMap is
            // made first; as a result admob_extra is never null after unparceling.
            this.admob_extra = new HashMap<>();
            parcel.readMap(this.admob_extra, getClass().getClassLoader());
        }

        public static final Creator<SettingDTO> CREATOR = new Creator<SettingDTO>() {
            @Override
            public SettingDTO createFromParcel(Parcel source) {
                return new SettingDTO(source);
            }

            @Override
            public SettingDTO[] newArray(int size) {
                return new SettingDTO[size];
            }
        };
    }
}
