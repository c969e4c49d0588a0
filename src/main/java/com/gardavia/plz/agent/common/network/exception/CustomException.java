/*
 * IOException carrying a message, thrown by GsonResponseBodyConverter for rejected error codes or
 * unparsable bodies.
 */
package com.gardavia.plz.agent.common.network.exception;

import java.io.IOException;

/**
 * 描述：自定义异常
 */
public class CustomException extends IOException {

    public CustomException(String ex){
        super(ex);
    }
}
