/*
 * Reply with the update log. It holds an error code and message, and its result is a list of
 * entries. Each entry has a title, a time and content, all as text.
 */
package com.bradelin.utonipad.bean;

import java.util.List;

public class VersionDetailsBean {
    private String errno;
    private String err_msg;
    private List<ResultBean> result;

    public String getErrno() {
        return errno;
    }

    public String getErr_msg() {
        return err_msg;
    }

    /**
     * Null when the key is missing; its order is the reply's order.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
