/*
 * Wraps an ad loader so that candidates sort in the order LoaderComparator gives.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class CandidateLoader implements Comparable<CandidateLoader> {
    public final AdLoader loader;

    public CandidateLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(CandidateLoader o) {
        int c = new LoaderComparator().compare(loader, o.loader);
        // Loaders that the comparator ties are ordered by identity hash, so distinct loaders
        // rarely compare as equal; in a sorted set, two loaders that compare equal would keep only
        // one.
        return c != 0 ? c : Integer.compare(System.identityHashCode(loader), System.identityHashCode(o.loader));
    }
}
