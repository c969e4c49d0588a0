/*
 * Holds a success flag, error number and error message like RedPacketBean, but its body keeps
 * status and the received flag as Strings beside one AnsRedPacketBean. Lombok's @Data adds equals,
 * hashCode and toString around the written accessors.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class RedPacketOrderBean {

    private boolean success;
    private Integer errno;
    private String errmsg;
    private BodyBean body;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public boolean isSuccess() {
        return success;
    }

    public Integer getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public BodyBean getBody() {
        return body;
    }

    @Data
    public static class BodyBean {

        /**
         * Kept as text, so callers compare or parse it themselves; nothing in this class checks
         * the value.
         */
        private String status;

        private String hasReceive;
        private AnsRedPacketBean ansRedPacket;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setHasReceive(String hasReceive) {
            this.hasReceive = hasReceive;
        }

        public void setAnsRedPacket(AnsRedPacketBean ansRedPacket) {
            this.ansRedPacket = ansRedPacket;
        }

        public String getStatus() {
            return status;
        }

        public String getHasReceive() {
            return hasReceive;
        }

        public AnsRedPacketBean getAnsRedPacket() {
            return ansRedPacket;
        }



    }
}
