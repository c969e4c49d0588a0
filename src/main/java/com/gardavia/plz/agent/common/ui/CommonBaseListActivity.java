/*
 * List-activity base that adds the shared empty-data placeholder view, which initEmptyDataView
 * inflates on demand without a parent.
 */
package com.gardavia.plz.agent.common.ui;

import android.view.View;

import com.zenletor.core.ui.base.list.BaseListActivity;
import com.gardavia.plz.agent.common.R;

public abstract class CommonBaseListActivity<T> extends BaseListActivity<T>{

    protected View emptyDataView;

    /**
     * 初始化空白展位图
     */
    protected void initEmptyDataView(){
        emptyDataView = getLayoutInflater().inflate(R.layout.layout_empty_data, null);
    }

}
