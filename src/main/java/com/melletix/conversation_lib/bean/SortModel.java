package com.melletix.conversation_lib.bean;

/**
 * A row of the phone contacts list: the name, the phone number (imgLogo) and the letter group the
 * name sorts under.
 */
public class SortModel {
    public String name;
    public String imgLogo;
    private String sortLetters;

    public SortModel(String name, String imgLogo, String sortLetters) {
        this.name = name;
        this.imgLogo = imgLogo;
        this.sortLetters = sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
