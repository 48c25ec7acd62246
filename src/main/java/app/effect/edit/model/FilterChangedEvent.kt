/*
 * Carries the picked filter model; EffectListFragment reads its id and dirName.
 */
package app.effect.edit.model

import com.braderia.gifshow.bean.FilterModel

class FilterChangedEvent(val filter: FilterModel)
