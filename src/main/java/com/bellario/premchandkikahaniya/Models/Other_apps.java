/*
 * Holds three strings for a listed app (name, image and link) that can travel through a Parcel.
 * The write and read methods handle the fields in the same order: name, image, link.
 */
package com.bellario.premchandkikahaniya.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Other_apps implements Parcelable {
    String appImage,appName,appurl;

    public static final Creator<Other_apps> CREATOR = new Creator<Other_apps>() {
        @Override
        public Other_apps createFromParcel(Parcel in) {
            return new Other_apps(in);
        }

        @Override
        public Other_apps[] newArray(int size) {
            return new Other_apps[size];
        }
    };

    public Other_apps(){

    }
    /**
     * Reads fields in the order writeToParcel writes them; changing one order without the other
     * would swap values.
     */
    public Other_apps(Parcel in) {
        appName = in.readString();
        appImage = in.readString();
        appurl=in.readString();
    }

    /**
     * Argument order is name, then image, then link, which differs from the field declaration
     * order.
     */
    public Other_apps(String appName, String appImage,String appurl) {
        this.appName = appName;
        this.appImage = appImage;
        this.appurl=appurl;
    }
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
    public String getAppurl() {
        return appurl;

    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    @Override
    public int describeContents() {
        return 0;    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(appName);
        dest.writeString(appImage);
        dest.writeString(appurl);
    }
}
