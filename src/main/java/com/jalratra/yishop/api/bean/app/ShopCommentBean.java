/*
 * Holds a count and a list of shop goods appraisals, together with a success flag, an error number
 * and a message. Each appraisal nests its goods record and a list of replies, and each reply nests
 * its own reply record. Lombok's @Data gives every class getters, setters, equals, hashCode and
 * toString, so none of them has behaviour of its own. The nested types are static, so each one can
 * be built without an instance of the outer class.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class ShopCommentBean {

    /**
     * This is a primitive boolean, so it reads false when never set, while the boxed errno, errmsg
     * and body stay null.
     */
    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        /**
         * Nothing in this class ties total to the size of ecAppraiseGoodsList, so the two are set
         * and read independently.
         */
        private Integer total;
        private List<EcAppraiseGoodsListBean> ecAppraiseGoodsList;

        @Data
        public static class EcAppraiseGoodsListBean {

            private String id;
            private Boolean isNewRecord;
            private String remarks;
            /**
             * The four date fields are typed Object, so a value is stored without conversion and a
             * caller must check its runtime type before using it as a date.
             */
            private Object createDate;
            private Object updateDate;
            private Object startDate;
            private Object endDate;
            /**
             * Wraps the appraisal record itself; the Name and Label strings beside it sit on this
             * outer class, as with ifAnon inside the record and ifAnonLabel here.
             */
            private EcAppraiseGoodsBean ecAppraiseGoods;
            private String ecAppraiseShop;
            private String ansOrderDetails;
            private String ecShopScore;
            private String goodsIdName;
            private String custIdName;      //用户名称
            private String custHeadPic;     //用户头像
            private String shopIdName;      //店铺名称
            private String ifMatchLabel;
            private String employeeAbilityLabel;
            private String ifAnonLabel;
            private String serviceAttitudeLabel;
            private String shopEnvironmentLabel;
            private String goodsAppraiseLabel;
            private String shopAppraiseLabel;
            /**
             * The list is not initialised here, so it is null until a setter fills it.
             */
            private List<ApiEcAppraiseReplyListBean> apiEcAppraiseReplyList;

            @Data
            public static class EcAppraiseGoodsBean {

                private String id;
                /**
                 * Boxed Boolean, so unlike success above it can be null as well as true or false.
                 */
                private Boolean isNewRecord;
                private String remarks;
                private Object createDate;
                private Object updateDate;
                private Object startDate;
                private Object endDate;
                private String custId;
                /**
                 * Boxed Integer, so an unset shopId or goodsId is null rather than 0.
                 */
                private Integer shopId;     //商家id
                private Integer goodsId;    //商品id
                private String detailId;    //商品订单详情id
                private String ifMatch;
                private String employeeAbility;
                private String content;         //评价内容
                private String picUrls;         //有图的URL
                private String ifAnon;
                private String apprLevel;
                private String apprTime;
            }

            @Data
            public static class ApiEcAppraiseReplyListBean {

                private String id;
                private Boolean isNewRecord;
                private String remarks;
                private Object createDate;
                private Object updateDate;
                private Object startDate;
                private Object endDate;
                /**
                 * Follows the same pattern as ecAppraiseGoods: the raw reply record is nested, and
                 * the user names sit beside it as plain strings.
                 */
                private EcAppraiseReplyBean ecAppraiseReply;
                private String replyUserName;
                private String objectUserName;

                @Data
                public static class EcAppraiseReplyBean {

                    private String id;
                    private Boolean isNewRecord;
                    private String remarks;
                    private Object createDate;
                    private Object updateDate;
                    private Object startDate;
                    private Object endDate;
                    private String appraiseId;      //评价id
                    private String objectId;        //被回复内容的id
                    private String replyContent;    //回复的内容
                    private String replyFrom;
                    private String replyUser;       //回复用户
                    private String objectUser;      //被回复的用户
                    private String replyTime;       //回复时间
                    private String replyPic;        //回复图片的路径
                    private String replyName;       //回复用户的昵称

                }
            }
        }
    }
}
