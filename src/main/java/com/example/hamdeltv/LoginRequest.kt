/*
 * Carries login credentials plus an optional device id and name, both defaulting to null.
 */
package com.example.hamdeltv

import j5.b_2

data class LoginRequest(
    @b_2("username") val username: String,
    @b_2("password") val password: String,
    @b_2("device_id") val deviceId: String? = null,
    @b_2("device_name") val deviceName: String? = null,
)
