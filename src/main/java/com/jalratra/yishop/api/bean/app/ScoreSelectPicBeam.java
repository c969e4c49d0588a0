/*
 * Four package-private String fields for position, number, local and uploaded picture; Lombok
 * @Data adds accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class ScoreSelectPicBeam {

    String postion;
    String number;
    String localPic;
    String uploadPic;
}
