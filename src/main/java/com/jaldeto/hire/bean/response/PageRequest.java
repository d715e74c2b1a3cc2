package com.jaldeto.hire.bean.response;

import java.io.Serializable;

/**
 * Paging part of a list answer: the page just returned and how many pages there are.
 */
public class PageRequest implements Serializable {

    public int page;
    public int totalPage;

    /**
     * True while a later page exists.
     */
    public boolean hasMore() {
        return page < totalPage;
    }
}
