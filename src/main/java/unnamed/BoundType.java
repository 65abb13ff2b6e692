/*
 * A read-only view of a type: what constructs it, its arguments, whether it may be null, and the
 * scope and annotations attached to it.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface BoundType {
    TypeConstructor getConstructor();

    List<TypeArgument> getArguments();

    boolean isNullable();

    MemberScope getMemberScope();

    AnnotationSet getAnnotations();
}
