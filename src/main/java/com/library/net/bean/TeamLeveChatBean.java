package com.library.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the agent level table.
 */
public class TeamLeveChatBean {

    public List<String> dataList = new ArrayList<>();
}
