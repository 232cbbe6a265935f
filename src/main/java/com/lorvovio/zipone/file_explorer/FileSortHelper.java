/*
 * Compares on modifyTime, larger values first; Long.compare sidesteps the overflow that
 * subtracting longs could hit.
 */
package com.lorvovio.zipone.file_explorer;

import com.lorvovio.zipone.file_explorer.entity.FileModel;

import java.util.Comparator;

/** Orders files newest first. */
public class FileSortHelper {
    public Comparator<FileModel> getComparator() {
        return (a, b) -> Long.compare(b.modifyTime, a.modifyTime);
    }
}
