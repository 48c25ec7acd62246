/*
 * Wraps one StatefulMusic item; MusicListFragment answers it with a MusicCallbackEvent.
 */
package app.music.event

import app.music.model.StatefulMusic

class MusicItemEvent(val item: StatefulMusic)
