/*
 * Store record built from an id and a name; the private no-argument constructor keeps outside code
 * from creating empty instances.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class StoreInfo {
    private String id;
    private String name;
    /**
     * Null until set, because the public constructor assigns only id and name.
     */
    private Boolean isChoosed;
    private Boolean isEditor;
    private Boolean ActionBarEditor;
    private Integer flag;
    private StoreInfo(){}
    public StoreInfo(String id,String name)
    {
        this.id=id;
        this.name=name;
    }
}
