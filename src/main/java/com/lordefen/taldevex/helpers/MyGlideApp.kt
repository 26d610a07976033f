/*
 * Marks the app's Glide module and turns off Glide's scan of the manifest for extra modules.
 */
package com.lordefen.taldevex.helpers

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyGlideApp : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
