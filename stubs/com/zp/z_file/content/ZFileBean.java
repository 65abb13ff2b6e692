// Stand-in for ZFile's ZFileBean (file-manager library, not served): one file found or picked.
package com.zp.z_file.content;

public class ZFileBean {
    private final String fileName;
    private final String filePath;

    public ZFileBean(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() { return fileName; }

    public String getFilePath() { return filePath; }

    @Override
    public String toString() { return filePath; }
}
