/*
 * Contract for turning a source into a decoded resource of a given size. handles reports whether
 * the source is accepted, and decode may return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface SourceDecoder<T, Z> {

  boolean handles(@NonNull T source, @NonNull DecodeOptions options) throws IOException;

  @Nullable
  DecodedResource<Z> decode(@NonNull T source, int width, int height, @NonNull DecodeOptions options) throws IOException;
}
