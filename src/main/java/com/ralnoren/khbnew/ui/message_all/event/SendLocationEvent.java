package com.ralnoren.khbnew.ui.message_all.event;

/**
 * Posted by the location picker: the place to send, with its position, name and address.
 */
public class SendLocationEvent {
    /**
     * All four values are fixed at construction. Latitude comes before longitude; both are double,
     * so swapping them still compiles.
     */
    private final double latitude;
    private final double longitude;
    private final String title;
    private final String address;

    public SendLocationEvent(double latitude, double longitude, String title, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
