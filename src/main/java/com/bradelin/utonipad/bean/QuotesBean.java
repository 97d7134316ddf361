/*
 * Reply listing price quotes directly as its result. It holds an error code and message. Each
 * entry holds a name, a picture link, a price and a flow figure, all as text.
 */
package com.bradelin.utonipad.bean;

import java.util.List;

public class QuotesBean {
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
     * The result here is the list itself, unlike the replies that wrap a list inside a result
     * object. It is null when the key is absent.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String pic;
        private String price;
        private String flow;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getFlow() {
            return flow;
        }
    }
}
