/*
 * Plain data holder of five String fields, with accessors generated by Lombok's @Data.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class SuggestionBean {

    private String title;
    private String content;
    private String img;
    private String tap1;
    private String tap2;

}
