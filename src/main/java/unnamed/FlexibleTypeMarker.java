package unnamed;

public interface FlexibleTypeMarker {
}
