/*
 * Extracts a zip archive, password-protected or not, into a directory using zip4j. It refuses any
 * entry whose path would resolve outside that directory. doUnArchiver checks its inputs, validates
 * the archive and creates the target directory. It then passes each entry through isInsideDir
 * before extracting it.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.helper;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class ZipHelper {

    /**
     * 解压zip文件到目录
     *
     * @param sPath     源文件路径
     * @param outDir    目标目录
     * @param pwd       密码
     */
    public boolean doUnArchiver(final String sPath, final String outDir, final String pwd) {
        if (TextUtils.isEmpty(sPath) || TextUtils.isEmpty(outDir)) {
            return false;
        }
        if (!new File(sPath).exists()) return false;
        try {
            ZipFile zipFile = new ZipFile(sPath);
            // Entry names are read as GBK.
            zipFile.setFileNameCharset("GBK");
            if (!zipFile.isValidZipFile()) {
                return false;
            }
            File destDir = new File(outDir);
            if (!destDir.exists()) {
                // mkdir creates only the last path level, so the parent of outDir must already
                // exist.
                destDir.mkdir();
            }
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(pwd.toCharArray());
            }
            for (int i = 0; i < zipFile.getFileHeaders().size(); i++) {
                FileHeader fileHeader = (FileHeader) zipFile.getFileHeaders().get(i);
                // The check runs before each extraction, so a rejected entry returns false with
                // earlier entries already written.
                if (!isInsideDir(destDir, fileHeader.getFileName())) {
                    return false;
                }
                zipFile.extractFile(fileHeader, outDir);
            }
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        LogHelper.printI("doUnArchiver fin");
        return true;
    }

    private static boolean isInsideDir(File dir, String name) throws IOException {
        String base = dir.getCanonicalPath();
        String target = new File(dir, name).getCanonicalPath();
        // Canonical paths resolve .. and symbolic links, so ../x under /data/out becomes /data/x
        // and is rejected. The separator added to the prefix keeps /data/outer from passing as
        // inside /data/out.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }
}
