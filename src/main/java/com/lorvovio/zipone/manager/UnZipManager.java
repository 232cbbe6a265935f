package com.lorvovio.zipone.manager;

import com.lorvovio.zipone.file_explorer.entity.FileModel;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Zip archives through zip4j; an empty password stands for none. */
public class UnZipManager {
    private static final UnZipManager INSTANCE = new UnZipManager();

    public static UnZipManager getInstance() {
        return INSTANCE;
    }

    private static ZipFile open(String path, String pwd) {
        return new ZipFile(path, pwd == null || pwd.isEmpty() ? null : pwd.toCharArray());
    }

    /** False also for a file that cannot be read as a zip: its extraction then fails. */
    public boolean checkZipFileHasPassword(String path) {
        try {
            return open(path, null).isEncrypted();
        } catch (ZipException e) {
            return false;
        }
    }

    public void unZipAllFile(String path, String destDir, String pwd) throws ZipException {
        open(path, pwd).extractAll(destDir);
    }

    /** Extracts one entry under destDir and returns the extracted file's path. */
    public String unZipFile(String path, String entryName, String destDir, String pwd) throws ZipException {
        open(path, pwd).extractFile(entryName, destDir);
        return new File(destDir, entryName).getAbsolutePath();
    }

    /** The archive's file entries; filePath holds the entry's name. */
    public List<FileModel> getFileList(String path) throws ZipException {
        List<FileModel> list = new ArrayList<>();
        for (FileHeader header : open(path, null).getFileHeaders()) {
            if (!header.isDirectory()) {
                String name = header.getFileName();
                list.add(new FileModel(new File(name).getName(), name, header.getLastModifiedTimeEpoch(), false));
            }
        }
        return list;
    }
}
