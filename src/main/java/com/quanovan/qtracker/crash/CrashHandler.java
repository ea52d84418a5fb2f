/*
 * Installs itself as the process-wide uncaught exception handler and, outside debug mode, posts a
 * text crash report to a robot send endpoint before handing the crash on. init must run first: it
 * stores the Context and debug flag, saves the previous handler, and sets up the HTTP client under
 * TAG, which both report paths later pass to DiscipleHttp.create. reportCrash and
 * uploadQTrackerError build the same header from getAppInfo and Build fields. reportCrash waits
 * until the post finishes, while uploadQTrackerError sends asynchronously and returns at once.
 */
package com.quanovan.qtracker.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.obdatix.disciplehttp.DiscipleHttp;
import com.obdatix.disciplehttp.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Response;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created eagerly when the class loads; the lint suppression is needed because the singleton
	 * keeps the Context passed to init for the life of the process.
	 */
	@SuppressLint("StaticFieldLeak")
	private static CrashHandler instance = new CrashHandler();
	/**
	 * The handler installed before init; crashes are forwarded to it so its behaviour still runs
	 * after reporting.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	private static final String TAG = "CRASH_HANDLER";
	/**
	 * When true, crashes are not reported; they are only forwarded, or the process is ended.
	 */
	private boolean debugMode;
	/** the host crash reports are posted to */
	private static String reportHost = "https://oapi.dingtalk.com/";

	/**
	 * 私有构造方法
	 */
	private CrashHandler() {
	}

	/**
	 * 获取CrashHandler单例
	 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化崩溃处理器
	 */
	public void init(Context context, boolean debugMode) {
		this.context = context;
		this.debugMode = debugMode;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Set only after the old handler is saved, since reading the default afterwards would
		// return this instance.
		Thread.setDefaultUncaughtExceptionHandler(this);
		// The client is registered under TAG, the same key passed to DiscipleHttp.create when a
		// report is sent.
		DiscipleHttp.initAuxiliaryRetrofit(context, new DiscipleHttp.Builder().baseUrl(reportHost)
				.timeout(30L).isDebug(debugMode), TAG);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!debugMode) {
			reportCrash(ex);
		}
		// If there was no earlier handler, the process is killed after a 2 s sleep.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// 退出app
			SystemClock.sleep(2000);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void reportCrash(Throwable ex) {
		// The whole body is inside try/catch, so an exception while building or sending the report
		// does not keep the crash from reaching the forwarding code in uncaughtException.
		try {
			StringBuffer crashInfo = new StringBuffer();
			crashInfo.append(getAppInfo(context)).append("\n");
			crashInfo.append("崩溃时间：").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).append("\n");
			crashInfo.append("手机系统：").append(Build.VERSION.RELEASE).append("\n");
			crashInfo.append("手机型号：").append(Build.MODEL).append("\n");
			crashInfo.append("手机制造商：").append(Build.MANUFACTURER).append("\n");
			// getMessage can be null; StringBuffer then appends the text "null", so the line still
			// appears.
			crashInfo.append("崩溃信息：").append(ex.getMessage()).append("\n");
			crashInfo.append("崩溃详情：").append(Log.getStackTraceString(ex)).append("\n");
			// Sent on the io scheduler, and waited for, so the report is out before the crash is
			// passed on to a handler that may kill the process.
			DiscipleHttp.create(TAG, DingTalkService.class).postCrashToDingTalk(CrashRequest.newInstance(crashInfo.toString()))
					.subscribeOn(Schedulers.io())
					.blockingSubscribe(new Observer<Response<BaseResponse>>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Response<BaseResponse> body) {
							Log.i("QTracker-crash", "post to dingtalk success");
						}

						@Override
						public void onError(Throwable e) {
							Log.e("QTracker-crash", e.getMessage());
						}

						@Override
						public void onComplete() {
							Log.i("QTracker-crash", "complete");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SDK 出错，上传钉钉
	 */
	public static void uploadQTrackerError(Context context, String errorMsg) {
		// Unlike reportCrash this does not wait: subscribe returns at once and the post runs on
		// the io scheduler.
		try {
			StringBuffer crashInfo = new StringBuffer();
			crashInfo.append(getAppInfo(context)).append("\n");
			crashInfo.append("崩溃时间：").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).append("\n");
			crashInfo.append("手机系统：").append(Build.VERSION.RELEASE).append("\n");
			crashInfo.append("手机型号：").append(Build.MODEL).append("\n");
			crashInfo.append("手机制造商：").append(Build.MANUFACTURER).append("\n");
			crashInfo.append("崩溃信息：").append(errorMsg).append("\n");
			DiscipleHttp.create(TAG, DingTalkService.class)
					.postQTrackerErrorToDingTalk(CrashRequest.newInstance(crashInfo.toString()))
					.subscribeOn(Schedulers.io())
					.subscribe(new Observer<Response<BaseResponse>>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Response<BaseResponse> body) {
							Log.i("QTracker-error", "post to dingtalk success");
						}

						@Override
						public void onError(Throwable e) {
							Log.e("QTracker-error", e.getMessage());
						}

						@Override
						public void onComplete() {
							Log.i("QTracker-error", "complete");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String getAppInfo(Context context) {
		if (context == null) {
			// With no Context, this marker replaces package and version; reportCrash reaches here
			// if init was never called.
			return "contextIsNull";
		}
		String appInfo = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appInfo = "应用包名：" + packageInfo.packageName + "\n" + "应用版本：" + packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the app part of the header stays empty and the report
			// still goes out.
			e.printStackTrace();
		}
		return appInfo;
	}

}
