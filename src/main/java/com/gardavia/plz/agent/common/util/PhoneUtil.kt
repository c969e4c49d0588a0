package com.gardavia.plz.agent.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Mainland mobile numbers: checking, masking and dialling.
 */
object PhoneUtil {

    /** 11 digits starting with 1 and a second digit from 3 to 9, e.g. 13800138000. */
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    fun isPhoneNumberValid(phone: String?): Boolean = phone != null && MOBILE.matches(phone)

    /**
     * Keeps the first 3 and last 4 characters and stars the rest, so 13800138000 gives
     * 138****8000. Numbers shorter than 8 are returned unchanged, null gives "".
     */
    fun hidePhone(phone: String?): String {
        if (phone == null || phone.length < 8) {
            return phone.orEmpty()
        }
        return phone.substring(0, 3) + "*".repeat(phone.length - 7) + phone.substring(phone.length - 4)
    }

    /**
     * Opens the dialer with the number filled in; the user still has to place the call, so no
     * CALL_PHONE permission is needed. A context that is not an activity gets NEW_TASK. Nothing
     * happens for a null context or an empty number.
     */
    @JvmStatic
    fun callPhone(context: Context?, phone: String?) {
        if (context == null || phone.isNullOrBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
