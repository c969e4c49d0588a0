package com.zenletor.core.ui

import android.os.Bundle
import com.zenletor.core.ui.base.BaseActivity

/**
 * Hosts one fragment, named by its class in the extra PARAMS_NAME, with the arguments in the
 * extra PARAMS_BUNDLE.
 */
class SingleFmActivity : BaseActivity() {

    override fun getLayout() = 0

    override fun initContentView() {
        // The fragment's view is the whole content.
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val name = intent.getStringExtra(PARAMS_NAME) ?: return finish()
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.getBundleExtra(PARAMS_BUNDLE)
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    companion object {
        const val PARAMS_NAME = "PARAMS_NAME"
        const val PARAMS_BUNDLE = "PARAMS_BUNDLE"
    }
}
