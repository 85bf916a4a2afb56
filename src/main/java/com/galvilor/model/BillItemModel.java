package com.galvilor.model;

/**
 * One company of the bill grid: its full and short names. The third name the callers pass ("")
 * is not shown anywhere, so it is not kept.
 */
public class BillItemModel {
    private String name;
    private String shortName;

    public BillItemModel(String name, String shortName, String otherName) {
        this.name = name;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
