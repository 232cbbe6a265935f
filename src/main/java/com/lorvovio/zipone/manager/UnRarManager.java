package com.lorvovio.zipone.manager;

import com.github.junrar.Archive;
import com.github.junrar.Junrar;
import com.github.junrar.rarfile.FileHeader;
import com.lorvovio.zipone.file_explorer.entity.FileModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** RAR archives (up to RAR4) through junrar; an empty password stands for none. */
public class UnRarManager {
    private static final UnRarManager INSTANCE = new UnRarManager();

    public static UnRarManager getInstance() {
        return INSTANCE;
    }

    /** False also for a file that cannot be read as a rar: its extraction then fails. */
    public boolean checkRarFileHasPassword(File file) {
        try (Archive archive = new Archive(file)) {
            return archive.isPasswordProtected();
        } catch (Exception e) {
            return false;
        }
    }

    public void unRarAllFile(String path, String destDir, String pwd) throws Exception {
        Junrar.extract(path, destDir, pwd);
    }

    /** Extracts one entry under destDir and returns the extracted file's path. */
    public String unRarFile(String path, String entryName, String destDir, String pwd) throws Exception {
        try (Archive archive = new Archive(new File(path), pwd)) {
            for (FileHeader header : archive) {
                if (header.getFileName().equals(entryName)) {
                    File target = new File(destDir, entryName);
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        archive.extractFile(header, out);
                    }
                    return target.getAbsolutePath();
                }
            }
        }
        throw new FileNotFoundException(entryName);
    }

    /** The archive's file entries; filePath holds the entry's name. */
    public List<FileModel> getFileList(String path) throws Exception {
        List<FileModel> list = new ArrayList<>();
        try (Archive archive = new Archive(new File(path))) {
            for (FileHeader header : archive) {
                if (!header.isDirectory()) {
                    String name = header.getFileName();
                    list.add(new FileModel(new File(name).getName(), name, 0, false));
                }
            }
        }
        return list;
    }
}
