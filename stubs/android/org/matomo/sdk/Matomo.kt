// Stand-in for org.matomo.sdk.Matomo (matomo-sdk-android, served only by JitPack, not by the registry):
// the SDK's entry point, one per application.
package org.matomo.sdk

import android.content.Context

class Matomo private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: Matomo? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Matomo =
            instance ?: Matomo(context.applicationContext ?: context).also { instance = it }
    }
}
