package unnamed

public abstract class DoubleIterator : Iterator<Double> {
    /**
     * Subclasses implement hasNext and nextDouble; next boxes the primitive.
     */
    override fun next() = nextDouble()

    /**
     * Returns the next element in the iteration.
     */
    public abstract fun nextDouble(): Double
}
