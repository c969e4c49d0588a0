/*
 * Holds one goods line's purchase figures, with quantity and every amount kept as strings.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class OrderDetailsListInfoBean {


    Integer goodsId;
    String purchaseNumber;
    String unitPrice;
    String sumAmount;
    String discountAmount;
    String usePoints;

}
