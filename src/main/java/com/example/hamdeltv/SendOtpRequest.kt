/*
 * Wraps the single mobile number sent under the "mobile" key for an OTP request.
 */
package com.example.hamdeltv

import json.JsonName

data class SendOtpRequest(
    @field:JsonName("mobile") val mobile: String
)
