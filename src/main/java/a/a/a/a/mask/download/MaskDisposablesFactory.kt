/*
 * Supplies a new, empty CompositeDisposable on each call, for use as a lazy initializer.
 */
package a.a.a.a.mask.download

import io.reactivex.disposables.CompositeDisposable

object  MaskDisposablesFactory : () -> CompositeDisposable{
    override fun invoke(): CompositeDisposable {
      return  CompositeDisposable()
    }

}
