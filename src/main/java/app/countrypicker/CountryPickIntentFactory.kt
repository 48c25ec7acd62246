/*
 * Builds an explicit Intent that launches CountryPickActivity from the given Context; the class
 * also implements MusicBaseService.
 */
package app.countrypicker

import android.content.Context
import android.content.Intent
import app.music.base.MusicBaseService
import com.gifshow.countrypicker.CountryPickActivity

class CountryPickIntentFactory : MusicBaseService {
    fun createIntent(context: Context): Intent = Intent(context, CountryPickActivity::class.java)
}
