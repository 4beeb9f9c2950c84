/*
 * Holds a password and the nullable current host and share.
 */
package com.fenronix.media.handlers.dcenter.bean

class Extra {
    var password: String = ""
    var currentHost: String? = null
    var currentShare: String? = null


}
