/*
 * Pairs a bill's basic information with its history in one object; both references stay null until
 * their setters are called.
 */
package com.galvilor.model;

public class BillInfoResponseModel {
    private BillInfoModel basicInfo;
    private BillHistoryModel histInfo;

    public BillInfoModel getBasicInfo() {
        return basicInfo;
    }

    public BillHistoryModel getHistInfo() {
        return histInfo;
    }

    public void setBasicInfo(BillInfoModel basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setHistInfo(BillHistoryModel histInfo) {
        this.histInfo = histInfo;
    }
}
