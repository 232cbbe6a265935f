/*
 * Gives each category a display title and a list of file suffixes, and tests a path against them.
 * HomeHeadView makes one button per constant, in declaration order, and the list presenter passes
 * the chosen constant to FileManager.filterFileWith.
 */
package com.lorvovio.zipone.file_explorer;

import com.lorvovio.zipone.util.FileUtils;

import java.util.Arrays;
import java.util.List;

/** The file categories of the Home header; All holds no suffix and takes every file. */
public enum FileCategoryType {
    All("全部"),
    Zip("压缩包", "zip", "rar"),
    Image("图片", "jpg", "jpeg", "png", "gif", "bmp", "webp"),
    Video("视频", "mp4", "3gp", "avi", "mkv", "mov", "flv", "wmv"),
    Music("音乐", "mp3", "wav", "aac", "flac", "ogg", "m4a", "amr"),
    Doc("文档", "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx");

    public final String title;
    private final List<String> suffixes;

    FileCategoryType(String title, String... suffixes) {
        this.title = title;
        this.suffixes = Arrays.asList(suffixes);
    }

    /**
     * The suffix from FileUtils.getFileSuffix is lowercased before lookup, so listed suffixes must
     * stay lowercase; All's empty list matches any path.
     */
    public boolean contains(String path) {
        return suffixes.isEmpty() || suffixes.contains(FileUtils.getFileSuffix(path).toLowerCase());
    }
}
