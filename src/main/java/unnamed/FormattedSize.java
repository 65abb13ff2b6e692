/*
 * Pairs a size text with its unit text, both fixed at construction.
 */
package unnamed;

public class FormattedSize {
    public final String size;
    public final String unit;

    public FormattedSize(String size, String unit) {
        this.size = size;
        this.unit = unit;
    }
}
