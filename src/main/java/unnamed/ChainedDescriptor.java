/*
 * Descriptor that tells whether it is a default and which descriptor, if any, it overrides.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ChainedDescriptor extends Descriptor {
   boolean isDefault();

   @Nullable
   Descriptor getOverridden();
}
