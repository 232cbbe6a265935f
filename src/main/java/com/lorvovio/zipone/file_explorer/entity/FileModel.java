package com.lorvovio.zipone.file_explorer.entity;

/** A file on disk, or an entry inside an archive, where filePath is the entry's name. */
public class FileModel {
    public String fileName;
    public String filePath;
    public long modifyTime;
    public boolean isDir;

    public FileModel(String fileName, String filePath, long modifyTime, boolean isDir) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.modifyTime = modifyTime;
        this.isDir = isDir;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
