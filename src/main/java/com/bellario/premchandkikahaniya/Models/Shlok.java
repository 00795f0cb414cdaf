/*
 * Holds one entry of a chapter: its id, original text, meaning and name. Gson maps these from the
 * JSON keys shown in the annotations. It can be parcelled so lists of entries can be passed in
 * fragment arguments. A per-id rated flag is kept in the private "favorite" preferences file.
 */
package com.bellario.premchandkikahaniya.Models;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bellario.premchandkikahaniya.MainApplication;

public class Shlok implements Parcelable {

    @SerializedName("sid")
    @Expose
    private String sid;

    @SerializedName("sanskirit")
    @Expose
    private String sanskirit;



    public static final Creator<Shlok> CREATOR = new Creator<Shlok>() {
        @Override
        public Shlok createFromParcel(Parcel in) {
            return new Shlok(in);
        }

        @Override
        public Shlok[] newArray(int size) {
            return new Shlok[size];
        }

    };


    @SerializedName("matlab")
    @Expose
    private String matlab;

    @SerializedName("shlokna")
    @Expose
    private String shlokname;

    private static final String STORAGE ="favorite";
    /**
     * Set only by the no-arg constructor; the Parcel and three-argument constructors leave it
     * unset.
     */
    private SharedPreferences storage;

    /**
     * Reads four strings in the same order writeToParcel writes them; storage is not restored.
     */
    protected Shlok(Parcel in) {
        sid = in.readString();
        sanskirit = in.readString();
        matlab=in.readString();
        shlokname=in.readString();

    }




    public Shlok(String sid, String sanskirit,String matlab) {
        this.sid = sid;
        this.sanskirit = sanskirit;
        this.matlab=matlab;
    }

    public Shlok() {
      storage= MainApplication.getInstance().getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh instance with storage bound, so it can be used for the rated-flag calls.
     */
    public static Shlok get() {
        return  new Shlok();
    }

    public String getSid() {
        return sid;
    }

    public String getSanskirit() {
        return sanskirit;
    }

    public String getShlokname() {
        return shlokname;
    }
    public void setShlokname(String shlokname) {
        this.shlokname = shlokname;
    }

    public String getMatlab() {
        return matlab;
    }

    /**
     * Needs an instance made by the no-arg constructor or get(). A null sid becomes the key "null"
     * through String.valueOf.
     */
    public boolean isRated(String sid) {
        return storage.getBoolean(String.valueOf(sid), false);
    }

    public void setRated(String sid, boolean rated) {
        // Stored with apply, so the write is asynchronous; unknown ids read back as false.
        storage.edit().putBoolean(String.valueOf(sid), rated).apply();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(sid);
        dest.writeString(sanskirit);
        dest.writeString(matlab);
        dest.writeString(shlokname);
    }
}
