/*
 * Lombok bean pairing an image title and text name with a category id.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ShopBean {
    String imageTitle;
    String textName;
    String categoryId;
}
