/*
 * Gson model of one chapter (id, name and its Shlok list) that also stores per-id boolean "rated"
 * flags in the private SharedPreferences file "intro"; get() returns an empty instance usable just
 * for those flags.
 */
package com.bellario.premchandkikahaniya.Models;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bellario.premchandkikahaniya.MainApplication;

import java.util.List;

public class Chapter {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("shlok")
    @Expose
    private List<Shlok> shlok;

    private static final String STORAGE = "intro";
    private SharedPreferences storage;

    public Chapter() {
        // Gson calls an available no-argument constructor, so parsed chapters get storage too;
        // MainApplication must already exist when any chapter is built.
        storage = MainApplication.getInstance().getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    public static Chapter get() {
        return new Chapter();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Shlok> getShlok() {
        return shlok;
    }

    public boolean isRated(Integer id) {
        // Keys are the decimal id text, e.g. id 7 uses key "7"; an unset id reads false.
        return storage.getBoolean(String.valueOf(id), false);
    }

    public void setRated(Integer id, boolean rated) {
        storage.edit().putBoolean(String.valueOf(id), rated).apply();
    }
}
