package unnamed;

public class LoaderListener {
    public LoaderAdapter callback;

    public LoaderListener(LoaderAdapter callback) {
        this.callback = callback;
    }
}
