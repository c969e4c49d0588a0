package com.jalratra.yishop.api.bean.noshery;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * OrderSubmit 数据
 */
@Data
public class OrderSubmit4nosheryBean implements Serializable {

    /**
     * Every field is a boxed or reference type, so any may be null; callers must check before
     * unboxing.
     */
    private List<CartListBean> cartList;//商品项
    private Double sumMonney;//付款
    private Double cutMonney;//优惠券金额
    private String cutText;//优惠券
    private Integer cupNumber;//杯数
    private Integer model;//配送模式
    private String appointTime;//预约送达时间
    private Integer packages;//包装
    private String message;//买家留言
    private Integer couponId;//优惠券id

    @Data
    public static class CartListBean {
        private Integer cIndex;//标识这条数据
        private Integer categoryId;//子类
        private Integer goodsId;//商品id
        private String goodsName;
        private Integer productId;//规格的id
        private Double price;//规格的钱
        private Integer number;//规格的量
        private Double sum;//规格的钱和数量相乘

        private String[] specifications;//规格

        private Boolean checked;//是否被选中
        private String picUrl;//url
        private String desc;//规格描述
    }

}
