package com.fenronix.khbuilib.event

/** Meeting setting "fill the video area": true fills, false fits. */
class FullLayoutEvent(var isfull: Boolean)
