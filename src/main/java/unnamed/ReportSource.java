/*
 * Holds the AdController passed at construction and a reported flag that finishReport sets to
 * true. The flag is volatile, so a thread that reads it sees the write at once without locking;
 * nothing here ever clears it.
 */
package unnamed;

public class ReportSource {
    public final AdController chain;
    public volatile boolean reported;

    public ReportSource(AdController chain) {
        this.chain = chain;
    }

    public void finishReport() {
        reported = true;
    }
}
