/*
 * Pairs one order-detail bean with a check flag; Lombok @Data supplies the accessors.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class AreFundBean implements Serializable {
	private IntfAnsOrderDetailsBean intfAnsOrderDetails;
	private Boolean isCheck;
}
