/*
 * An abstract type whose marked nullability is whatever isNullable reports. It is its own
 * unwrapped form: unwrapDelegate is final and returns this, so subclasses cannot change that.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FlexibleTypeBase extends TypeBase {
    protected FlexibleTypeBase(DefaultConstructorMarker marker) {
        super(marker);
    }

    public abstract TypeConstructor getConstructor();

    public abstract List<TypeArgument> getArguments();

    public abstract boolean isNullable();

    @Override
    public boolean isMarkedNullable() {
        return isNullable();
    }

    @Override
    public final FlexibleTypeBase unwrapDelegate() {
        return this;
    }
}
