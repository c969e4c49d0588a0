/*
 * Wraps a fans name, and only the all-args constructor is public, so callers must pass fansName.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class MessListEntity {
    private String fansName;
}
