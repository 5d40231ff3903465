/*
 * Identifies a device by device id, numeric id or mobile; all three default to null.
 */
package com.example.hamdeltv

import json.JsonName

data class RemoveDeviceRequest(
    @field:JsonName("device_id") val deviceId: String? = null,
    @field:JsonName("id") val id: Int? = null,
    @field:JsonName("mobile") val mobile: String? = null
)
