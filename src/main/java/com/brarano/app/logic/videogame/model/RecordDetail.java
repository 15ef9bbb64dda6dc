/*
 * Holds a record's id and title, readable only after parsing; it is Serializable, so it can ride
 * in a Bundle.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * A diamond record.
 */
public class RecordDetail implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
