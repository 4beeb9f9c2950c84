/*
 * Lists the kinds of detail an RTC error can carry, covering transport, identity-provider, SDP
 * syntax and hardware encoder failures.
 */
package com.fenronix.media.v3

enum class RTCErrorDetailType {
  data_channel_failure,
  dtls_failure,
  fingerprint_failure,
  idp_bad_script_failure,
  idp_execution_failure,
  idp_load_failure,
  idp_need_login,
  idp_timeout,
  idp_tls_failure,
  idp_token_expired,
  idp_token_invalid,
  sctp_failure,
  sdp_syntax_error,
  hardware_encoder_not_available,
  hardware_encoder_error,
}
