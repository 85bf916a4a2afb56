/*
 * Carries geocoding output in two forms, a list of Android Address objects and a
 * GeocodeApiResponse; both fields are null until set.
 */
package com.galvilor.model;

import android.location.Address;

import java.util.List;

public class GeocodeResponse {
    private List<Address> addresses;
    private GeocodeApiResponse apiAddress;
    public List<Address> getAddresses() {
        return addresses;
    }

    public GeocodeApiResponse getApiAddress() {
        return apiAddress;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public void setApiAddress(GeocodeApiResponse apiAddress) {
        this.apiAddress = apiAddress;
    }
}
