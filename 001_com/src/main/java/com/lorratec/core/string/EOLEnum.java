package com.lorratec.core.string;

/**
 * Definition of every possible end of line marker for a text file/screen.
 *
 *
 */
public enum EOLEnum {

    /** Unix/Linux side */
    UNIX("\n"),

    /** Microsoft Windows side */
    WINDOWS("\r\n");

    /** Value of the marker */
    String value;

    /**
     * Constructor
     *
     * @param type the end of line marker
     */
    EOLEnum(String type) {
        // UNIX is LF alone, and WINDOWS is CR followed by LF.
        this.value = type;
    }

    /** @return the value */
    public String getValue() {
        return value;
    }
}
