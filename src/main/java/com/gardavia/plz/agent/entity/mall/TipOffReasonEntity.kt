/*
 * Id and display name for one tip-off reason option.
 */
package com.gardavia.plz.agent.entity.mall

class TipOffReasonEntity (
    val reasonId:Int = 0,
    val reasonName:String = ""
){
}
