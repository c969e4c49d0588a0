/*
 * Carries one record's title, dates, money, usage texts, id and two if-flags, all as Strings
 * except endDate. It implements Serializable, so Java serialization of a record succeeds only when
 * endDate holds null or a serializable object.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class RedPacketRecordsBean implements Serializable {

    private String redPacketTitle;
    private String fromDate;
    /**
     * Typed Object, so it can hold a value of any type; code reading getEndDate must check the
     * runtime type before using it.
     */
    private Object endDate;
    /**
     * Money is stored as text, and no parsing, rounding or validation happens in this class.
     */
    private String money;
    private String useRequire;

    private String useRule;

    private String receiveDate;
    private String id;
    /**
     * ifUse and ifEnd are Strings rather than booleans, and their values are stored exactly as
     * set.
     */
    private String ifUse;
    private String ifEnd;

    public void setRedPacketTitle(String redPacketTitle) {
        this.redPacketTitle = redPacketTitle;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }


    public void setMoney(String money) {
        this.money = money;
    }

    public void setUseRequire(String useRequire) {
        this.useRequire = useRequire;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfUse(String ifUse) {
        this.ifUse = ifUse;
    }

    public void setIfEnd(String ifEnd) {
        this.ifEnd = ifEnd;
    }

    public String getRedPacketTitle() {
        return redPacketTitle;
    }

    public String getFromDate() {
        return fromDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public String getMoney() {
        return money;
    }

    public String getUseRequire() {
        return useRequire;
    }

    public String getUseRule() {
        return useRule;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getId() {
        return id;
    }

    public String getIfUse() {
        return ifUse;
    }

    public String getIfEnd() {
        return ifEnd;
    }
}
