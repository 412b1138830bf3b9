/*
 * Refresh result carrying only the new vuid token returned by the refresh.
 */
package com.cloud.tmc.vuid.data

data class RefreshBean(
    //刷新后的vuid
    val newVuidToken: String?
)
