/*
 * Something that can be closed and may throw an IOException while closing.
 */
package unnamed;

import java.io.IOException;

public interface FileSink {
    void close() throws IOException;
}
