/*
 * Holds a success flag, error number, error message and a body wrapping one AnsChargeTransBean;
 * Lombok's @Data generates the outer class's accessors, since none are written there.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class RechargeFreashBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    @Data
    public static class BodyBean {

        private AnsChargeTransBean ansChargeTrans;


        public void setAnsChargeTrans(AnsChargeTransBean ansChargeTrans) {
            this.ansChargeTrans = ansChargeTrans;
        }


        public AnsChargeTransBean getAnsChargeTrans() {
            return ansChargeTrans;
        }


    }
}
