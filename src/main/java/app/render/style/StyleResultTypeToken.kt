/*
 * Gives Gson the StickerExtension.StyleInfo type when it parses style parameter JSON.
 */
package app.render.style

import app.v1.sticker.StickerExtension
import com.google.gson.reflect.TypeToken

class StyleResultTypeToken : TypeToken<StickerExtension.StyleInfo>()
