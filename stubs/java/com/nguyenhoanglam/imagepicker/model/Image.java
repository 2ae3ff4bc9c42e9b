package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the nguyenhoanglam ImagePicker library's picked image (minified names as the app
 * calls them): id, name and f = the file path.
 */
public class Image implements Parcelable {
    public long d;
    public String e;
    public String f;

    public Image(long id, String name, String path) {
        this.d = id;
        this.e = name;
        this.f = path;
    }

    protected Image(Parcel in) {
        d = in.readLong();
        e = in.readString();
        f = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(d);
        dest.writeString(e);
        dest.writeString(f);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
