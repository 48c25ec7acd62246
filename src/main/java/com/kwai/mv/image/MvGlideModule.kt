/*
 * AppGlideModule subclass that overrides nothing, so Glide keeps its default configuration.
 */
package com.kwai.mv.image

import com.bumptech.glide.module.AppGlideModule

class MvGlideModule : AppGlideModule()
