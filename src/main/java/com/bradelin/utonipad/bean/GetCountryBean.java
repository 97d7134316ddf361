/*
 * Reply listing countries. It holds an error code and message and a result wrapping the list. Each
 * entry has an id, a name and a code, all as text. Fields are filled by reflection by name and
 * stay null when their key is absent.
 */
package com.bradelin.utonipad.bean;

import java.util.List;

public class GetCountryBean {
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
        /**
         * Null when the key is missing; an empty list means no countries.
         */
        private List<CountryBean> country;

        public List<CountryBean> getCountry() {
            return country;
        }

        public static class CountryBean {
            private String id;
            private String cname;
            private String code;

            public String getId() {
                return id;
            }

            public String getCname() {
                return cname;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
