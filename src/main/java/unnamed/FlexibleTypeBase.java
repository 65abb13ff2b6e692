package unnamed;

import java.util.List;

public abstract class FlexibleTypeBase extends TypeBase {
    protected FlexibleTypeBase(ConstructorMarker marker) {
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
