/*
 * Read-only description of a resolved call: whether it is infix or operator, its non-null
 * collection of arguments, and its optional dispatch and extension receivers.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResolvedCallInfo extends Annotated {
   boolean isInfix();

   boolean isOperator();

   @NotNull
   Collection<ValueArgument> getArguments();

   @Nullable
   DispatchReceiver getDispatchReceiver();

   @Nullable
   ExtensionReceiver getExtensionReceiver();
}
