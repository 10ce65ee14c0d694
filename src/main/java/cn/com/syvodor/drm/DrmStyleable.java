/*
 * Republishes R.styleable.switch_button as a public constant for use outside generated resources.
 */
package cn.com.syvodor.drm;

public final class DrmStyleable {
    public static final int[] switch_button = R.styleable.switch_button;
}
