/*
 * Gson root object holding the JSON "chapters" array as Chapter objects; the list stays null when
 * that key is absent.
 */
package com.bellario.premchandkikahaniya.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chapters {

    @SerializedName("chapters")
    @Expose
    private List<Chapter> chapters;

    public List<Chapter> getChapters() {
        return chapters;
    }
}
