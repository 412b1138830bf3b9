/*
 * Login result holding the vuid token, the vuid user id and the suid.
 */
package com.cloud.tmc.vuid.data

data class LoginBean(
    //vuid
    val vuidToken: String?,
    //vuid用户id
    val vuid: String?,
    //用户分身id
    val suid: String?,
)
