package com.library.net.bean;

import java.util.List;

/**
 * A recommend section (tab) and its first titles.
 */
public class RecommendListBack {

    public int id;

    public String name;

    public List<RecommendSubListBack> subList;

    public static class RecommendSubListBack {

        public String id;

        public String typeId;

        public String name;

        public String cover;
    }
}
