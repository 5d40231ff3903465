/*
 * Models a reply whose status and message must always be passed, while the token, mobile and user
 * fields default to null.
 */
package com.example.hamdeltv

import json.JsonName
import app.ui.UserProfileSummary

/**
 * autoLogin is typed Boolean? but defaults to false, so readers must handle null as well as false.
 */
data class SimpleResponse(
    @field:JsonName("status") val status: String?,
    @field:JsonName("message") val message: String?,

    @field:JsonName("access") val access: String? = null,
    @field:JsonName("refresh") val refresh: String? = null,
    @field:JsonName("mobile") val mobile: String? = null,
    @field:JsonName("auto_login") val autoLogin: Boolean? = false,
    @field:JsonName("user") val user: UserProfileSummary? = null
)
