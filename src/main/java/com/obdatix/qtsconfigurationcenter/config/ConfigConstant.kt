/*
 * Holds shared constants: a Retrofit key and a default cache size.
 */
package com.obdatix.qtsconfigurationcenter.config

class ConfigConstant {
    companion object {
        const val RETROFIT_KEY       = "HTTP_CONFIG"
        const val DEFAULT_CACHE_SIZE = 50 * 1024
    }
}
