package com.library.net.bean;

import java.util.List;

/**
 * Ad code ids: per ad type (flag) the code id of each page (flag).
 */
public class TaskIdsBack {

    public List<AdTypeBean> adTypeList;

    public static class AdTypeBean {

        public String flag;

        public List<AdIdBean> adIdList;
    }

    public static class AdIdBean {

        public String flag;

        public String codeId;
    }
}
