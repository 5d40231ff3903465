package com.example.hamdeltv

import com.google.gson.annotations.SerializedName

/**
 * VIP state of the account: the flag, the days left and the expiry date.
 */
data class VipStatusResponse(
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("days_remaining") val daysRemaining: Int = 0,
    @SerializedName("expire_date") val expireDate: String? = null
)
