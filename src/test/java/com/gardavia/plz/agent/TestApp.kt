package com.gardavia.plz.agent

import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import standin.backend.Backend

/**
 * Robolectric runs the app as this application (its name is "Test" + the manifest's): before the
 * app starts, the server-address setting points at the backend stand-in, as the settings screen's
 * server switch would.
 */
class TestApp : App() {
    override fun onCreate() {
        SharedPreferenceManager.getInstance().saveString(this, SharedPreferenceManager.KEY_SERVER, Backend.get().baseUrl())
        super.onCreate()
    }
}
