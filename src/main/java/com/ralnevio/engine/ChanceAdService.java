/*
 * Android service that hosts the ad engine. onCreate starts the SDK context, session, cache, ad,
 * report, task and alarm-check managers in order, then registers a restart receiver and writes
 * config values; onDestroy stops them again. Clients bind through a Messenger wrapping
 * messageHandler, and the same handler is handed to AdManager. onStartCommand returns START_STICKY
 * so the system recreates the service after it is killed, while shutdown replies to the sender,
 * broadcasts a stopped action and stops the service.
 */
package com.ralnevio.engine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralnevio.report.ReportManager;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.SdkContext;
import com.ralnevio.v4.cache.CacheManager;
import com.ralnevio.v4.check.AlarmCheckManager;
import com.ralnevio.v4.check.Checker;
import com.ralnevio.v4.check.SnapshotDataChecker;
import com.ralnevio.v4.config.ConfigKey;
import com.ralnevio.v4.config.ConfigStore;
import com.ralnevio.v4.session.SessionManager;
import com.ralnevio.v4.task.TaskManager;

import java.util.ArrayList;

/**
 * 
 * 广告服务
 */
public class ChanceAdService extends Service {

	/** 解绑定消息 */
	public static final int MSG_DETACH_SERVICE = -1;
	/** 设置下载进度条消息 */
	public static final int MSG_UPDATE_PROGRESS = -2;
	/** 显示弹出对话框消息 */
	public static final int MSG_SHOW_POP_DIALOG = -3;
	/** 绑定消息 */
	public static final int MSG_ATTACH_SERVICE = 0;
	
	
	/** 广告核心管理类*/
	AdManager adManager;
	/** 工作者线程*/
	HandlerThread workerThread;
	/** 工作者线程处理*/
	Handler workerHandler;
	/** 包管理*/
	PackageManager packageManager;
	/** 上报数据*/
	ReportManager reporter;		
	/** 广告消息线程处理 */
	Handler messageHandler = new AdServiceHandler(this);
	/** 广告消息处理类*/
	private final Messenger messenger = new Messenger(messageHandler);
	/** 初始化*/
	private boolean initialized = false;
	/** 广播接收初始化*/
	private BroadcastReceiver restartReceiver = null;

	/** 客户端*/
	ArrayList<Messenger> clients = new ArrayList<Messenger>();
	
	/** 缓存管理类*/
	private CacheManager cacheManager;
	/** 会话管理类*/
	private SessionManager sessionManager;
	/** 任务管理类*/
	private TaskManager taskManager;
	/** 闹钟检查管理*/
	private AlarmCheckManager appListManager;
	/** 快照检查接口*/
	private Checker appListReceiver;

	/** 释放工作者线程*/
	final void releaseWorker() {
		// Queued work is removed before the thread quits, so no pending message runs while it
		// stops.
		if (workerHandler != null) {
			// A null token removes all callbacks and messages of this handler.
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null;
		}
		if (workerThread != null) {
			workerThread.quit();
			workerThread = null;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		PBLog.d("CoCoAdSDK-ChanceAdService", "onBind");
		// Every bind returns the same Messenger binder, so all clients talk to messageHandler.
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		PBLog.d("CoCoAdSDK-ChanceAdService", "onCreate, service package name:" + this.getPackageName());
		super.onCreate();

		SdkContext.init(this, "");

		sessionManager = SessionManager.getInstance();
		sessionManager.init(this);

		cacheManager = CacheManager.getInstance(this);
		cacheManager.start();

		
		// AdManager receives the handler clients talk to; it is started before the cache manager
		// is attached.
		adManager = AdManager.getInstance(this, messageHandler);
		adManager.start();
		adManager.setCacheManager(cacheManager);

		reporter = ReportManager.getInstance(this);

		taskManager = TaskManager.getInstance(this);
		taskManager.start();

		appListManager = AlarmCheckManager.getInstance(this);
		appListReceiver = new SnapshotDataChecker(this);

		packageManager = this.getPackageManager();
		registerRestartReceiver();
		// initConfig runs last and sets initialized, which onDestroy checks before stopping the
		// alarm check.
		initConfig();
	}

	@Override
	public void onDestroy() {
		PBLog.d("CoCoAdSDK-ChanceAdService", "onDestroy");
		super.onDestroy();
		reporter.stop();
		adManager.stop();
		cacheManager.stop();
		sessionManager.release();
		taskManager.stop();
		if (initialized) {
			appListManager.stopCheck(appListReceiver);
		}
		unregisterRestartReceiver();
		releaseWorker();
		ConfigStore.release();
	}

	@Override
	public int onStartCommand(Intent intent,int flags,int startId) {
		PBLog.d("CoCoAdSDK-ChanceAdService", "onStartCommand, service package name:" + this.getPackageName());
		// A null intent arrives when the system restarts a sticky service; it is accepted with no
		// work.
		if (intent == null) {
			return START_STICKY;
		}
		// When the intent carries restart_by_me set to true, an ACTION_SERVICE_RESTARTED broadcast
		// announces that the service is running again.
		boolean isRestart = intent.getBooleanExtra("restart_by_me", false);
		if (isRestart) {
			Intent proxy = new Intent(EngineConstants.ACTION_SERVICE_RESTARTED);
			sendBroadcast(proxy);
		}
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		PBLog.d("CoCoAdSDK-ChanceAdService", "onUnbind");
		// Returning true makes the system call onRebind when clients bind again after all had
		// unbound.
		return true;
	}

	/** 注册重新启动广播接收者*/
	private void registerRestartReceiver() {
		// The null check keeps the receiver from being registered twice.
		if (restartReceiver == null) {
			restartReceiver = new RestartReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(EngineConstants.ACTION_RESTART);
			this.registerReceiver(restartReceiver, filter);
		}
	}
	/** 关闭*/
	private void shutdown(Message msg) {
		// The sender gets a reply with what set to 1000 before the stop broadcast and stopSelf.
		reply(msg, 1000);
		Intent intent = new Intent(EngineConstants.ACTION_SERVICE_STOPPED);
		sendBroadcast(intent);
		stopSelf();
	}

	/** 解注册*/
	private void unregisterRestartReceiver() {
		// Resetting to null lets a second call skip unregisterReceiver, which throws for a
		// receiver that is not registered.
		if (restartReceiver != null) {
			unregisterReceiver(restartReceiver);
			restartReceiver = null;
		}
	}
	/** 初始化应用内部参数*/
	private void initConfig(){
		PBLog.i("initConfigSDK");
		ConfigStore.init(this, "YOUR_APP_KEY");
		ConfigStore.put(EngineConstants.CONFIG_NAME, ConfigKey.appIdentifier, "com.ralnevio.AdService");
		ConfigStore.put(EngineConstants.CONFIG_NAME, ConfigKey.appVersion, "5.3.8");

		// The interval is stored as the string "60000" under the same config name as the app
		// values.
		ConfigStore.put(EngineConstants.CONFIG_NAME, EngineConstants.KEY_INTERVAL, "60000");
		initialized = ConfigStore.getBoolean(EngineConstants.CONFIG_NAME, EngineConstants.KEY_ENABLED, false);
		initialized = true;
	}

	final void reply(Message msg, int what) {
		// Message.obtain takes a pooled message carrying only what; msg.replyTo must be non-null
		// or this throws NullPointerException.
		Message m = Message.obtain(null, what);
		try {
			// A RemoteException, such as a client process that has died, is only printed.
			msg.replyTo.send(m);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
	 * maps to false.
	 */
	private boolean isPackageInstalled(String pkgName) {
		try {
			packageManager.getApplicationInfo(pkgName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
