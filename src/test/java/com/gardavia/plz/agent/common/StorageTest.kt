/*
 * Calls GreenDaoManage directly: config lists stored under a string key, and regions stored with
 * their sub-region lists, then read back by id or parent id.
 */
package com.gardavia.plz.agent.common

import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the app keeps on the phone: config lists and regions in greenDAO. */
@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val dao = GreenDaoManage.getInstance()

    /**
     * Builds one config item with its id, parent id and name.
     */
    private fun cfg(id: Int, pid: Int, name: String) = ConfigEntity.CfgDataBean().apply { this.id = id; this.pid = pid; this.name = name }

    @Test
    fun configListRoundTripsByKeyAndAStoredKeyIsReplaced() {
        // Reading Host.app makes sure the application exists before the DAO is used.
        Host.app
        dao.insertOrReplaceConfig(ConfigEntity("shop_type", "商铺类型", listOf(cfg(1, 0, "临街商铺"), cfg(2, 0, "商场店铺"))))
        dao.insertOrReplaceConfig(ConfigEntity("office_type", "写字楼类型", listOf(cfg(3, 0, "纯写字楼"))))
        // Storing a key again replaces its list: there is one row for shop_type and two keys in
        // all.
        dao.insertOrReplaceConfig(ConfigEntity("shop_type", "商铺类型", listOf(cfg(1, 0, "临街商铺"), cfg(2, 1, "社区底商"))))
        val stored = dao.queryConfig("shop_type")
        assertEquals(1, stored.size)
        assertEquals(listOf("临街商铺", "社区底商"), stored[0].cfgData.map { it.name })
        assertEquals(1, stored[0].cfgData[1].pid)
        assertEquals(2L, dao.queryConfigCount())
        assertTrue(dao.queryConfig("join_label").isEmpty())
        dao.insertOrReplaceConfig(ConfigEntity("join_label", "加盟标签", emptyList()))
        // An empty list reads back as empty, not null.
        assertTrue(dao.queryConfig("join_label").single().cfgData.isEmpty())
    }

    @Test
    fun regionsRoundTripWithTheirSubRegions() {
        Host.app
        val streets = listOf(AddressEntity(51010401, 510104, "春熙路街道", 4, false, null))
        dao.insertOrReplaceAddressList(listOf(
            AddressEntity(510104, 510100, "锦江区", 3, false, streets),
            AddressEntity(510105, 510100, "青羊区", 3, false, emptyList()),
            AddressEntity(500103, 500100, "渝中区", 3, false, null)
        ))
        // Only regions whose parent id is 510100 come back; the region with the other parent is
        // left out.
        assertEquals(listOf("锦江区", "青羊区"), dao.queryAddressByPid("510100").map { it.name })
        val jinjiang = dao.queryAddressById("510104").single()
        assertEquals("春熙路街道", jinjiang.address.single().name)
        // The sub-region keeps its own parent id after the round trip.
        assertEquals(510104L, jinjiang.address.single().pid)
        assertTrue(dao.queryAddressById("510105").single().address.isEmpty())
        // An empty sub-region list and a null one stay distinct when read back.
        assertNull(dao.queryAddressById("500103").single().address)
        dao.deleteAddressAll()
        // deleteAddressAll leaves no region at all.
        assertTrue(dao.queryAddressAll().isEmpty())
    }
}
