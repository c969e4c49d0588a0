/*
 * Builds six publish sections, two of which carry child kinds, and two route tables indexed by
 * section position. A header click looks up headerRoutes; a child click looks up childRoutes by
 * section and then child position. The two sections with children have null header routes, so
 * their header clicks open nothing from here. Both paths end in open, which navigates only after
 * the login check.
 */
package com.gardavia.plz.agent.ui.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.pub.PublishSectionAdapter
import com.gardavia.plz.agent.common.config.ARouterConfig
import com.gardavia.plz.agent.entity.publish.PublishChildItem
import com.gardavia.plz.agent.entity.publish.PublishItem
import com.zenletor.core.ui.base.BaseFragment

/**
 * The publish tab: one section per kind of listing; a section with kinds under it opens to show
 * them, and each kind opens its create screen (routes of group a_router_publish).
 */
class PublishTabFragment : BaseFragment() {

    override fun getLayout() = R.layout.fragment_tab_publish

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        val rentSeek = PublishItem(R.mipmap.ic_publish_rent, "求租").apply {
            childs.add(PublishChildItem(R.mipmap.ic_publish_shop, "求租商铺", "发布想租的商铺"))
            childs.add(PublishChildItem(R.mipmap.ic_publish_office, "求租写字楼", "发布想租的写字楼"))
        }
        val coor = PublishItem(R.mipmap.ic_publish_coor, "合作").apply {
            childs.add(PublishChildItem(R.mipmap.ic_publish_shop, "我有铺", "有铺面，找人合作经营"))
            childs.add(PublishChildItem(R.mipmap.ic_publish_coor, "我有技术", "有技术，找铺面合作"))
            childs.add(PublishChildItem(R.mipmap.ic_publish_join, "我要投资", "有资金，找项目投资"))
        }
        // Positions matter: rentSeek is index 3 and coor is index 5, matching the nulls in
        // headerRoutes and the keys of childRoutes.
        val sections = arrayListOf(
            PublishItem(R.mipmap.ic_publish_shop, "商铺出租"),
            PublishItem(R.mipmap.ic_publish_office, "写字楼出租"),
            PublishItem(R.mipmap.ic_publish_mall, "商场招商"),
            rentSeek,
            PublishItem(R.mipmap.ic_publish_join, "品牌加盟"),
            coor
        )
        // Same length and order as sections; an entry is null where the header has no create
        // screen of its own.
        val headerRoutes = listOf(
            ARouterConfig.ACTIVITY_CREATE_SHOP, ARouterConfig.ACTIVITY_CREATE_OFFICE, ARouterConfig.ACTIVITY_CREATE_MALL,
            null, ARouterConfig.ACTIVITY_CREATE_JOIN, null
        )
        // Each list follows the order its children were added above; for example, section 5,
        // position 2 (我要投资) maps to ACTIVITY_CREATE_COOR_CAPITAL.
        val childRoutes = mapOf(
            3 to listOf(ARouterConfig.ACTIVITY_CREATE_RENT_SEEK_SHOP, ARouterConfig.ACTIVITY_CREATE_RENT_SEEK_OFFICE),
            5 to listOf(ARouterConfig.ACTIVITY_CREATE_COOR_SHOP, ARouterConfig.ACTIVITY_CREATE_COOR_SKILL, ARouterConfig.ACTIVITY_CREATE_COOR_CAPITAL)
        )
        val adapter = PublishSectionAdapter(currentActivity, sections)
        adapter.headerSectionClick = object : PublishSectionAdapter.HeaderSectionClick {
            override fun onSectionHeadClick(section: Int, obj: Any?) {
                // Plain list indexing, so section must lie within 0..5; a null route does nothing.
                headerRoutes[section]?.let { open(it) }
            }
        }
        adapter.itemSectionClick = object : PublishSectionAdapter.ItemSectionClick {
            override fun onSectionItemClick(section: Int, position: Int, obj: Any?) {
                // Map lookup plus getOrNull: an unknown section or child position does nothing.
                childRoutes[section]?.getOrNull(position)?.let { open(it) }
            }
        }
        view.findViewById<RecyclerView>(R.id.rvPublish).apply {
            layoutManager = LinearLayoutManager(currentActivity)
            this.adapter = adapter
        }
    }

    /** Publishing needs a signed-in user. */
    private fun open(path: String) {
        if (App.getContext().isLogin(true)) {
            // The route is built with GROUP_PUBLISH passed explicitly as its group.
            ARouter.getInstance().build(path, ARouterConfig.GROUP_PUBLISH).navigation(currentActivity)
        }
    }
}
