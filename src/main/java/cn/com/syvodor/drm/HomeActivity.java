/*
 * Hosts the main screen: a four-tab container whose pages are embedded child activities, a bottom
 * menu, a splash overlay and a floating music button. onCreate fetches a client token, registers
 * on two event buses, binds views, builds the tabs, checks the stored app version and starts the
 * splash animation. When the splash ends, it either opens login or creates tables and processes
 * any file URI the launching intent carried. Every tab switch goes through selectTab, whether it
 * comes from menu clicks, login completion or UI events from either bus. File URIs from two fixed
 * content-provider authorities are mapped to a local path, checked to stay under a base folder,
 * optionally copied, and passed to PbbFacadeActivity.
 */
package cn.com.syvodor.drm;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.PrefsHelper;
import app.common.ScreenUtil;
import app.media.FileHelper;
import app.media.ViewUtils;
import app.network.AuthRequests;
import app.player.launcher.PlayerNavigator;
import app.player.launcher.PlayerSettings;
import app.event.EventMessage;

import lib.log.core.Logger;

import cn.com.valderia.bean.ClientTokenBean;
import cn.com.valderia.mvp.ui.activity.CoreReadingActivity;
import cn.com.valderia.mvp.ui.activity.EncryptedPageActivity;
import cn.com.valderia.mvp.ui.activity.MinePageActivity;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.SZLoginActivity;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.db.sm.SmDao;
import cn.com.syvodor.main.BaseActivityGroup;
import cn.com.syvodor.pbbonline.widget2.ViewHelper;
import cn.com.syvodor.suizhi.SZDiscoverActivity;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.widget.SlideTabHost;

import com.talralin.util.base.BaseApplication;
import app.util.ToastUtil;
import com.sz.mobilesdk.common.AppConstants;
import com.sz.mobilesdk.util.NetworkUtil;
import com.sz.mobilesdk.util.DialogUtil;
import com.sz.mobilesdk.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivityGroup implements View.OnClickListener {
	/**
	 * 正在进行的Activity实例
	 */
	public static Activity currentActivity;
	/**
	 * 底部菜单当前选项图标
	 */
	private ImageView menuVoteImg, menuCodeImg, menuContentImg, menuPersonalImg;
	/**
	 * 主页Tab内容面板
	 */
	public static SlideTabHost slideTabHost;

	/**
	 * Bottom menu labels for tabs 0 to 3; selectTab paints the active label black and the other
	 * three gray.
	 */
	private TextView encodeText,contentText,featuredText,mineText;
	/**
	 * Two halves of the splash overlay, slid apart in opposite directions by playSplashAnimation.
	 */
	private ImageView splashTopImg,splashBottomImg;
	private LinearLayout splashGroup;
	/**
	 * Floating button that reopens the saved player; bindViews hides it, and only the
	 * turnOnBackgroundPlayback event shows it again.
	 */
	private ImageView musicPlayImg;

	/**
	 * Registers the four pages in positions 0 encrypted, 1 reading, 2 discover, 3 mine; onClick,
	 * selectTab and onEventMainThread all use these positions, so reordering the addTab calls
	 * shifts every tab index.
	 */
	public void setupTabs() {
		SlideTabHost.TabViewFactory encryptTab = new SlideTabHost.TabViewFactory() {
			@Override
			public View createView() {
				Intent intent = new Intent(HomeActivity.this, EncryptedPageActivity.class);
				// Each page runs as a child activity under a fresh random id, so no two tabs share
				// an id; the window's decor view becomes the tab content.
				Window w = getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent);
				return w.getDecorView();
			}
		};
		slideTabHost.addTab(true, encryptTab);
		SlideTabHost.TabViewFactory readingTab = new SlideTabHost.TabViewFactory() {
			@Override
			public View createView() {
				Intent intent = new Intent(HomeActivity.this, CoreReadingActivity.class);
				Window w = getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent);
				return w.getDecorView();
			}
		};
		slideTabHost.addTab(true, readingTab);

		SlideTabHost.TabViewFactory discoverTab = new SlideTabHost.TabViewFactory() {
			@Override
			public View createView() {
				Intent intent = new Intent(HomeActivity.this, SZDiscoverActivity.class);
				// Only the discover page receives linkFlag 1.
				intent.putExtra("linkFlag", 1);
				Window w = getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent);
				return w.getDecorView();
			}
		};
		slideTabHost.addTab(false, discoverTab);
		SlideTabHost.TabViewFactory mineTab = new SlideTabHost.TabViewFactory() {
			@Override
			public View createView() {
				Intent intent = new Intent(HomeActivity.this, MinePageActivity.class);
				Window w = getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent);
				return w.getDecorView();
			}
		};
		slideTabHost.addTab(false, mineTab);
		// 默认进入内容页
		selectTab(1);
	}

	@Override
	public void onClick(View v) {
		// Menu layouts map to tab indices out of visual order: code is 0, content 1, vote 2,
		// personal 3.
		switch (v.getId()) {
			case R.id.home_menu_vote_layout:
				selectTab(2);
				break;
			case R.id.home_menu_content_layout:
				selectTab(1);
				break;
			case R.id.home_menu_code_layout:
				selectTab(0);
				break;
			case R.id.home_menu_personal_layout:
				selectTab(3);
				break;
			case R.id.musicPlayView:
				// Any exception from reopening the player is only printed, so it does not
				// propagate out of the click handler.
				try {
					openMusicPlayer();
				} catch (Exception e){
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Initialized here, ahead of playSplashAnimation, which reads AppConstants.designHeight.
		AppConstants.init(this);
		loadClientToken();
		registerBuses();
		// bindViews must run before setupTabs, because setupTabs ends in selectTab, which uses
		// slideTabHost and the menu views assigned in bindViews.
		bindViews();
		setupTabs();
		initDatabase();
		// Public static handle to the running instance, overwritten by each new HomeActivity.
		currentActivity = this;
		playSplashAnimation();
		// Replaces RxJava's global error handler, so errors routed to RxJavaPlugins are only
		// printed.
		RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
			@Override
			public void accept(Throwable e) throws Exception {
				e.printStackTrace();
			}
		});


	}

	/**
	 * Requests a client token on an IO thread and stores its access token under clientToken on the
	 * main thread; subscribe() has no error consumer, so a failed request is routed to the RxJava
	 * plugin error handler.
	 */
	private void loadClientToken() {
		AuthRequests.getInstance().fetchClientToken()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext(new Consumer<ClientTokenBean>() {
				@Override
				public void accept(ClientTokenBean clientTokenBean) {
					PrefsHelper.putString2("clientToken", clientTokenBean.getAccessToken());
				}
			})
			.subscribe();
	}

	/**
	 * Registers on two buses: the org.greenrobot bus delivers to eventBusReceiver, and the legacy
	 * de.greenrobot bus delivers to onEventMainThread. onDestroy unregisters from both.
	 */
	private void registerBuses() {
		ViewHelper.applyFrameBackground(this);
		EventBus.getDefault().register(this);
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	private void initDatabase() {
		SmDao.getDao(this, true).hasRecords();
		checkVersionUpdate();
	}

	/**
	 * 检查版本更新
	 */
	private void checkVersionUpdate() {
		// Compares the stored version with the current one; any difference, e.g. the default 1.0.0
		// against a current 2.3.1, recreates the tables. The current version is then saved, so
		// later launches with the same version skip this.
		SharedPreferences sp = getSharedPreferences("APP_VERSION_STORE", Activity.MODE_PRIVATE);
		String oldVersion = sp.getString("APP_OLD_VERSION", "1.0.0");
		String currVersion = NetworkUtil.getAppVersion(this);
		if (currVersion.compareTo(oldVersion) != 0) {
			DRMDBHelper helper = new DRMDBHelper(this.getApplicationContext());
			helper.createDBTable();
		}
		sp.edit().putString("APP_OLD_VERSION", currVersion).apply();
	}

	private void bindViews() {
		// slideTabHost is static, so each new HomeActivity replaces the shared reference.
		slideTabHost = (SlideTabHost) findViewById(R.id.home_container);

		menuContentImg = (ImageView) findViewById(R.id.home_menu_content_img);
		menuPersonalImg = (ImageView) findViewById(R.id.home_menu_personal_img);
		menuVoteImg = (ImageView) findViewById(R.id.home_menu_vote_img);
		menuCodeImg = (ImageView) findViewById(R.id.home_menu_code_img);

		findViewById(R.id.home_menu_vote_layout).setOnClickListener(this);
		findViewById(R.id.home_menu_code_layout).setOnClickListener(this);
		findViewById(R.id.home_menu_content_layout).setOnClickListener(this);
		findViewById(R.id.home_menu_personal_layout).setOnClickListener(this);

		encodeText = (TextView) findViewById(R.id.tv_encode);
		contentText = (TextView) findViewById(R.id.tv_content);
		featuredText = (TextView) findViewById(R.id.tv_featured);
		mineText = (TextView) findViewById(R.id.tv_mine);

		splashGroup = (LinearLayout)findViewById(R.id.ll_splash_group);
		splashTopImg = (ImageView)findViewById(R.id.iv_splash_top);
		splashBottomImg = (ImageView)findViewById(R.id.iv_splash_bottom);

		musicPlayImg = (ImageView) findViewById(R.id.musicPlayView);
		musicPlayImg.setOnClickListener(this);
		// The music button starts hidden, even before any playback event arrives.
		ViewUtils.setGone(musicPlayImg);
	}

	private void playSplashAnimation() {
		splashGroup.setVisibility(View.VISIBLE);
		// The distance uses the larger of the screen and design heights. After 3000 ms the top
		// half moves up 7/17 and the bottom half down 10/17 of it, together covering the full
		// height. For example, with 1700 px the top moves by -700 and the bottom by +1000.
		int screenHeight = ScreenUtil.getScreenHeight(this);
		int realHeight = Math.max(AppConstants.designHeight, screenHeight);
		ObjectAnimator top =  ObjectAnimator.ofFloat(splashTopImg, "translationY", 0, -7 * realHeight / 17);
		ObjectAnimator bottom =  ObjectAnimator.ofFloat(splashBottomImg, "translationY", 0, 10 * realHeight / 17);
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new DecelerateInterpolator());
		set.play(top).with(bottom);
		set.setDuration(1000);
		set.setStartDelay(3000);
		set.start();
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				splashGroup.setVisibility(View.GONE);
				// The login screen is skipped only when both pbbUserID and accountId are
				// non-empty.
				String pbbUserId = PrefsHelper.getString2("pbbUserID");
				String userId = String.valueOf(SPUtil.get("accountId",""));
				if (TextUtils.isEmpty(pbbUserId) || TextUtils.isEmpty(userId)) {
					Intent intent = new Intent(HomeActivity.this, SZLoginActivity.class);
					HomeActivity.this.startActivity(intent);
				} else {
					// Table creation and URI handling share one try, so a failure in either is
					// printed and the home screen stays open.
					try {
						// 创建数据库表
						new DRMDBHelper(HomeActivity.this).createDBTable();
						// 处理其他应用传入的文件
						Uri uri = HomeActivity.this.getIntent().getData();
						handleIncomingUri(uri);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	/**
	 * Reopens the player from the saved PycPlayerBean. If there is no saved player, or no
	 * SzPlayerBean inside it, a re-download toast is shown and nothing starts.
	 */
	private void openMusicPlayer() {
		PycPlayerBean savedPlayer = PlayerSettings.getInstance().getSavedPlayer();
		if(savedPlayer == null){
			ToastUtil.showShort(this, "资源丢失，请您重新下载");
			return;
		}
		SzPlayerBean szPlayerBean = savedPlayer.getSzPlayerBean();
		if(szPlayerBean==null) {
			ToastUtil.showShort(this, "资源丢失，请您重新下载");
			return;
		}
		startActivity(PlayerNavigator.buildPlayIntent(
			szPlayerBean.getProductname(),
			szPlayerBean.getMyproid(),
			szPlayerBean.getSzAlbumPreview(),
			szPlayerBean.getFileID(),
			szPlayerBean.getIntroductionPage(),
			szPlayerBean.getIntroductionType()
		));
	}

	/**
	 * Clears only the selected state of the four icons; selectTab sets the label colors in each of
	 * its branches.
	 */
	private void resetSelection() {
		menuContentImg.setSelected(false);
		menuPersonalImg.setSelected(false);
		menuVoteImg.setSelected(false);
		menuCodeImg.setSelected(false);
	}

	/**
	 * Starts one endless 2800 ms spin around the icon's center. The getAnimation check keeps
	 * repeated playback events from restarting it, and clearAnimation in the stop handlers lets a
	 * later event start it again.
	 */
	private void startMusicRotation() {
		if(musicPlayImg==null){
			return;
		}
		if(musicPlayImg.getAnimation()==null) {
			Animation rotationAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotationAnimation.setInterpolator(new LinearInterpolator());
			rotationAnimation.setRepeatCount(Animation.INFINITE);
			rotationAnimation.setFillEnabled(true);
			rotationAnimation.setFillBefore(false);
			rotationAnimation.setFillAfter(true);
			rotationAnimation.setDuration(2800);
			musicPlayImg.startAnimation(rotationAnimation);
		}
	}

	/**
	 * Highlights the icon and label for index 0 to 3, moves the tab host and posts switchHome with
	 * currentTab. An index outside 0 to 3 leaves every icon unselected, but is still passed to the
	 * tab host and the event.
	 */
	private void selectTab(int index) {
		Logger.log("618活动，selectTab " + index);
		resetSelection();
		if (index == 0){ // 编码
			menuCodeImg.setSelected(true);
			encodeText.setTextColor(ContextCompat.getColor(this,R.color.black));
			contentText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			featuredText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			mineText.setTextColor(ContextCompat.getColor(this,R.color.gray));
		} else if (index == 1){ // 内容
			menuContentImg.setSelected(true);
			encodeText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			contentText.setTextColor(ContextCompat.getColor(this,R.color.black));
			featuredText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			mineText.setTextColor(ContextCompat.getColor(this,R.color.gray));
		} else if (index == 2){ // 发现
			menuVoteImg.setSelected(true);
			encodeText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			contentText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			featuredText.setTextColor(ContextCompat.getColor(this,R.color.black));
			mineText.setTextColor(ContextCompat.getColor(this,R.color.gray));
		} else if (index == 3){ // 我的
			menuPersonalImg.setSelected(true);
			encodeText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			contentText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			featuredText.setTextColor(ContextCompat.getColor(this,R.color.gray));
			mineText.setTextColor(ContextCompat.getColor(this,R.color.black));
		}
		slideTabHost.setCurrentTabIndex(index);

		Bundle bundle = new Bundle();
		bundle.putInt("currentTab", index);
		EventBus.getDefault().post(EventMessage.create("switchHome", bundle));
	}

	/**
	 * Handles only content URIs from one fixed provider authority; a null URI or any other source
	 * is ignored.
	 */
	private void handleIncomingUri(Uri uri) {
		if (uri != null){
			String uriSchema = uri.getScheme();
			String auth = uri.getAuthority();
			if ("content".equals(uriSchema)
				&& "com.tencent.mm.external.fileprovider".equals(auth)) {
				try {
					// The base folder is the parent of the external files directory with the
					// package name removed. For example,
					// /storage/emulated/0/Android/data/cn.com.syvodor.drm becomes
					// /storage/emulated/0/Android/data/.
					String cmfPath = getExternalFilesDir("").getParent().replace("cn.com.syvodor.drm","");
					Logger.log("HomeActivity newWeChatPath is " + cmfPath);
					String filePath = uri.getPath();
					Logger.log("onNewIntent filePath  " + filePath);
					// The segment after the first data/ in the URI path, up to any later data/, is
					// appended to the base. For example, /x/Android/data/app/f.pbb gives
					// app/f.pbb.
					String[] filePaths = filePath.split("data/");
					Logger.log("onNewIntent TecentFilePath 1 " + filePaths[0]);
					Logger.log("onNewIntent TecentFilePath 2 " + filePaths[1]);
					if(filePaths.length > 1){
						String candidate = cmfPath + filePaths[1];
						// The joined path must resolve canonically to a location under the base
						// folder; a segment using .. to climb out of it ends processing.
						if (!isInsideFolder(cmfPath, candidate)) {
							return;
						}
						cmfPath = candidate;
					}
					// Above API level 29 the file is copied into CopyFile next to the files
					// directory, and that copy is used when copyFile returns a path; otherwise the
					// original path stays.
					if(Build.VERSION.SDK_INT > 29){
						String copyPath = getExternalFilesDir("").getParent() + "/CopyFile";
						String newCopyPath = FileHelper.copyFile(cmfPath , copyPath);
						if(newCopyPath != null){
							cmfPath = newCopyPath;
						}
					}
					Intent intent = new Intent(HomeActivity.this, PbbFacadeActivity.class);
					intent.putExtra("pbbFilePath", cmfPath);
					HomeActivity.this.startActivity(intent);
				} catch (Exception ex) {
					// 无法解析的文件路径直接忽略
				}
			}
		}
	}

	/**
	 * Compares canonical paths against the base plus one trailing separator. /a/data is therefore
	 * not inside /a/da, and the base itself does not count as inside.
	 */
	private static boolean isInsideFolder(String baseDir, String path) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}

	/**
	 * Handles named events from the org.greenrobot bus on the main thread; the three names are
	 * checked independently.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventBusReceiver(EventMessage msg) {
		// 登录完成，切换到内容页
		if ("loginCompleted".equals(msg.getEventName())) {
			selectTab(1);
		}
		if ("turnOnBackgroundPlayback".equals(msg.getEventName())){
			try {
				PycPlayerBean currPlayer = PlayerSettings.getInstance().getSavedPlayer();
				// Only data type 0 affects the button: an empty product name hides it, otherwise
				// it is shown and spun. If no player was saved, the catch prints the exception.
				if (currPlayer.getSzPlayerBean().getCurDataType() == 0){
					if (TextUtils.isEmpty(currPlayer.getSzPlayerBean().getProductname())) {
						musicPlayImg.setVisibility(View.GONE);
					} else {
						musicPlayImg.setVisibility(View.VISIBLE);
						startMusicRotation();
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		if ("turnOffBackgroundPlayback".equals(msg.getEventName())){
			// Clearing the animation lets a later start event run startMusicRotation again.
			musicPlayImg.clearAnimation();
			musicPlayImg.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stopAudioPlayback is posted while this activity is still registered, before it leaves
		// both buses and releases the application object.
		EventBus.getDefault().post(EventMessage.create("stopAudioPlayback", null));
		EventBus.getDefault().unregister(this);

		((BaseApplication) getApplication()).release();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	// 共用的UI事件处理机制
	public void onEventMainThread(ConductUIEvent e) {
		// 编码
		if (e.getType() == 51) {
			selectTab(0);
		}
		// 内容
		if (e.getType() == 52) {
			selectTab(1);
		}
		// 发现
		if (e.getType() == 53) {
			selectTab(2);
		}
		// 我的
		if (e.getType() == 54) {
			selectTab(3);
		}
		// Type 111111 stops and hides the music button, the same as turnOffBackgroundPlayback.
		if (e.getType() == 111111){
			musicPlayImg.clearAnimation();
			musicPlayImg.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and handed to DialogUtil.exitOnDoubleBack; other keys fall
		// through to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogUtil.exitOnDoubleBack(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current, so onResume handles the second provider authority and
		// onPause clears the new data. The first authority is handled right here.
		setIntent(intent);
		Logger.log("HomeActivity onNewIntent intent is " + intent);
		Uri uri = intent.getData();
		Logger.log("HomeActivity onNewIntent uri is " + uri);
		handleIncomingUri(uri);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Clearing the data stops onResume from opening the same file again each time the
			// screen returns.
			getIntent().setData(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Handles the second provider authority from the current intent data, with the same base
		// folder, containment check and copy step as handleIncomingUri. A path that escapes the
		// base returns before any activity starts.
		try {
			Logger.log("HomeActivity onResume getIntent().getData() is " + getIntent().getData());
			Uri uri = getIntent().getData();
			if (uri != null){
				String schema = uri.getScheme();
				String auth = uri.getAuthority();
				if ("content".equals(schema)
					&& "com.tencent.mobileqq.fileprovider".equals(auth)) {
					String cmfPath = getExternalFilesDir("").getParent().replace("cn.com.syvodor.drm","");
					String qqFilePath = uri.getPath();
					String[] qqFilePaths = qqFilePath.split("data/");
					if(qqFilePaths.length > 1){
						String candidate = cmfPath + qqFilePaths[1];
						if (!isInsideFolder(cmfPath, candidate)) {
							return;
						}
						cmfPath = candidate;
					}
					if(Build.VERSION.SDK_INT > 29){
						String copyPath = getExternalFilesDir("").getParent() + "/CopyFile";
						String newCopyPath = FileHelper.copyFile(cmfPath , copyPath);
						if(newCopyPath != null){
							cmfPath = newCopyPath;
						}
					}
					Intent intent = new Intent(HomeActivity.this, PbbFacadeActivity.class);
					intent.putExtra("pbbFilePath", cmfPath);
					HomeActivity.this.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
