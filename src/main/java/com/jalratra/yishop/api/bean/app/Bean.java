/*
 * Response envelope with a success flag, an error number and message, and a BodyBean payload.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class Bean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;
}
