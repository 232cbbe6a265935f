package com.lorvovio.zipone.util;

import java.io.File;

public class FileUtils {
    /** "/a/b/c.zip" gives "c". */
    public static String getFileNameWithOutSuffix(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** "/a/b/c.zip" gives "zip"; a name without a dot gives "". */
    public static String getFileSuffix(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String getFileParentDir(String path) {
        return new File(path).getParent();
    }

    /** Makes parent/name, or name(index), name(index + 1)… where that is taken, and returns its path. */
    public static String createDirWithoutExist(String parent, String name, int index) {
        File dir = new File(parent, index == 0 ? name : name + "(" + index + ")");
        if (dir.exists()) {
            return createDirWithoutExist(parent, name, index + 1);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
