/*
 * Returns true as soon as RomUtils matches any one of four vendor ROMs, and false when none match.
 */
package unnamed;

import com.blankj.utilcode.util.RomUtils;

public final class RomChecker {
    public static boolean isSpecialRom() {
        return RomUtils.isXiaomi() || RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isMeizu();
    }
}
