package com.library.net.bean;

/**
 * A picture ad of one page (flag): the ad, and for the splash its countdown and the second from
 * which it may be skipped.
 */
public class PicParamsBean {

    public String flag;

    public AdBean ad;

    public String COUNT_DOWN;

    public String SKIPPED;

    public static class AdBean {

        public int id;

        /**
         * Picture URL.
         */
        public String url;

        /**
         * Link opened on a click.
         */
        public String params;
    }
}
