/*
 * Placeholder IContent for a user with no media: it reports kind "video", no track and every
 * paused state as true, and its pause, resume and track actions do nothing, while the UI-open flag
 * is the one piece of state it keeps.
 */
package com.fenronix.media

import com.google.gson.JsonElement

import org.webrtc.MediaStreamTrack

class DefaultContent(var user: IUser) : IContent {
  var isUiOpen: Boolean = false
  /**
   * The id comes from the user, so this content has the same identity as that user.
   */
  override fun getID(): String {
    return user.getID()
  }

  override fun getAppDataValue(key: String): JsonElement? {
    return null
  }

  /**
   * This returns false without using appData, and resume below does the same.
   */
  override fun pause(appData: Any?): Boolean {
    return false
  }

  override fun resume(appData: Any?): Boolean {
    return false
  }

  override fun getIKind(): String {
    return "video"
  }

  override fun getMediaTrack(): MediaStreamTrack? {
    return null;
  }

  /**
   * A new default ConsumerAppData is built on each call, so changes made to the result are not
   * kept.
   */
  override fun getContentAppData(): ConsumerAppData {
    return ConsumerAppData();
  }

  override fun user(): IUser {
    return user;
  }

  override fun isMediaUIOpen(): Boolean {
    return isUiOpen
  }

  override fun closed(): Boolean {
    return false;
  }

  override fun paused(): Boolean {
    return true;
  }

  override fun remotePaused(): Boolean {
    return true;
  }

  override fun localPaused(): Boolean {
    return true;
  }

  override fun isMainDevice(): Boolean {
    return true;
  }

  override fun remoteEnable(): Boolean {
    return false;
  }

  override fun broadcast(): Boolean {
    return false;
  }

  override fun enableTrack(enable: Boolean) {

  }

  /**
   * This setter is the only way to change the value that isMediaUIOpen reports.
   */
  override fun setMediaUIOpen(isOpen: Boolean) {
    isUiOpen = isOpen
  }
  override fun mirror(): Boolean = false
}
