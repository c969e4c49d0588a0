package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * app表
 */
@Data
public class ContainerBean {

    private Long id;                        //唯一标识
    
    private Integer platformId;             //所属平台id
    
	private Integer groupId;                //所属分组id

	private String sn;                      //设备号
	
	private String mac;                     //mac地址
	
	private String imei;                    //imei号
	
	private String imsi;                    //imsi号

	private Integer categoryId;             //产品目录

	private String psw;                     //柜子打开密码

	/**
	 * Null here is distinct from 0.
	 */
	private Short deviceStatus;             //设备状态 0：未设置 1：已设置 2：损坏 3：闲置 4：待寄出 5：已寄出 6：待归还 7：已归还

	/**
	 * Lombok compares this array by content in equals and hashCode, but the getter hands back the
	 * stored array itself, so callers can modify it.
	 */
	private Integer[] roleIds;              //权限id

	private String orderSn;                 //当前订单号

	private Short orderStatus;              //当前订单状态 0：未支付 1：已支付 2：已发货 3：已确认收货 4：残损中 5：已评价 6：已退货 7：已退款

	private Long holderId;                  //当前使用者id

	private String name;                    //设备名称
	
	private String model;                   //设备型号
	
	private String catg;                    //设备分类
	
	private String desc;                    //设备描述，安装在什么位置之类的描述
	
	private Integer vol;                    //电量
	
	private String rpttime;                 //最近一次上报时间
	
	private String fw;                      //固件版本
	
	private String hw;                      //硬件版本
	
	private String lat;                     //纬度
	
	private String lon;                     //经度
	
	private String pw;                      //工作模式
	
	private Boolean lp;                     //是否电池供电
	
	/**
	 * Because this is a Boolean wrapper, the accessors are getLock and setLock rather than isLock,
	 * and the value may be null.
	 */
	private Boolean lock;                   //当前锁的状态
	
	private String fctryDate;               //出厂日期
	
	private Short rsprd;                    //汇报周期
	
	private Short reprd;                    //重启周期
	
	private Byte loctype;                   //定位方式
	
	private String rentDue;                 //租金
	
	private String remark;                  //备注
	
	private String other;                   //预留字段
    
    private Short leaseTerm;                //租期
    
    private String expireTime;          	//使用过期时间
    
    private String startupTime;         	//首次开机时间
    
    private String extend1;                 //预留字段
    
    private String extend2;                 //预留字段
    
    private ScpOrderGoodsCarryBean orderGoodsCarry;         //订单商品附属(订单细节)

    private EcGoodsBasicBean ecGoodsBasic;                  //智能柜基础属性

    private String statusText;  //订单状态
    
    private Object handleOption; //操作
    
}
