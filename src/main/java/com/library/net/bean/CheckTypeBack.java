/*
 * A three-level tree read from the server: each type holds filter groups, each group holds
 * options, and every level carries its own selection flag that the screens set.
 */
package com.library.net.bean;

import java.util.List;

/**
 * A content type (短剧, 电影, 小说, 漫画 ...) with its filter groups (类型, 地区, 年份) and their
 * options.
 */
public class CheckTypeBack {

    public String id;

    public String name;

    public int sort;

    public boolean isSelect;

    public List<ChildrenDTO> children;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static class ChildrenDTO {

        public String id;

        public String name;

        public String parentId;

        public boolean isSelect;

        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public String id;

            public String name;

            public String parentId;

            public boolean isSelect;

            /**
             * An option is what the type popup hands to SharedListCallback for kinds 23 and 24,
             * which passes it on to the fragment's selectType.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
