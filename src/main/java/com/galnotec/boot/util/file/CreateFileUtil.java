/*
 * Creates an empty file at a path, making any missing parent folders first; an existing file is
 * left as it is, since the false result of createNewFile is ignored.
 */
package com.galnotec.boot.util.file;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class CreateFileUtil {
    /**
     * 创建文件，缺少的上级文件夹一并创建
     *
     * @param path
     * @throws IOException
     */
    public static void createFile(String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
    }
}
