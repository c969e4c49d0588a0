/*
 * Bundles the group, admin, bank-card and basic parts of one merchant application, with Lombok
 * accessors.
 */
package com.jalratra.yishop.api.bean;

import java.io.Serializable;
import lombok.Data;

/**
 * 商户申请
 */
@Data
public class GroupApply implements Serializable {

    private GroupBean group;
    private GroupAdminBean groupAdmin;
    private GroupBankCardBean groupBankCard;
    private GroupBasicBean groupBasic;
}
