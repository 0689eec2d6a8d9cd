// Stand-in for the Places SDK: initialize only records the API key.
package com.google.android.libraries.places.api

import android.content.Context

object Places {
    internal var apiKey: String? = null

    @JvmStatic fun initialize(context: Context, apiKey: String) { this.apiKey = apiKey }
}
