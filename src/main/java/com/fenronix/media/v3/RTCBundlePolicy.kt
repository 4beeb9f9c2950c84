package com.fenronix.media.v3

/**
 * The RTCBundlePolicy is type that describes a policy relating to the bundling of media when communicating
 * with a remote peer.
 */
enum class RTCBundlePolicy {
    /**
     * The 'balanced' enum value represents the scenario where the ICE Agent bundles media as it sees fit
     * when offering or accepting and offer; When creating an offer, if the remote description is known
     * and the remote party doesn't support bundling, the berdering state will be max-compat.
     */
    balanced,

    /**
     * The 'max-compat' enum value represents the scenario where the ICE Agent bundles media as it sees
     * fit when offering or accepting an offer, but creates separate bundle groups when the remote party
     * signals that it does not support improved bundling
     */
    max_compat,

    /**
     * The 'max-bundle' enum value represents the scenario where the ICE Agent creates a single bundle
     * group that contains all supported media.
     */
    max_bundle
}
