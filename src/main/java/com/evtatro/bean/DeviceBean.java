package com.evtatro.bean;

/**
 * One row of the speaker and camera lists in the Pad settings: the name shown, whether it is the
 * chosen device (status 1) and, for cameras, the camera index.
 */
public class DeviceBean {
    private String name;
    private int status;
    private int index;

    /**
     * Speaker rows have no camera index, so it is 0.
     */
    public DeviceBean(String name, int status) {
        this(name, status, 0);
    }

    public DeviceBean(String name, int status, int index) {
        this.name = name;
        this.status = status;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
