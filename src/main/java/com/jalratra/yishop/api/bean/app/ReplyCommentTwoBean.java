/*
 * Holds the String fields of one reply keyed by an appraise id; package-private fields,
 * Lombok-generated accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ReplyCommentTwoBean {

    String appraiseId;
    String replyContent;
    String replyFrom;
    String replyUser;
    String objectUser;
    String objectId;
}
