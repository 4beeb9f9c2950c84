package com.fenronix.media;

import org.json.JSONObject;

import java.util.List;

/**
 * A meeting member: the local LPeer or a remote Peer. Java, so that Kotlin callers can read its
 * getters as properties (iD, iNickname, appDataJson).
 */
public interface IUser {
    /**
     * Kotlin reads these as iD, iNickname and appDataJson, so renaming a getter breaks those
     * callers.
     */
    String getID();

    String getINickname();

    JSONObject getAppDataJson();

    int getVideo();

    void setVideo(int type);

    boolean isClosed();

    boolean isShare();

    boolean isHost();

    boolean isJointHost();

    boolean isOwner();

    void setHostType(String hostType);

    void setShareType(String shareType);

    String getHostType();

    String getShareType();

    List<IContent> getContents();

    IContent getScreen();

    IContent getDefaultVideoContent();

    IContent getDefaultAudioContent();

    List<IContent> getExtrasContents();

    PeerAppData getPeerAppData();

    void setPeerAppData(PeerAppData peerAppData);

    /**
     * Takes a boxed Boolean, so null can be passed.
     */
    boolean uiIsOpened(Boolean isOpen);
}
