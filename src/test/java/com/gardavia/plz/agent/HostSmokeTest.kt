package com.gardavia.plz.agent

import android.view.LayoutInflater
import android.widget.TextView
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemBankListBindingImpl
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host runs this build: a committed data-binding class binds its tagged layout. */
@RunWith(RobolectricTestRunner::class)
class HostSmokeTest {
    @Test
    fun committedBindingFillsItsTaggedLayout() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_bank_list, null)
        val binding = ItemBankListBindingImpl(null, root)
        binding.setData(UserBankInfoEntity(acctName = "张三", acctNo = "6222020200112233", bankName = "工商银行"))
        binding.executePendingBindings()
        assertEquals("工商银行", root.findViewById<TextView>(R.id.tvBankName).text.toString())
        assertEquals("张三", binding.tvBankAccount.text.toString())
        assertEquals("6222020200112233", binding.tvBankNo.text.toString())
    }
}
