/*
 * Wraps a single BaseActivity reference in a property named music.
 */
package app.music.model

import app.res.BaseActivity

class MusicRef(val music: BaseActivity)
