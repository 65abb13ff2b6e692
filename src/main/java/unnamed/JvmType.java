/*
 * Models JVM types as primitive, object and array variants, and renders any of them through a
 * shared renderer in toString. Each of the eight primitive kinds is created once as a constant, so
 * callers can reuse it instead of building new instances. The nested variants reach the base class
 * through the marker constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JvmType {
    public JvmType() {
    }

    @Override
    @NotNull
    public String toString() {
        return TypeRenderer.INSTANCE.render(this);
    }

    @NotNull
    public static final PrimitiveType BOOLEAN_TYPE = new PrimitiveType(JvmPrimitiveType.BOOLEAN);
    @NotNull
    public static final PrimitiveType CHAR_TYPE = new PrimitiveType(JvmPrimitiveType.CHAR);
    @NotNull
    public static final PrimitiveType BYTE_TYPE = new PrimitiveType(JvmPrimitiveType.BYTE);
    @NotNull
    public static final PrimitiveType SHORT_TYPE = new PrimitiveType(JvmPrimitiveType.SHORT);
    @NotNull
    public static final PrimitiveType INT_TYPE = new PrimitiveType(JvmPrimitiveType.INT);
    @NotNull
    public static final PrimitiveType FLOAT_TYPE = new PrimitiveType(JvmPrimitiveType.FLOAT);
    @NotNull
    public static final PrimitiveType LONG_TYPE = new PrimitiveType(JvmPrimitiveType.LONG);
    @NotNull
    public static final PrimitiveType DOUBLE_TYPE = new PrimitiveType(JvmPrimitiveType.DOUBLE);
    /**
     * Wraps one primitive kind, which may be null.
     */
    public static final class PrimitiveType extends JvmType {
        @Nullable
        public final JvmPrimitiveType primitiveType;
        public PrimitiveType(@Nullable JvmPrimitiveType primitiveType) {
            super(null);
            this.primitiveType = primitiveType;
        }
    }
    /**
     * Identifies a class by its internal name and rejects a null name at construction.
     */
    public static final class ObjectType extends JvmType {
        @NotNull
        public final String internalName;
        public ObjectType(@NotNull String internalName) {
            super(null);
            Intrinsics.checkNotNullParameter(internalName, "internalName");
            this.internalName = internalName;
        }
    }
    /**
     * Element types nest, so a two-dimensional int array is an ArrayType wrapping an ArrayType
     * that wraps INT_TYPE.
     */
    public static final class ArrayType extends JvmType {
        @NotNull
        public final JvmType elementType;
        public ArrayType(@NotNull JvmType elementType) {
            super(null);
            Intrinsics.checkNotNullParameter(elementType, "elementType");
            this.elementType = elementType;
        }
    }
    @NotNull
    public static final JvmType NULL_TYPE = null;

    /**
     * The nested variants reach this constructor through their super(null) calls; the marker
     * argument is ignored.
     */
    public JvmType(DefaultConstructorMarker marker) {
    }
}
