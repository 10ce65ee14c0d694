package app.resource;

/**
 * BRVAH layout resource ids.
 */
public final class ResourceIds {
    /**
     * Layout id for the load-more view; the value must match the generated resource table.
     */
    public static final int brvah_quick_view_load_more = 0x7f0d0099;
}
