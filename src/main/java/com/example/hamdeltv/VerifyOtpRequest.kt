package com.example.hamdeltv

import com.google.gson.annotations.SerializedName

/**
 * Request body of the OTP check: the mobile number, the code and this device's id and name.
 */
data class VerifyOtpRequest(
    @SerializedName("mobile") val mobile: String,
    @SerializedName("code") val code: String,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("device_name") val deviceName: String? = null
)
