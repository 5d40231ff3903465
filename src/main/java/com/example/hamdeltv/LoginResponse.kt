package com.example.hamdeltv

import app.ui.UserProfileSummary
import j5.b_2

// ──────────────────────────── LOGIN ─────────────────────────────────────
data class LoginResponse(
    @b_2("access") val access: String?,
    @b_2("refresh") val refresh: String?,
    @b_2("user") val user: UserProfileSummary?,
    @b_2("error") val error: String? = null,
    @b_2("code") val code: String? = null,
    @b_2("device_limit_exceeded") val deviceLimitExceeded: Boolean? = false
)
