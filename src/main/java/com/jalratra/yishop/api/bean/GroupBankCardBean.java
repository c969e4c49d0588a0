/*
 * Bank card and settlement details; the Lombok constructor takes bankCardId, holderName, bankName
 * and subBankName in order, rejecting nulls with NullPointerException.
 */
package com.jalratra.yishop.api.bean;

import lombok.Data;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * 银行卡信息
 */
@Data
@RequiredArgsConstructor
public class GroupBankCardBean {

    // 结算类型
    private String settleType;
    // 结算周期
    private String settlePeriod;
    // 银行帐号
    @NonNull
    private String bankCardId;
    // 银行账号持有者
    @NonNull
    private String holderName;
    // 银行名称
    @NonNull
    private String bankName;
    // 支行名称
    @NonNull
    private String subBankName;
    // 支行地址
    private String bankAddress;

    /**
     * Only this class can call this constructor, which leaves all fields null.
     */
    private GroupBankCardBean() {
    }
}
