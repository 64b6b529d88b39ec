/*
 * Contract for an in-memory store of items that can be replaced, appended to, cleared and read.
 */
package com.dratavex.photosearch.core.repository;

import java.util.List;

public interface Repository<T> {

    void set(List<T> items);

    void add(List<T> items);

    void clear();

    List<T> get();
}
