/*
 * Holds a success flag, an Integer error number, an error message and a body whose only content is
 * a list of ApiRankingListBean items. Lombok's @Data skips the accessors written by hand here and
 * adds equals, hashCode and toString.
 */
package com.jalratra.yishop.api.bean.app;

import java.util.List;

import lombok.Data;

@Data
public class RankingListBean {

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
         * Null until setList is called, and the list reference is stored as given.
         */
        private List<ApiRankingListBean> list;

        public void setList(List<ApiRankingListBean> list) {
            this.list = list;
        }

        public List<ApiRankingListBean> getList() {
            return list;
        }


    }
}
