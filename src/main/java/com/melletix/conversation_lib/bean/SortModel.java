package com.melletix.conversation_lib.bean;

/**
 * A row of the phone contacts list: the name, the phone number and the letter group the
 * name sorts under.
 */
public class SortModel {
    public String name;
    public String phone;
    private String sortLetters;

    public SortModel(String name, String phone, String sortLetters) {
        this.name = name;
        this.phone = phone;
        this.sortLetters = sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
