/*
 * Wraps a possibly null HotStartResponse in a read-only holder.
 */
package app.launch

import com.braderia.gifshow.bean.HotStartResponse

class HotStartHolder(val response: HotStartResponse?)
