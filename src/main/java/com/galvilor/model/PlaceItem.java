/*
 * Describes a place by name, vicinity, distance and coordinates, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order, or values shift into the wrong fields.
 */
package com.galvilor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceItem implements Parcelable {
    /**
     * Android uses this CREATOR to rebuild items from a parcel, either one at a time through the
     * Parcel constructor or as an array of the requested size.
     */
    public static final Creator<PlaceItem> CREATOR = new Creator<PlaceItem>() {
        @Override
        public PlaceItem createFromParcel(Parcel in) {
            return new PlaceItem(in);
        }

        @Override
        public PlaceItem[] newArray(int size) {
            return new PlaceItem[size];
        }
    };
    public double distance;
    public double latitude;
    public double longitude;
    public String placeName = "";
    public String vicinity = "";

    /**
     * Coordinates are not taken here and stay 0.0 until setLocation is called.
     */
    public PlaceItem(String placeName, String vicinity, double distance) {
        this.placeName = placeName;
        this.vicinity = vicinity;
        this.distance = distance;
    }

    protected PlaceItem(Parcel in) {
        this.distance = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        // The strings are read after the three doubles, matching the write order. A string written
        // as null reads back as null and replaces the "" the fields start with.
        this.placeName = in.readString();
        this.vicinity = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The order is three doubles (distance, latitude, longitude) followed by two strings (name,
     * vicinity); any new field must be added at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.distance);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.placeName);
        dest.writeString(this.vicinity);
    }
}
