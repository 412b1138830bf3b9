/*
 * Carries four string settings, _font, _day, _img and _server, through plain getters and setters.
 * A protected constructor reads them from a Parcel in that fixed order, and the static CREATOR
 * uses it to rebuild instances. Any parcel handed to it must therefore hold exactly those four
 * strings in the same order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class H5ConfigModel {
    private String _font;
    private String _day;
    private String _img;
    private String _server;

    public String get_font() {
        return _font;
    }

    public void set_font(String _font) {
        this._font = _font;
    }

    public String get_day() {
        return _day;
    }

    public void set_day(String _day) {
        this._day = _day;
    }

    public String get_img() {
        return _img;
    }

    public void set_img(String _img) {
        this._img = _img;
    }

    public String get_server() {
        return _server;
    }

    public void set_server(String _server) {
        this._server = _server;
    }

    public H5ConfigModel() {
    }

    protected H5ConfigModel(Parcel in) {
        this._font = in.readString();
        this._day = in.readString();
        this._img = in.readString();
        this._server = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty array.
     */
    public static final Parcelable.Creator<H5ConfigModel> CREATOR = new Parcelable.Creator<H5ConfigModel>() {
        @Override
        public H5ConfigModel createFromParcel(Parcel source) {
            return new H5ConfigModel(source);
        }

        @Override
        public H5ConfigModel[] newArray(int size) {
            return new H5ConfigModel[size];
        }
    };
}
