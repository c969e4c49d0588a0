/*
 * Holds one record's values as a mutable data object, with Lombok's @Data generating getters,
 * setters, equals, hashCode and toString over every field; nothing here validates input, and each
 * field starts as null.
 */
package com.jalratra.yishop.api.bean.app;

@lombok.Data
public class GpActivityBean {

	private String id;
	private Boolean isNewRecord;
	private String remarks;
	/**
	 * Typed as Object, so this and the other date-like fields store whatever value is set, with no
	 * date parsing or conversion.
	 */
	private Object createDate;
	private Object updateDate;
	private Integer goodsId;
	private Integer shopId;
	private String groupName;
	private String groupBrief;
	private Integer serviceTime;
	private String groupDetails;
	private String groupThumb;
	private String groupPic;
	private String groupShow;
	private Double singlePrice;
	private Double groupPrice;
	private Object groupStart;
	private Object groupEnd;
	private Integer groupPeriod;
	private Integer groupNumber;
	private Integer currentNumber;
	private Integer groupStorage;
	private Integer groupStatus;
	private String approveBy;
	private Object approveDate;
	private String approveRemarks;
	private Integer groupSort;
	private String groupRemarks;
	private String updatePgm;
	private Integer saleNums;
	private String contentTitle;

}
