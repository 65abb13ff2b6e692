/*
 * Opens a file for reading and writing, and exposes a buffered output stream that writes through
 * the same file descriptor.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedFileWriter implements FileSink {

    public static class WriteHandle implements SinkHandle {
    }

    public final RandomAccessFile file;
    public final FileDescriptor fd;
    public final BufferedOutputStream output;

    public BufferedFileWriter(File targetFile) throws IOException {
        this.file = new RandomAccessFile(targetFile, "rw");
        this.fd = this.file.getFD();
        output = new BufferedOutputStream(new FileOutputStream(file.getFD()));
    }

    /**
     * The buffered stream is closed first, so its pending bytes are flushed before the file itself
     * is closed.
     */
    public void close() throws IOException {
        output.close();
        file.close();
    }
}
