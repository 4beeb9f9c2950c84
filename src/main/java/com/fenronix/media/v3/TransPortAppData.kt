package com.fenronix.media.v3

/**
 * App data of a transport; the room sets none.
 */
class TransPortAppData
