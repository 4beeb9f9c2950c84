package com.ralnoren.khbnew.ui.hw.entity;

import android.os.Parcel;

/**
 * Common base of the hw entities; the Parcel constructor restores nothing of its own.
 */
public class BaseEntity {
    /**
     * Protected, so only subclasses call it; nothing is read from the Parcel here.
     */
    protected BaseEntity(Parcel in) {
    }
}
