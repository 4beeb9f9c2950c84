/*
 * Per-consumer app data that extends AppData with device, broadcast, main-device, audio and source
 * fields; audio defaults to enabled.
 */
package com.fenronix.media

import com.fenronix.media.v3.AppData

class ConsumerAppData(
  var deviceId: String = "",
  var deviceName: String = "",
  var broadcast: Boolean = false,
  var mainDevice: Boolean = false,
  var audioIsEnable: Boolean = true,
  var source: String = "",
) : AppData()
