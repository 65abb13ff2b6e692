/*
 * Holds a name, ignores the constructor's second argument, and prints as the name.
 */
package unnamed;

public class ClassNameInfo {
    public final String name;

    public ClassNameInfo(String name, Object unused) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
