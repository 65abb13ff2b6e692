package unnamed;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
