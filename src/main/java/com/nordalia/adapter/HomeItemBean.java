package com.nordalia.adapter;

/**
 * A row of the Yogo home: its row type (0 large card, 1 two-column card) and its title.
 */
public class HomeItemBean {
    /**
     * Both fields are final, so a row's type and title never change after construction.
     */
    private final int type;
    private final String title;

    public HomeItemBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
