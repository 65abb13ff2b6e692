/*
 * Ad placements; DEFAULT is the only value and AdRequestConfig's initial one.
 */
package unnamed;

public enum AdPlacement {
    DEFAULT
}
