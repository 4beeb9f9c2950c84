package com.fenronix.media;

import com.google.gson.JsonElement;

import org.webrtc.MediaStreamTrack;

/**
 * One media content of a user, shown or heard in the meeting: a local Producer, a remote Consumer
 * or the placeholder DefaultContent. Java, so that Kotlin callers can read its getters as
 * properties (iD, iKind, mediaTrack, contentAppData).
 */
public interface IContent {
    /**
     * Kotlin reads these getters as iD, iKind, mediaTrack and contentAppData, so renaming a getter
     * renames those properties.
     */
    String getID();

    String getIKind();

    MediaStreamTrack getMediaTrack();

    ConsumerAppData getContentAppData();

    JsonElement getAppDataValue(String key);

    IUser user();

    boolean pause(Object appData);

    boolean resume(Object appData);

    boolean paused();

    boolean localPaused();

    boolean remotePaused();

    boolean closed();

    boolean remoteEnable();

    boolean isMainDevice();

    boolean broadcast();

    boolean mirror();

    boolean isMediaUIOpen();

    void setMediaUIOpen(boolean isOpen);

    void enableTrack(boolean enable);
}
