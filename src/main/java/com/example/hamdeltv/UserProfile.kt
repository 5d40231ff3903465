/*
 * Holds one user's account, VIP and subscription details, each bound to the JSON key in its
 * annotation.
 */
package com.example.hamdeltv

import json.JsonName
import app.ui.SubscriptionInfo

/**
 * When omitted, isVip is false, vipDaysLeft is 0 and activeDeviceCount is 0; email, names and
 * subscription must still be passed, possibly as null.
 */
data class UserProfile(
    @field:JsonName("id") val id: Int,
    @field:JsonName("username") val username: String,
    @field:JsonName("email") val email: String?,
    @field:JsonName("first_name") val firstName: String?,
    @field:JsonName("last_name") val lastName: String?,
    @field:JsonName("is_vip") val isVip: Boolean = false,
    @field:JsonName("vip_days_left") val vipDaysLeft: Int = 0,
    @field:JsonName("subscription") val subscription: SubscriptionInfo?,
    @field:JsonName("active_devices_count") val activeDeviceCount: Int? = 0
)
