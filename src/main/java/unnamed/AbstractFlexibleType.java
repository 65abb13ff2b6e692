/*
 * Represents a type built from a lower and an upper bound, where every type query (constructor,
 * arguments, nullability, member scope, annotations) is answered by whichever bound the subclass
 * returns from getDelegate(). Subclasses also supply render(), which toString() uses with the
 * debug renderer.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 由上下界组成的抽象类型，类型信息委托给 getDelegate()
 */
public abstract class AbstractFlexibleType extends FlexibleTypeBase implements FlexibleTypeMarker {

    @NotNull
    public final BoundType lowerBound;
    @NotNull
    public final BoundType upperBound;

    public AbstractFlexibleType(@NotNull BoundType lowerBound, @NotNull BoundType upperBound) {
        super(null);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Called anew on every delegated query, so the bound it returns at that moment decides all
     * results below; it must not return null.
     */
    @NotNull
    public abstract BoundType getDelegate();

    @NotNull
    public abstract String render(@NotNull DescriptorRenderer renderer, @NotNull RenderOptions options);

    @Override
    @NotNull
    public String toString() {
        // Uses the debug-text renderer with a freshly built default RenderOptions on each call.
        return render(DescriptorRenderer.DEBUG_TEXT, new RenderOptions());
    }

    /* ===================== delegate methods ======================== */

    /**
     * 获取类型构造器
     */
    @Override
    @NotNull
    public TypeConstructor getConstructor() {
        return this.getDelegate().getConstructor();
    }

    @Override
    @NotNull
    public List<TypeArgument> getArguments() {
        return this.getDelegate().getArguments();
    }

    @Override
    public boolean isNullable() {
        return this.getDelegate().isNullable();
    }

    @Override
    @NotNull
    public MemberScope getMemberScope() {
        return this.getDelegate().getMemberScope();
    }

    @Override
    @NotNull
    public AnnotationSet getAnnotations() {
        return this.getDelegate().getAnnotations();
    }
}
