package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer's MediaInfo: mAudioDecoder is set once a source is prepared, null before. */
public class MediaInfo {
    public String mAudioDecoder;
}
