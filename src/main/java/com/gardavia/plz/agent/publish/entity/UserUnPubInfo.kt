package com.gardavia.plz.agent.publish.entity

import java.io.Serializable

/**
 * Reply of usercenter/app/cnt/getUserUnPubInfoCnt (the user's unpublished listings). No screen
 * reads its fields yet, so none are declared; Gson skips whatever the server sends.
 */
class UserUnPubInfo : Serializable
