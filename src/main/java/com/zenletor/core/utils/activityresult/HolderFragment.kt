/*
 * Starts activities for a caller and sends each result back to the callback registered for it.
 * startActivityForResult stores the callback under a fresh random request code before launching.
 * onActivityResult then looks that code up, invokes the callback and removes it.
 */
package com.zenletor.core.utils.activityresult

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import java.util.Random

internal class HolderFragment : Fragment() {
    private val callbacks = SparseArray<ActivityResultHelper.Callback>()
    private val random = Random()

    companion object {
        fun getInstance() = HolderFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so pending callbacks in the
        // map survive while the launched activity is open.
        retainInstance = true
    }

    fun startActivityForResult(intent: Intent, options: Bundle?, callback: ActivityResultHelper.Callback) {
        val requestCode = createRequestCode()
        callbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode, options)
    }

    /**
     * Picks a random request code not already in use, giving up after 100 attempts.
     */
    private fun createRequestCode(): Int {
        var requestCode: Int
        var attempts = 0
        do {
            // Yields 0 to 65534, which fits in the 16 bits a fragment accepts for request codes.
            requestCode = random.nextInt(0x0000FFFF)
            attempts += 1
        } while (callbacks.indexOfKey(requestCode) >= 0 && attempts < 100)
        return requestCode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A request code with no stored callback is ignored by the safe call rather than failing.
        callbacks[requestCode]?.onActivityResult(requestCode, resultCode, data)
        callbacks.remove(requestCode)
    }
}
