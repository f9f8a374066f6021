package com.library.net.bean;

import java.util.List;

/**
 * One page of a paged list.
 */
public class ListBack<T> {

    public List<T> records;
}
