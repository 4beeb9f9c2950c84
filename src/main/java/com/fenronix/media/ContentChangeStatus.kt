/*
 * Describes a change to a content item: its source type, status, source, and optional app data and
 * content.
 */
package com.fenronix.media

class ContentChangeStatus {
  var sourceType: String = ""
  var status: String = ""
  var source: String = ""
  var extras: ConsumerAppData? = null
  var content: IContent? = null
  /**
   * Null extras or content print as "null", because Kotlin string concatenation accepts null
   * values.
   */
  override fun toString(): String {
    return "{" +
      "sourceType = " + sourceType +
      " status = " + status +
      " source = " + source +
      " extras = " + extras +
      " content = " + content +
      "}"
  }
}
