/*
 * An abstract base that describes a type through its supertypes, its nullability, annotations,
 * source, member scope and an unwrapped delegate. Subclasses must supply every one of these. The
 * protected constructor ignores its DefaultConstructorMarker argument and stores nothing.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public abstract class TypeBase {
    protected TypeBase(DefaultConstructorMarker marker) {
    }

    public abstract List<TypeArgument> getSupertypes();

    public abstract boolean isMarkedNullable();

    public abstract AnnotationSet getAnnotations();

    public abstract TypeSource getSource();

    public abstract MemberScope getMemberScope();

    public abstract FlexibleTypeBase unwrapDelegate();
}
