/*
 * Reply with an error code and a list of words. It has no message field. Each word sits in its own
 * wrapper object.
 */
package com.bradelin.utonipad.bean;

import java.util.List;

public class NewUserBean {
    private String errno;
    /**
     * Null when the key is missing.
     */
    private List<WordsBean> words;

    public String getErrno() {
        return errno;
    }

    public List<WordsBean> getWords() {
        return words;
    }

    public static class WordsBean {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
