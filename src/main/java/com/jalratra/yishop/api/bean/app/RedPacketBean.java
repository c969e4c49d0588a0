/*
 * Holds a success flag, error number, error message and a body with an Integer status, a Boolean
 * received flag and one AnsRedPacketBean. Lombok's @Data keeps the written accessors and still
 * adds equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class RedPacketBean {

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

        private Integer status;
        /**
         * A Boolean wrapper, so it can be null as well as true or false; unboxing it into a
         * boolean throws NullPointerException when it was never set.
         */
        private Boolean hasReceive;
        private AnsRedPacketBean ansRedPacket;

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setHasReceive(Boolean hasReceive) {
            this.hasReceive = hasReceive;
        }

        public void setAnsRedPacket(AnsRedPacketBean ansRedPacket) {
            this.ansRedPacket = ansRedPacket;
        }

        public Integer getStatus() {
            return status;
        }

        public Boolean getHasReceive() {
            return hasReceive;
        }

        public AnsRedPacketBean getAnsRedPacket() {
            return ansRedPacket;
        }


    }
}
