package com.kwai.mv.spring.festival

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.home.HomeNavigator
import app.home.HomeNavigatorImpl
import app.launch.ParamsHolder
import app.util2.ServiceLocator
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class RalriVexActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val uri = intent.data
        // Query parameters are posted in URI order. If any lookup yields null, nothing is posted
        // and home opens instead.
        if (uri != null) {
            val paramNames = uri.queryParameterNames
            if (paramNames.isNotEmpty()) {
                val params = LinkedHashMap<String, String>()
                paramNames.forEach {
                    val paramValue = uri.getQueryParameter(it)
                    if (paramValue != null) {
                        params[it] = paramValue
                    } else {
                        startActivity((ServiceLocator.get(HomeNavigator::class.java) as HomeNavigatorImpl).createIntent(this))
                        finish()
                        return
                    }
                }
                EventBus.getDefault().post(ParamsHolder(params))
            }
        }
        // Home always opens and this activity finishes, whether or not parameters were posted.
        startActivity((ServiceLocator.get(HomeNavigator::class.java) as HomeNavigatorImpl).createIntent(this))
        finish()
    }
}
