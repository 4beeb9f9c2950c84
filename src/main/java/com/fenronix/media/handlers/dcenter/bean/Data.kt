package com.fenronix.media.handlers.dcenter.bean

/**
 * The data of producer-data-changed; a key left out stays null.
 */
class Data {
    /**
     * Nullable so an absent key can be told apart from false.
     */
    var broadcast: Boolean? = null
    var mainDevice: Boolean? = null
}
