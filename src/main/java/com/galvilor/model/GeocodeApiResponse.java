/*
 * Holds a geocoding result list and a status string.
 */
package com.galvilor.model;

import java.util.ArrayList;
import java.util.List;

public class GeocodeApiResponse {
    private List<Geocode> results;
    private String status;

    public List<Geocode> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<Geocode> results) {
        this.results = results;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Starting with an empty list keeps getResults non-null until setResults is passed null;
     * status has no default and stays null.
     */
    public GeocodeApiResponse(){
        this.results = new ArrayList<>();
    }
}
