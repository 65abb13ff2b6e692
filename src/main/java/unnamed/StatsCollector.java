/*
 * An empty class: instances carry no state and have no behaviour.
 */
package unnamed;

public class StatsCollector {
}
