/*
 * Null-safe emptiness test for lists: null counts as empty.
 */
package com.gardavia.plz.agent.adapter.section.base;

import java.util.List;

public class CollectUtils {

    public static <D> boolean isEmpty(List<D> list){
        return list == null || list.isEmpty();
    }
}
