package com.sydevan.me.data.model.menu;

/** The paging part ("pagination") of a search result page; callers read nothing of it yet. */
public class Pagination {
}
