/*
 * An immutable event holding a change type and a picture URL; only the type has a getter.
 */
package cn.com.syvodor.suizhi.bean.event;

/** Tells that the user's picture changed; the type says which step follows. */
public class PicEvent {
    private final int type;
    private final String picUrl;

    public PicEvent(int type, String picUrl) {
        this.type = type;
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }
}
