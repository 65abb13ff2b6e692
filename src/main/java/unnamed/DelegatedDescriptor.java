/*
 * Base for types that forward every query to the type returned by getDelegate, which subclasses
 * supply and may compute lazily.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

public abstract class DelegatedDescriptor extends TypeBase {

  public DelegatedDescriptor() {
    super(null);
  }

  @NotNull
  public abstract TypeBase getDelegate();

  @Override
  @NotNull
  public List<TypeArgument> getSupertypes() {
    return getDelegate().getSupertypes();
  }

  @Override
  public boolean isMarkedNullable() {
    return getDelegate().isMarkedNullable();
  }

  @Override
  @NotNull
  public AnnotationSet getAnnotations() {
    return getDelegate().getAnnotations();
  }

  @Override
  @NotNull
  public TypeSource getSource() {
    return getDelegate().getSource();
  }

  @Override
  @NotNull
  public  MemberScope getMemberScope() {
    return getDelegate().getMemberScope();
  }

  @Override
  @NotNull
  public final FlexibleTypeBase unwrapDelegate() {
    // A delegate can itself be delegating, so the loop follows the chain to the first
    // non-delegating type; that type must be a FlexibleTypeBase or the cast throws.
    TypeBase type = getDelegate();
    while (type instanceof DelegatedDescriptor) {
      type = ((DelegatedDescriptor) type).getDelegate();
    }

    return (FlexibleTypeBase) type;
  }

  @Override
  @NotNull
  public String toString() {
    // Subclasses that compute lazily can override isComputed, so printing calls getDelegate only
    // once the delegate is ready.
    return isComputed() ? getDelegate().toString() : "<Not computed yet>";
  }

  public boolean isComputed() {
    return true;
  }
}
