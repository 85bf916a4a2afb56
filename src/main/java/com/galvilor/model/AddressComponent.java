/*
 * Holds a component's long and short name as two plain string fields with getters and setters;
 * both stay null until set.
 */
package com.galvilor.model;

public class AddressComponent {
    private String long_name;
    private String short_name;

    public String getLongName() {
        return long_name;
    }

    public String getShortName() {
        return short_name;
    }

    public void setLongName(String long_name) {
        this.long_name = long_name;
    }

    public void setShortName(String short_name) {
        this.short_name = short_name;
    }
}
