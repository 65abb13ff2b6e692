// Stand-in for ZFile's ZFileBean (file-manager library, not served): one file found or picked.
package com.zp.z_file.content;

public class ZFileBean {
    private final String fileName;
    private final String filePath;
    private final long size;
    private final long lastModified;

    public ZFileBean(String fileName, String filePath, long size, long lastModified) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.size = size;
        this.lastModified = lastModified;
    }

    public String getFileName() { return fileName; }

    public String getFilePath() { return filePath; }

    public long getSize() { return size; }

    public long getLastModified() { return lastModified; }

    @Override
    public String toString() { return filePath; }
}
