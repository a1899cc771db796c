// Stand-in for Android 16's WallpaperDescription, which Robolectric 4.18.1's ShadowWallpaperManager names in its signatures: without it WallpaperManager cannot load on SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
