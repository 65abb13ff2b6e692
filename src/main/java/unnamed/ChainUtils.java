/*
 * Helpers that add loaders to a candidate collection, each wrapped in a CandidateLoader, and that
 * read a loader's priority field.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;

public final class ChainUtils {
    public static final class Companion {
        public static void addCandidates(Collection<CandidateLoader> set, AdLoader[] loaders) {
            // A null array adds nothing, and addCandidate skips null entries, so only real loaders
            // are wrapped.
            if (loaders != null) for (AdLoader l : loaders) addCandidate(set, l);
        }

        public static void addCandidate(Collection<CandidateLoader> set, AdLoader loader) {
            if (loader != null) set.add(new CandidateLoader(loader));
        }

        public static int getSourcePriority(AdLoader loader) {
            return loader.priority;
        }
    }
}
