/*
 * Pairs an optional PeerDevice with an optional IUser; both default to null.
 */
package com.fenronix.media

class ItemPeerDevice(
  var peerDevice: PeerDevice? = null,
  var user: IUser? = null
)
