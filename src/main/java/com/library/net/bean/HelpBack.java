package com.library.net.bean;

import java.util.List;

/**
 * A help group and its questions.
 */
public class HelpBack {

    public String name;

    public List<HelpListDTO> helpList;

    public static class HelpListDTO {

        public String name;

        public String content;

        /**
         * 1 while the answer is shown.
         */
        public int status;
    }
}
