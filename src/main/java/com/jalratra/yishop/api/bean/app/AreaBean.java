/*
 * Holds one area record, with getters, setters, equals and hashCode generated by Lombok @Data.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class AreaBean implements Serializable {

	private String id;
	private Boolean isNewRecord;
	private String remarks;
	private Object createDate;
	private Object updateDate;
	private String pids;
	private String name;
	private Integer sort;
	private String code;
	private Integer type;
	private Integer pid;
	/**
	 * Holds another AreaBean of the same type, so records can nest.
	 */
	private AreaBean Area;
}
