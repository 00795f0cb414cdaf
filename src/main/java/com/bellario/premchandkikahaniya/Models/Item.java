/*
 * Holds read-only data for one list entry: an id, the chapter number and name as text, and an int
 * image value, all fixed at construction.
 */
package com.bellario.premchandkikahaniya.Models;

public class Item {
    private final int id;
    private final String chapter_no;
    private final String chapter_name;
    private final int image;


    public Item(int id, String chapter_no, String chapter_name, int image) {
        this.id = id;
        this.chapter_no = chapter_no;
        this.chapter_name = chapter_name;
        this.image = image;
    }


    public String getChapter_no() {
        return chapter_no;
    }

    public int getId() {
        return id;
    }

    public String getChapter_name() {
        return chapter_name; }

    public int getImage() {
        return image;
    }
}
