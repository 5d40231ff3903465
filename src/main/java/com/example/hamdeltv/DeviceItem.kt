/*
 * Holds one device entry; only id and deviceId are non-nullable, while name, type and update time
 * may be null.
 */
package com.example.hamdeltv

import j5.b_2

data class DeviceItem(
    @b_2("id") val id: Int,
    @b_2("device_id") val deviceId: String,
    @b_2("device_name") val deviceName: String?,
    @b_2("device_type") val deviceType: String?,
    @b_2("updated_at") val updatedAt: String?
)
