/*
 * A wallpaper service whose engine is the plain Engine, with no drawing of its own.
 */
package com.lorvaria.cleaner.widget.wallpaper;

import android.service.wallpaper.WallpaperService;

public class ResetWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
