package com.library.net.bean;

import java.util.List;

/**
 * Ad and task switches: per ad type (flag) its pages (flag) with a value, and per user group
 * (id = userType + 1 + isVip) the config id and value that apply to that group.
 */
public class TaskConfigBean {

    public List<AdTypeConfigBean> adTypeConfigList;

    public static class AdTypeConfigBean {

        public String flag;

        public List<AdPageConfigBean> adPageConfigList;
    }

    public static class AdPageConfigBean {

        public String flag;

        public String value;

        public List<UserListBean> userList;
    }

    public static class UserListBean {

        public int id;

        public int userPageId;

        public String value;
    }
}
