/*
 * Comparator used to rank ad loaders when candidate lists are sorted.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/** Best first: higher price, then higher source priority; nulls last. */
public class LoaderComparator implements Comparator<AdLoader> {
    @Override
    public int compare(AdLoader a, AdLoader b) {
        // A null compared with a non-null gives 1, placing the null after it.
        if (a == null || b == null) return a == b ? 0 : a == null ? 1 : -1;
        // Arguments are reversed for descending order: ecpm 5.0 sorts before 3.0, and equal ecpm
        // falls through to source priority.
        int c = Double.compare(b.getEcpm(), a.getEcpm());
        return c != 0 ? c : Integer.compare(ChainUtils.Companion.getSourcePriority(b), ChainUtils.Companion.getSourcePriority(a));
    }
}
