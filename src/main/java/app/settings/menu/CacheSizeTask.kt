/*
 * Returns the total cache size from the cell's calculator, a Long that CacheSizeHandler can
 * display.
 */
package app.settings.menu

import java.util.concurrent.Callable

class CacheSizeTask(private val owner: ClearCacheCell) : Callable<Long> {
    override fun call(): Long = ClearCacheCell.calculatorOf(owner).getTotalCacheSize()
}
