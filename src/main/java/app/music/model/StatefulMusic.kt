package app.music.model

import app.loader.flow.ContentComparable
import com.braderia.gifshow.bean.Music

class StatefulMusic(
    val music: Music,
    var playState: PlayState = PlayState.IDLE,
) : ContentComparable {
  /**
   * A reload brings new items, and a row's taps change the item the row holds, so each row is
   * bound again to its new item.
   */
  override fun areContentsTheSame(other: Any?): Boolean = this === other

  /**
   * playState takes part in equality and hashing. Changing it alters the hash, so a mutated
   * instance can be lost in hash-based sets.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatefulMusic) return false
    return this.music == other.music && this.playState == other.playState
  }

  override fun hashCode(): Int {
    var result = music.hashCode()
    result = 31 * result + playState.hashCode()
    return result
  }

  override fun toString(): String {
    return StringBuilder("StatefulMusic(music=").append(music).append(", playState=").append(playState).append(")").toString()
  }

  enum class PlayState {
    IDLE,
    PLAYING,
    SUSPEND,
    LOADING,
  }
}
