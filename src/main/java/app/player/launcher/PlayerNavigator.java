/*
 * Opens the player screens for two kinds of content: album products (BOOK, MUSIC, VIDEO) described
 * by an Sz bean, and list items from SmInfo described by a Pbb bean. Each path wraps its data in a
 * PycPlayerBean and passes it as the "playerData" extra to SZPDFActivity, PycAudioPlayerActivity
 * or PycVideoPlayerActivity. The saved player from PlayerSettings is read first. When a new bean
 * is built, the half not being opened is copied across, and saved progress is restored only when
 * the same file is reopened. resumeLastPlayback and openSzProduct first call
 * PycSingleRequest.forbidState and stop with its message when the result is true.
 */
package app.player.launcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.event.EventMessage;
import cn.com.valderia.mvp.ui.activity.PycAudioPlayerActivity;
import cn.com.valderia.mvp.ui.activity.PycVideoPlayerActivity;
import cn.com.valderia.pycplayer.bean.PbbPlayerBean;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.suizhi.SZPDFActivity;
import cn.com.syvodor.suizhi.util.DB.PycSingleRequest;

import app.util.ToastUtil;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;
import com.sz.mobilesdk.models.BaseModel;

import org.greenrobot.eventbus.EventBus;

public class PlayerNavigator {

    /**
     * 根据专辑类型构建图文、音频、视频播放的Intent，未知类型返回null
     */
    public static Intent buildPlayIntent(String productName, String myproid, String szAlbumPreview, String fileID, String introductionPage, String introductionType) {
        // The category is looked up by myproid through the album DAO, unlike openSzProduct, which
        // receives dataType from its caller.
        String dataType = AlbumDAOImpl.getInstance().findAlbumCategoryByMyProId(myproid);
        // The saved player is parsed once here, and both the Pbb carry-over and the MUSIC/VIDEO
        // progress check use this same object.
        PycPlayerBean savedPlayer = PlayerSettings.getInstance().getSavedPlayer();
        PycPlayerBean playerData = new PycPlayerBean();
        // The bean is marked as Sz playback. The saved Pbb bean is still copied in, so that state
        // travels alongside the new Sz bean.
        playerData.setPlayingPbb(false);
        if (!PlayerSettings.getInstance().isPbbEmpty(savedPlayer)) {
            playerData.setPbbPlayerBean(savedPlayer.getPbbPlayerBean());
        }
        Intent intent;
        // String.valueOf turns a null category into the text "null", which matches no case and
        // reaches default, so a missing or unknown category yields a null Intent instead of a
        // NullPointerException in the switch.
        switch (String.valueOf(dataType)) {
            case "BOOK": //BOOK图文
                SzPlayerBean szPlayerBean1 = new SzPlayerBean();
                szPlayerBean1.setFileID(fileID);
                szPlayerBean1.setProductname(productName);
                szPlayerBean1.setMyproid(myproid);
                szPlayerBean1.setSzAlbumPreview(szAlbumPreview);
                playerData.setSzPlayerBean(szPlayerBean1);
                // The Intent is built on the application context and only returned; starting it is
                // left to the caller.
                intent = new Intent(PbbBaseApplication.getAppContext(), SZPDFActivity.class);
                intent.putExtra("playerData", playerData);
                return intent;
            case "MUSIC": //MUSIC音频
                SzPlayerBean szPlayerBean2 = new SzPlayerBean();
                szPlayerBean2.setFileID(fileID);
                szPlayerBean2.setProductname(productName);
                szPlayerBean2.setMyproid(myproid);
                szPlayerBean2.setSzAlbumPreview(szAlbumPreview);
                // Only the MUSIC case passes the introduction page and type; the BOOK and VIDEO
                // cases leave them unset.
                szPlayerBean2.setIntroductionPage(introductionPage);
                szPlayerBean2.setIntroductionType(introductionType);
                // Progress, current episode and downloaded episode count are restored only when
                // the saved Sz bean has the same fileID. For example, with saved fileID "f1",
                // opening "f1" keeps them, while opening "f2" leaves the new bean's defaults.
                // fileID must be non-null here because equals is called on it.
                if (!PlayerSettings.getInstance().isSzEmpty(savedPlayer)
                        && fileID.equals(savedPlayer.getSzPlayerBean().getFileID())) {
                    szPlayerBean2.setProgress(savedPlayer.getSzPlayerBean().getProgress());
                    szPlayerBean2.setCurrentEpisode(savedPlayer.getSzPlayerBean().getCurrentEpisode());
                    szPlayerBean2.setDownloadEpisodeNum(savedPlayer.getSzPlayerBean().getDownloadEpisodeNum());
                }
                playerData.setSzPlayerBean(szPlayerBean2);
                intent = new Intent(PbbBaseApplication.getAppContext(), PycAudioPlayerActivity.class);
                intent.putExtra("playerData", playerData);
                return intent;
            case "VIDEO": //VIDEO视频
                SzPlayerBean szPlayerBean3 = new SzPlayerBean();
                szPlayerBean3.setFileID(fileID);
                szPlayerBean3.setProductname(productName);
                szPlayerBean3.setMyproid(myproid);
                szPlayerBean3.setSzAlbumPreview(szAlbumPreview);
                if (!PlayerSettings.getInstance().isSzEmpty(savedPlayer)
                        && fileID.equals(savedPlayer.getSzPlayerBean().getFileID())) {
                    szPlayerBean3.setProgress(savedPlayer.getSzPlayerBean().getProgress());
                    szPlayerBean3.setCurrentEpisode(savedPlayer.getSzPlayerBean().getCurrentEpisode());
                    szPlayerBean3.setDownloadEpisodeNum(savedPlayer.getSzPlayerBean().getDownloadEpisodeNum());
                }
                // BOOK gets no progress restore at all; only MUSIC and VIDEO compare fileID with
                // the saved Sz bean.
                playerData.setSzPlayerBean(szPlayerBean3);
                intent = new Intent(PbbBaseApplication.getAppContext(), PycVideoPlayerActivity.class);
                intent.putExtra("playerData", playerData);
                return intent;
            default:
                return null;
        }
    }

    /**
     * 点击按钮恢复最后播放的随听音频、视频或者图文
     */
    public static void resumeLastPlayback(Activity from) {
        try {
            PycPlayerBean playerData = PlayerSettings.getInstance().getSavedPlayer();
            // With nothing saved, the user sees a toast and an "SZFileMissing" EventMessage is
            // posted on the default EventBus; no screen opens.
            if (playerData == null) {
                Toast.makeText(from, "文件找不到", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(EventMessage.create("SZFileMissing", null));
                return;
            }
            //请求禁播状态进入pdf、音频、视频
            BaseModel baseModel = PycSingleRequest.getInstance().forbidState(playerData.getSzPlayerBean().getMyproid());
            // A true isResult means playback is forbidden for the saved myproid, so its message is
            // shown and nothing opens. Otherwise the saved bean is resumed as stored, so its Sz
            // and Pbb state reach the screen unchanged.
            if (baseModel.isResult()) {
                ToastUtil.showShort(from, baseModel.getMsg());
                return;
            }

            // The flag is forced to false because this path always resumes the Sz content,
            // whatever value was saved.
            playerData.setPlayingPbb(false);
            Intent intent;
            // getCurDataType selects 0 for audio, 1 for video and 2 for PDF. Any other value
            // matches no case, and the method ends without opening a screen.
            switch (playerData.getSzPlayerBean().getCurDataType()) {
                case 0: //音频
                    intent = new Intent(from, PycAudioPlayerActivity.class);
                    intent.putExtra("playerData", playerData);
                    from.startActivity(intent);
                    break;
                case 1://视频
                    intent = new Intent(from, PycVideoPlayerActivity.class);
                    intent.putExtra("playerData", playerData);
                    from.startActivity(intent);
                    break;
                case 2://PDF
                    intent = new Intent(from, SZPDFActivity.class);
                    intent.putExtra("playerData", playerData);
                    from.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 随听列表播放音频
     */
    public static void playPbbAudio(Activity from, SmInfo sm) {
        // A fresh bean is built from the SmInfo file fields and marked as Pbb playback. The saved
        // Sz bean, if any, is copied in, so Sz state survives alongside it.
        PycPlayerBean savedPlayer = PlayerSettings.getInstance().getSavedPlayer();
        PycPlayerBean playerData = new PycPlayerBean(sm.getFilePath(), sm.getRemarkKey(), sm.getCodeLen(), sm.getOffset(), sm.getFileLen());
        PbbPlayerBean pbbPlayerBean = new PbbPlayerBean();
        playerData.setPlayingPbb(true);
        // Saved progress is reused only if the saved player has a Pbb bean and its stored Pbb file
        // path equals this item's path. For example, saved path "p1" with sm path "p1" carries the
        // progress over, while sm path "p2" keeps the new bean's default. isSavedFile parses the
        // stored JSON again on its own.
        if (!PlayerSettings.getInstance().isPbbEmpty(savedPlayer) && PlayerSettings.getInstance().isSavedFile(sm.getFilePath())) {
            pbbPlayerBean.setProgress(savedPlayer.getPbbPlayerBean().getProgress());
        }
        if (!PlayerSettings.getInstance().isSzEmpty(savedPlayer)) {
            playerData.setSzPlayerBean(savedPlayer.getSzPlayerBean());
        }
        playerData.setPbbPlayerBean(pbbPlayerBean);
        Intent intent = new Intent(from, PycAudioPlayerActivity.class);
        intent.putExtra("playerData", playerData);
        from.startActivity(intent);
    }

    /**
     * 随听列表播放视频
     */
    public static void playPbbVideo(Activity from, SmInfo sm) {
        // The bean is built the same way as in playPbbAudio, with a watermark code added, and the
        // result goes to the video screen instead.
        PycPlayerBean savedPlayer = PlayerSettings.getInstance().getSavedPlayer();
        PycPlayerBean playerData = new PycPlayerBean(sm.getFilePath(), sm.getRemarkKey(), sm.getCodeLen(), sm.getOffset(), sm.getFileLen());
        PbbPlayerBean pbbPlayerBean = new PbbPlayerBean();
        playerData.setPlayingPbb(true);
        String watermark = sm.getSelfDefineValue1();
        // The watermark is selfDefineValue1 when that is non-empty; a null or "" value falls back
        // to the nick, so selfDefineValue1 "" and nick "n1" gives "n1".
        pbbPlayerBean.setWatermarkCode(TextUtils.isEmpty(watermark) ? sm.getNick() : watermark);
        if (!PlayerSettings.getInstance().isPbbEmpty(savedPlayer) && PlayerSettings.getInstance().isSavedFile(sm.getFilePath())) {
            pbbPlayerBean.setProgress(savedPlayer.getPbbPlayerBean().getProgress());
        }
        if (!PlayerSettings.getInstance().isSzEmpty(savedPlayer)) {
            playerData.setSzPlayerBean(savedPlayer.getSzPlayerBean());
        }
        playerData.setPbbPlayerBean(pbbPlayerBean);
        Intent intent = new Intent(from, PycVideoPlayerActivity.class);
        intent.putExtra("playerData", playerData);
        from.startActivity(intent);
    }

    /**
     * 请求禁播状态进入pdf、音频、视频播放，禁播时提示并返回
     */
    public static void openSzProduct(Activity from, String dataType, String productName, String myproid, String szAlbumPreview, String fileID, String introductionPage, String introductionType) {
        //请求禁播状态进入pdf、音频、视频
        BaseModel baseModel = PycSingleRequest.getInstance().forbidState(myproid);
        // The check runs before any saved state is read or any bean is built, so a forbidden
        // product opens nothing and changes nothing.
        if (baseModel.isResult()) {
            ToastUtil.showShort(from, baseModel.getMsg());
            return;
        }
        PycPlayerBean savedPlayer = PlayerSettings.getInstance().getSavedPlayer();
        PycPlayerBean playerData = new PycPlayerBean();
        playerData.setPlayingPbb(false);
        // As in buildPlayIntent, the saved Pbb bean is kept on the new Sz-mode bean.
        if (!PlayerSettings.getInstance().isPbbEmpty(savedPlayer)) {
            playerData.setPbbPlayerBean(savedPlayer.getPbbPlayerBean());
        }
        // dataType comes straight from the caller, and a value other than BOOK, MUSIC or VIDEO
        // starts no activity. Each case mirrors buildPlayIntent but starts the screen from the
        // given Activity instead of returning an Intent.
        switch (dataType) {
            case "BOOK": //BOOK图文
                SzPlayerBean szPlayerBean1 = new SzPlayerBean();
                szPlayerBean1.setFileID(fileID);
                szPlayerBean1.setProductname(productName);
                szPlayerBean1.setMyproid(myproid);
                szPlayerBean1.setSzAlbumPreview(szAlbumPreview);
                playerData.setSzPlayerBean(szPlayerBean1);
                Intent intent1 = new Intent(from, SZPDFActivity.class);
                intent1.putExtra("playerData", playerData);
                from.startActivity(intent1);
                break;
            case "MUSIC": //MUSIC音频
                SzPlayerBean szPlayerBean2 = new SzPlayerBean();
                szPlayerBean2.setFileID(fileID);
                szPlayerBean2.setProductname(productName);
                szPlayerBean2.setMyproid(myproid);
                szPlayerBean2.setSzAlbumPreview(szAlbumPreview);
                szPlayerBean2.setIntroductionPage(introductionPage);
                szPlayerBean2.setIntroductionType(introductionType);
                // The same fileID match as in buildPlayIntent decides whether progress, episode
                // and downloaded count carry over.
                if (!PlayerSettings.getInstance().isSzEmpty(savedPlayer)
                        && fileID.equals(savedPlayer.getSzPlayerBean().getFileID())) {
                    szPlayerBean2.setProgress(savedPlayer.getSzPlayerBean().getProgress());
                    szPlayerBean2.setCurrentEpisode(savedPlayer.getSzPlayerBean().getCurrentEpisode());
                    szPlayerBean2.setDownloadEpisodeNum(savedPlayer.getSzPlayerBean().getDownloadEpisodeNum());
                }
                playerData.setSzPlayerBean(szPlayerBean2);
                Intent intent2 = new Intent(from, PycAudioPlayerActivity.class);
                intent2.putExtra("playerData", playerData);
                from.startActivity(intent2);
                break;
            case "VIDEO": //VIDEO视频
                SzPlayerBean szPlayerBean3 = new SzPlayerBean();
                szPlayerBean3.setFileID(fileID);
                szPlayerBean3.setProductname(productName);
                szPlayerBean3.setMyproid(myproid);
                szPlayerBean3.setSzAlbumPreview(szAlbumPreview);
                if (!PlayerSettings.getInstance().isSzEmpty(savedPlayer)
                        && fileID.equals(savedPlayer.getSzPlayerBean().getFileID())) {
                    szPlayerBean3.setProgress(savedPlayer.getSzPlayerBean().getProgress());
                    szPlayerBean3.setCurrentEpisode(savedPlayer.getSzPlayerBean().getCurrentEpisode());
                    szPlayerBean3.setDownloadEpisodeNum(savedPlayer.getSzPlayerBean().getDownloadEpisodeNum());
                }
                playerData.setSzPlayerBean(szPlayerBean3);
                Intent intent3 = new Intent(from, PycVideoPlayerActivity.class);
                intent3.putExtra("playerData", playerData);
                from.startActivity(intent3);
                break;
        }
    }
}
