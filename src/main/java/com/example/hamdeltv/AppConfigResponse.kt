package com.example.hamdeltv

import com.google.gson.annotations.SerializedName

/**
 * Remote app config: the read and media hosts (same keys as the splash config) and the latest
 * version with its force flag, download link and message.
 */
data class AppConfigResponse(
    @SerializedName("read_base_url") val readHostUrl: String? = null,
    @SerializedName("media_host_url") val mediaHostUrl: String? = null,
    @SerializedName("version_code") val versionCode: Int = 0,
    @SerializedName("force_update") val forceUpdate: Boolean = false,
    @SerializedName("download_link") val downloadLink: String? = null,
    @SerializedName("message") val message: String? = null
)
