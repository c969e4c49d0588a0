/*
 * Tells Luban to compress only paths that are non-empty and not GIFs.
 */
package com.gardavia.plz.agent.ui.main

import com.gardavia.plz.agent.common.util.ToolUtil
import top.zibin.luban.CompressionPredicate

internal object NonGifCompressionPredicate : CompressionPredicate {
    /**
     * Lowercasing first makes ".GIF" match too.
     */
    override fun apply(t: String?): Boolean = !ToolUtil.isEmpty(t) && t!!.lowercase().endsWith(".gif").not()
}
