/*
 * Hosts two login fragments, PhoneLoginFragment and PasswordLoginFragment, in a ViewPager with
 * matching tabs, and offers links to the agreement pages and to registration. onBindView sets up
 * the status bar, then the click listeners, then the pages. The page-change callbacks do nothing.
 * An agreement checkbox is tracked in isCheck and exposed through isConsentAgreement.
 */
package com.gardavia.plz.agent.user.ui.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenletor.core.ext.click
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.adapter.CommonPagerAdapter
import com.gardavia.plz.agent.common.util.MyStatusBarUtil
import com.gardavia.plz.agent.common.util.StatusBarUtil
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.ui.RegisterActivity
import com.gardavia.plz.agent.user.ui.UserAgreementActivity
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.internals.AnkoInternals

class LoginActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    private lateinit var pagerAdapter: CommonPagerAdapter
    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    override fun getLayout(): Int {
        return R.layout.activity_login
    }

    override fun onBindView(bundle: Bundle?) {
        MyStatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, rlTopView)
        rightView?.text = "注册"
        setListener()

        initPagers()
    }

    private fun initPagers() {
        initList()

        // initList must run first, since the adapter is built from the fragments and titles lists.
        pagerAdapter = CommonPagerAdapter(fragments, titles, supportFragmentManager)

        viewPager.adapter = pagerAdapter
        // A limit equal to the page count (2) keeps both login fragments alive while the user
        // switches tabs.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.addOnPageChangeListener(this)
        // Called after the adapter is set so the tabs are created from its pages.
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun initList() {
        titles.add("手机号快捷登录")
        titles.add("账号密码登录")

        fragments.add(PhoneLoginFragment())
        fragments.add(PasswordLoginFragment())
    }

    /**
     * Starts true, so the agreement counts as accepted until the user unticks it.
     */
    private var isCheck = true
    private fun setListener() {
        tv_user_agreement.click {
            // The two agreement links differ only in the BUNDLE_AGREEMENT_TYPE value, 1 or 2,
            // passed to UserAgreementActivity.
            AnkoInternals.internalStartActivity(this, UserAgreementActivity::class.java, arrayOf("BUNDLE_AGREEMENT_TYPE" to 1))
        }

        tv_private_agreement.click {
            AnkoInternals.internalStartActivity(this, UserAgreementActivity::class.java, arrayOf("BUNDLE_AGREEMENT_TYPE" to 2))
        }

        rightView.click {
            AnkoInternals.internalStartActivity(this, RegisterActivity::class.java, arrayOf())
        }

        // Each tap flips isCheck and swaps the checkbox image to match.
        register_check.setOnClickListener {
            if (!isCheck) {
                isCheck = true
                register_check?.setImageResource(R.drawable.ic_check_checked)
            } else {
                isCheck = false
                register_check?.setImageResource(R.drawable.ic_check_uncheckd)
            }
        }
    }

    fun isConsentAgreement(): Boolean {
        return isCheck
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

    }

}
