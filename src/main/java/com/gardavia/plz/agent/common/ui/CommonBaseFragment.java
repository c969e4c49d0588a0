/*
 * Fragment counterpart of the activity helpers: reads the config data for a group key from the
 * GreenDao store, maps a picked LocalMedia to a usable file path, and opens the PictureSelector
 * gallery. The gallery overloads default to images and an empty preselection.
 */
package com.gardavia.plz.agent.common.ui;

import android.os.Build;

import com.zenletor.core.ui.base.BaseFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardavia.plz.agent.common.dao.GreenDaoManage;
import com.gardavia.plz.agent.common.entity.config.ConfigEntity;
import com.gardavia.plz.agent.common.entity.config.ConfigEntityDao;
import com.gardavia.plz.agent.common.util.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonBaseFragment extends BaseFragment{

    protected List<ConfigEntity.CfgDataBean> getCfgData(String groupCfgId){
        // Takes the first row whose CommKey matches; with no match, get(0) throws
        // IndexOutOfBoundsException.
        return GreenDaoManage.getInstance().getDaoSession().getConfigEntityDao().queryBuilder()
                .where(ConfigEntityDao.Properties.CommKey.eq(groupCfgId)).list().get(0).getCfgData();
    }

    /**
     * 转换LocalMedia
     */

    protected String transLocalMediaToStr(LocalMedia localMedia){
        if (localMedia==null) return "";
        // Null gives an empty string. A cropped file wins; otherwise API 29 and above use the real
        // path and older levels the plain path.
        return localMedia.isCut() ?
                localMedia.getCutPath()
                :
                Build.VERSION.SDK_INT>=29?localMedia.getRealPath():localMedia.getPath();
    }

    protected void initSelector(int selectCount, int requestCode){
        initSelector(selectCount,requestCode,new ArrayList<>());
    }

    protected void initSelector(int selectCount, int requestCode, List<LocalMedia> selectList){
        initSelector(selectCount,PictureMimeType.ofImage(),requestCode,selectList);
    }

    protected void initSelector(int selectCount, int choosePicType, int requestCode, List<LocalMedia> selectList){
        try {
            // Started from the fragment, so the result comes back to it under requestCode;
            // exceptions are printed and swallowed.
            PictureSelector.create(this)
                    .openGallery(choosePicType)
                    .maxSelectNum(selectCount)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionData(selectList)
                    .forResult(requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
