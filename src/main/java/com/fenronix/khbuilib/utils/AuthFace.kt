/*
 * Builds the request headers for a TC3-HMAC-SHA256 signed POST to a fixed host and service. A
 * canonical request over the content-type and host headers and the payload's SHA-256 hex digest is
 * hashed into a string to sign. That string is signed with a key derived by chaining HMAC-SHA256
 * over the UTC date, the service name and "tc3_request". The same timestamp goes into the
 * credential date, the string to sign and the X-TC-Timestamp header, so the server can rebuild the
 * signature.
 */
package com.fenronix.khbuilib.utils

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Tencent Cloud API 3.0 request signing (TC3-HMAC-SHA256) for the machine-translation service:
 * returns the headers of a signed POST of [payload]. The credentials are placeholders.
 */
object AuthFace {
    private const val SECRET_ID = "YOUR_TENCENT_SECRET_ID"
    private const val SECRET_KEY = "YOUR_TENCENT_SECRET_KEY"
    private const val SERVICE = "tmt"
    private const val HOST = "tmt.tencentcloudapi.com"
    private const val ALGORITHM = "TC3-HMAC-SHA256"
    private const val CONTENT_TYPE = "application/json; charset=utf-8"

    @JvmStatic
    fun getAuthTC3(action: String, payload: String, version: String): Map<String, String> {
        val timestamp = System.currentTimeMillis() / 1000
        // The date is taken in UTC from the same second as the timestamp, because the credential
        // scope has to match the signed time; a local-zone date could differ near midnight.
        val date = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(timestamp * 1000))
        val signedHeaders = "content-type;host"
        // The empty line after "/" is the empty query string, and the header lines appear in the
        // same order as the names in signedHeaders.
        val canonicalRequest = "POST\n/\n\ncontent-type:$CONTENT_TYPE\nhost:$HOST\n\n$signedHeaders\n" + sha256Hex(payload)
        val credentialScope = "$date/$SERVICE/tc3_request"
        val stringToSign = "$ALGORITHM\n$timestamp\n$credentialScope\n" + sha256Hex(canonicalRequest)
        val secretDate = hmac256(("TC3$SECRET_KEY").toByteArray(), date)
        val secretService = hmac256(secretDate, SERVICE)
        val secretSigning = hmac256(secretService, "tc3_request")
        val signature = hmac256(secretSigning, stringToSign).toHex()
        val authorization = "$ALGORITHM Credential=$SECRET_ID/$credentialScope, SignedHeaders=$signedHeaders, Signature=$signature"
        return linkedMapOf(
            "Authorization" to authorization,
            "Content-Type" to CONTENT_TYPE,
            "Host" to HOST,
            "X-TC-Action" to action,
            "X-TC-Timestamp" to timestamp.toString(),
            "X-TC-Version" to version
        )
    }

    private fun hmac256(key: ByteArray, msg: String): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(msg.toByteArray(Charsets.UTF_8))
    }

    private fun sha256Hex(s: String): String =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8)).toHex()

    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
