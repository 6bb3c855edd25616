/*
 * Lists the two supported app languages, each paired with its two-letter language code, read back
 * through getLanguage.
 */
package com.zendaren.commonlib.util.LanguageUtil;

public enum LanguageType {

    ENGLISH("en"),
    BENGALI("bn");

    private final String language;

    LanguageType(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
