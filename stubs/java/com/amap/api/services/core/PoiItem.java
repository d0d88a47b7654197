// Stand-in for AMap search's PoiItem: a place a search found, with its address (snippet) and
// district (adName). It goes between screens in an Intent, so it is Parcelable.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
    private final LatLonPoint latLonPoint;
    private final String snippet;
    private final String adName;

    public PoiItem(LatLonPoint latLonPoint, String snippet, String adName) {
        this.latLonPoint = latLonPoint;
        this.snippet = snippet;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the point, snippet and district go into the parcel because this stub holds nothing
        // else. The library's PoiItem also carries an id and a title.
        dest.writeDouble(latLonPoint.getLatitude());
        dest.writeDouble(latLonPoint.getLongitude());
        dest.writeString(snippet);
        dest.writeString(adName);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel source) {
            LatLonPoint point = new LatLonPoint(source.readDouble(), source.readDouble());
            return new PoiItem(point, source.readString(), source.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
