/*
 * Event carrying a changed VideoConfig, with data-class equality and copy.
 */
package com.fenronix.media.v3

import com.fenronix.media.utils.VideoConfig

data class EventEncodingsChange(var videoConfig: VideoConfig)
