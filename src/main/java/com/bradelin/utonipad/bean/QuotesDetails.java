/*
 * Reply for one quote's detail. Besides the error code and message it holds the price, flow,
 * volume, last, minimum and maximum, all as text. A series of time and price points comes with
 * them.
 */
package com.bradelin.utonipad.bean;

import java.util.List;

public class QuotesDetails {
    private String errno;
    private String err_msg;
    private ResultBean result;

    public String getErrno() {
        return errno;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String price;
        private String flow;
        private String volume;
        private String last;
        private String min;
        private String max;
        /**
         * Null when the key is missing; it holds points in the order the reply lists them.
         */
        private List<DataBean> data;

        public String getPrice() {
            return price;
        }

        public String getFlow() {
            return flow;
        }

        public String getVolume() {
            return volume;
        }

        public String getLast() {
            return last;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Time and price are both text; parse them before plotting or comparing.
             */
            private String time;
            private String price;

            public String getTime() {
                return time;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
